package com.lansanex.quip;

import android.content.Context;

import com.lib.with.ctil.CsvList;
import com.lib.with.util.IntParser;
import com.lib.with.util.NumberText;
import com.lib.with.util.MathHelper;
import com.lib.with.util.ResourceHelper;
import com.lib.with.util.StringSplitter;

import java.util.ArrayList;

/**
 * Controller for the Quip quiz game.
 *
 * <p>Handles question progression, answer recording and the labels shown
 * for subjects and difficulty levels.</p>
 */
public class QuipQuizController {

    /**
     * Creates a new game session controller instance.
     *
     * @param context host Android context
     * @return configured controller
     */
    public static QuipQuizSession create(Context context) {
        return new QuipQuizSession(context);
    }

    /**
     * Private so sessions are created only through create.
     */
    private QuipQuizController() {}

    /**
     * Manages game session state, answer recording and result synchronization.
     */
    public static class QuipQuizSession extends QuipFlowController {
        ProgressTracker.Progress distribution;
        boolean lastCorrect;
        CompleteListener completeListener;
        public ArrayList<String> answeredSubjects = new ArrayList<>();
        public ArrayList<String> answeredDiffs = new ArrayList<>();
        public DaoProvider.QuizEntity currentQuiz;
        ArrayList<String> choiceNames, choiceIcons;
        int selectedIndex;
        /**
         * Ten comma-separated subject names indexed from 0. Subject code n maps to entry n − 1.
         */
        String subjectNames = "스포츠,과학,생활,문화,지리,사회,경제,자연,역사,연예";
        /**
         * Ten difficulty labels, one per grid position from 0 to 9.
         */
        String difficultyNames = "핵 쉬움,매우쉬움,조금쉬움,쉬움,보통,좀어려움,어려움,꽤어려움,극어려움,핵어려움";

        public interface CompleteListener {
            void onComplete();
        }

        private QuipQuizSession(Context context) {
            super(context);
        }

        public QuipQuizSession withState(QuipState newState) {
            setState(newState);
            return this;
        }

        /**
         * Sets the controller state after a delay.
         *
         * @param state the state to transition to
         * @param delaySec delay in seconds
         * @return this instance for fluent chaining
         */
        public QuipQuizSession withStateDelayed(QuipState state, double delaySec) {
            setStateDelayed(state, delaySec);
            return this;
        }

        public QuipQuizSession resumeSession() {
            resume();
            return this;
        }

        public void onReady() {
        }

        /**
         * Returns this instance; the flag is not used.
         *
         * @param isClear whether the player answered correctly
         * @return this instance for fluent chaining
         */
        public QuipQuizSession withCorrectness(boolean isClear) {
            return this;
        }

        /**
         * Reports the result of the current quiz to the repository.
         *
         * @param clear whether the answer was correct
         */
        public void reportResult(boolean clear) {
            RecordRepository.createSaver(context)
                    .saveQuizResult(currentQuiz, clear, null);
        }

        public QuipQuizSession pauseSession() {
            pauseArea();
            return this;
        }

        public QuipQuizSession restartSession() {
            restart();
            return this;
        }

        /**
         * Shows the round result dialog.
         */
        public QuipQuizSession showResultDialog() {
            showAreaDialog();
            return this;
        }

        /**
         * Sets the currently displayed quiz and copies its review statistics.
         *
         * @param quiz the quiz to display
         * @param quizRecord the stored review record, or null
         */
        public void beginQuestion(DaoProvider.QuizEntity quiz, QuizReviewDatabase.QuizReviewEntity quizRecord) {
            // Counts the questions begun. initialize resets it to 0.
            this.round++;
            selectedIndex = -1;
            lastCorrect = false;

            currentQuiz = quiz;
            // Without a stored record, the quiz keeps its own attend, like and rate values.
            if (quizRecord != null) {
                quiz.setAttend(quizRecord.getAttend());
                quiz.setCorrect(quizRecord.getCorrect());
                quiz.setDisLike(quizRecord.getDisLike());
                quiz.setLike(quizRecord.getLike());
                quiz.setShowPerCol(quizRecord.getShowPerCol());
                String strNumRight = MathHelper.getInstance().percent(quizRecord.getAttend(), quizRecord.getCorrect()) + "%";
                quiz.setNumRight(strNumRight);
                quiz.setNumAttend(NumberText.of(quizRecord.getAttend()).format());
                quiz.setNumLike(NumberText.of(quizRecord.getLike()).format());
            }
            choiceNames = StringSplitter.of(quiz.getShowCol()).toList();
            choiceIcons = StringSplitter.of(quiz.getShowResCol()).toList();
            // Built from the answer distribution column; getChoiceShare reads from it.
            distribution = ProgressTracker.forKey(quiz.getShowPerCol());
        }

        public String getQuizImagePath() {
            return store.getUrl() + currentQuiz.getQuizId() + ".png";
        }

        public String getDifficultyLabel(int pos) {
            return CsvList.of(difficultyNames).get(pos);
        }

        public String getLevelIconName(int pos) {
            return "quip_lev" + pos;
        }

        public int getBlueIconId() {
            return ResourceHelper.getInstance(context).getDrawableId("icon_subject_blue" + currentQuiz.getSubject());
        }

        public String getChoiceName(int index) {
            // Out-of-range indexes give an empty string, but a negative index throws.
            return choiceNames.size() > index ? choiceNames.get(index) : "";
        }

        public int getChoiceShare(int index) {
            // Returns 0 before any question has started, while distribution is still null.
            return distribution != null ? distribution.compareAt(index, currentQuiz.getAttend()) : 0;
        }

        public String getIconPath(int index) {
            // Out-of-range indexes give an empty path instead of throwing.
            if (choiceIcons.size() > index) {
                String url = store.getUrl();
                String icon = choiceIcons.get(index);
                return url + icon + ".png";
            }
            return "";
        }

        public String getCurrentSubjectName() {
            // The subject code is 1-based, so code "1" gives the first name.
            return CsvList.of(subjectNames).get(IntParser.of(currentQuiz.getSubject()).value() - 1);
        }

        public String getSubjectName(int pos) {
            return CsvList.of(subjectNames).get(pos);
        }

        /**
         * Returns the icon name of a subject, or null if it was already answered.
         */
        public String getSubjectIconName(int pos) {
            // Answered codes are 1-based and pos is 0-based, so an answered "3" hides position 2.
            for (int i = 0; i < answeredSubjects.size(); i++) {
                int subIndex = IntParser.of(answeredSubjects.get(i)).value();
                if ((subIndex - 1) == pos) {
                    return null;
                }
            }
            return "quip_sub" + pos;
        }

        @Override
        protected void onEndStates() {
            super.onEndStates();
            // Runs after every state change that fires the hooks, not only at the end of the game.
            if (completeListener != null) {
                completeListener.onComplete();
            }
        }

        public void decrementProgress() {
            this.progress--;
            // Clamped so progress never goes below 0.
            if (this.progress < 0) {
                this.progress = 0;
            }
        }

        @Override
        public int getProgress() {
            return progress;
        }

        public QuipQuizSession resumeAreaChain() {
            resumeArea();
            return this;
        }

        public boolean isAllSubjectsAnswered() {
            // Counts every answer, so ten answers meet this even if a subject repeats.
            return answeredSubjects.size() == 10;
        }

        /**
         * Sets the listener invoked after every state change.
         *
         * @param listener the listener to call
         * @return this instance for fluent chaining
         */
        public QuipQuizSession setOnCompleteListener(CompleteListener listener) {
            this.completeListener = listener;
            return this;
        }

        /**
         * Sets level and state after a delay.
         *
         * @param level the new level number
         * @param state the state to transition to
         * @param delaySec delay in seconds
         * @return this instance for fluent chaining
         */
        public QuipQuizSession scheduleLevelState(int level, QuipState state, double delaySec) {
            setLevelAndStateDelayed(level, state, delaySec);
            return this;
        }

        @Override
        public void initialize() {
            // stageRow is first assigned here, and finishQuiz depends on it, so start must
            // run before any end state.
            play = (stageRow = store.current()).getPlay();
            rows = stageRow.getRows();
            cols = stageRow.getCols();
            title = stageRow.getKey();
            category = stageRow.getWord();
            level = stageRow.getStage();
            round = 0;
            progress = 0;
            answeredSubjects.clear();
            answeredDiffs.clear();
        }

        /**
         * Checks the submitted answer, updates the progress and stores the attempt.
         *
         * @param selectedIndex index of the clicked answer button
         * @return whether the answer was correct
         */
        public boolean recordAnswer(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            String subject = currentQuiz.getSubject();
            // The subject is recorded before the check, so wrong answers also mark it as answered.
            answeredSubjects.add(subject);
            String difficulty = currentQuiz.getDiff();
            answeredDiffs.add(difficulty);
            // solNum is 1-based and the button index is 0-based, so solNum "2" matches button 1.
            int correctIndex = IntParser.of(currentQuiz.getSolNum()).value() - 1;
            if (selectedIndex == correctIndex) {
                lastCorrect = true;
                difficulty = currentQuiz.getDiff();
                int points = IntParser.of(difficulty).value();
                this.progress += points;
                if (this.progress > 100) {
                    // Points equal the difficulty code and the total is capped, e.g. 95 + 7 gives
                    // 100.
                    this.progress = 100;
                }
            } else {
                lastCorrect = false;
            }

            RecordRepository.createSaver(context)
                    .load(currentQuiz.getQuizId(), (loaded, quizRecord, records) -> saveAnswerRecord(loaded, quizRecord, records));
            return lastCorrect;
        }

        private void saveAnswerRecord(boolean loaded, QuizReviewDatabase.QuizReviewEntity quizRecord, ArrayList records) {
            DaoProvider.QuizEntity entity = new DaoProvider.QuizEntity(true);
            // Assumes the callback always supplies a record. A null record throws here.
            entity.setQuizId(quizRecord.getQuizId());
            // Adds one attempt to the stored count, and one correct answer only when lastCorrect
            // is set.
            entity.setAttend(quizRecord.getAttend() + 1);
            if (lastCorrect) {
                entity.setCorrect(quizRecord.getCorrect() + 1);
            } else {
                entity.setCorrect(quizRecord.getCorrect());
            }
            entity.setLike(quizRecord.getLike());
            entity.setDisLike(quizRecord.getDisLike());

            // Counts the chosen answer in the answer distribution
            String showPerCol = ProgressTracker.forKey(currentQuiz.getShowPerCol()).increment(selectedIndex).getShowPerCol();
            // The distribution is based on the current quiz's column, not the record's. Refreshing
            // distribution makes getChoiceShare reflect this answer.
            distribution = ProgressTracker.forKey(showPerCol);
            entity.setShowPerCol(showPerCol);
            RecordRepository.createSaver(context).save(entity, null);
        }
    }
}
