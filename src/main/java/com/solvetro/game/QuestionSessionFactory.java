/*
 * Holds one quiz round's question list and tracks the player's progress through it. load resets
 * score, gold and counters. It then fetches the current game entry's questions in the current
 * language: a random set for stage 0, or the fixed list of a numbered stage. recordPass and
 * recordRight mark the current question and step forward. advance stores the tween value as the
 * stage score and may unlock the next stage. load must run before any method that reads the
 * question list.
 */
package com.solvetro.game;

import android.content.Context;

import com.base.AppDatabaseHelper;
import com.base.data.GameEtyDao.GameEty;
import com.comm.game.GameProgressManager;
import com.comm.game.GameProgressManager.GameEntry;
import com.comm.game.GoldManager;
import com.comm.game.QuizGameType;
import com.comm.game.ScoreManager;
import com.comm.game.TweenManager;
import com.lib.with.util.DrawStringUtil;

import java.util.ArrayList;

public class QuestionSessionFactory {

    // ====================================
    //  class methods
    // ===================================
    public static QuestionSession create(Context c) { return new QuestionSession(c); }

    private QuestionSessionFactory() {}

    // ====================================
    //  inner class
    // ===================================
    public static class QuestionSession {

        public interface QuestionListener {
            public void onIndex(int index);
        }

        /**
         * Null until load runs. Until then getCurrent, the record methods and shouldShowHint throw
         * NullPointerException.
         */
        ArrayList<GameEty> questions;
        QuestionListener listener;
        Context context;
        /**
         * After a record call, index never runs past the end; it stops on the last position. With
         * an empty list, even index 0 is out of range, and getCurrent throws.
         */
        int index;
        int passCount;
        int rightCount;

        private QuestionSession(Context c) {
            context = c;
        }

        private void notifyIndex(int index) {
            if (listener != null) {
                listener.onIndex(index);
            }
        }

        /**
         * Marks the current question with state 0 and moves forward. With 3 questions at index 2,
         * index becomes 3, is pulled back to 2, and true is returned to say the list is done.
         * passCount still counts that final pass.
         */
        public boolean recordPass() {
            questions.get(index).setState(0);
            passCount++;
            index++;
            // stays on the last question once the list is exhausted
            if (index >= questions.size()) {
                index--;
                return true;
            }
            return false;
        }

        /**
         * Same as recordPass, but records result 1 and starts the tween first.
         */
        public boolean recordRight() {
            TweenManager.getInstance(context).start();
            questions.get(index).setState(1);
            rightCount++;
            index++;
            if (index >= questions.size()) {
                index--;
                return true;
            }
            return false;
        }

        public QuestionSession setListener(QuestionListener l){ listener = l; return this; }

        /**
         * For stage 0, only saveScore(true) runs; nothing is saved per stage and nothing is
         * unlocked. For stage n, the score is written against the game and stage of the last
         * question found for n. It is also set as the current score and added to the current
         * team's total.
         */
        public void advance() {
            // The tween was started by recordRight. Its range is set in load.
            int score = TweenManager.getInstance(context).getValue();
            GameEntry entry = GameProgressManager.getInstance(context).getCurrentEntry();

            int stage = entry.getGame().getStage();
            if(stage != 0) {
                GameEty game = AppDatabaseHelper.getInstance(context).getGameEtyDao().findLastQuestion(entry.getId(), stage, LanguageManager.getInstance(context).getLanguageCode());
                AppDatabaseHelper.getInstance(context).getGameEtyDao().updateScore(game.getGame(), game.getStage(), score);
                ScoreManager.getInstance(context).setCurrentScore(score);
                GameProgressManager.getInstance(context).addCurrentTeamScore(score);

                // unlock the next stage only if it exists
                if(AppDatabaseHelper.getInstance(context).getGameEtyDao().findLastQuestion(entry.getId(), ++stage, LanguageManager.getInstance(context).getLanguageCode()) != null) {
                    // The pre-increment in the check already made stage n+1, so finishing stage 2
                    // saves 3.
                    entry.getGame().saveStage(stage);
                }
            }

            ScoreManager.getInstance(context).saveScore(true);
        }

        /**
         * Counters reset before fetching, so calling load again on this session starts from zero.
         */
        public QuestionSession load() {
            ScoreManager.getInstance(context).setCurrentScore(0);
            GoldManager.getInstance(context).setGoldIng(0);
            index = 0;
            passCount = 0;
            rightCount = 0;

            GameEntry entry = GameProgressManager.getInstance(context).getCurrentEntry();
            if(entry.getGame().getStage() == 0) {
                questions = AppDatabaseHelper.getInstance(context).getGameEtyDao().listRandomByGameLang(entry.getId(), LanguageManager.getInstance(context).getLanguageCode(), entry.getGame().getRoundCount());
            } else {
                questions = AppDatabaseHelper.getInstance(context).getGameEtyDao().listByGameStageLang(entry.getId(), entry.getGame().getStage(), LanguageManager.getInstance(context).getLanguageCode());
            }

            // Both branches use roundCount as the top of the range. For random play, the same
            // roundCount is passed as the last argument of the query.
            TweenManager.getInstance(context).setRange(0, entry.getGame().getRoundCount());

            return this;
        }

        public QuizGameType getGameType(){
            return GameProgressManager.getInstance(context).getCurrentEntry().getGame();
        }

        public GameEty getCurrent(){ return questions.get(index); }

        public int getIndex(){ return index; }

        public int getPassCount(){ return passCount; }

        public int getRightCount(){ return rightCount; }

        public ArrayList<GameEty> getItems() { return questions; }

        /**
         * A hint is offered when either the localized answer or the localized description is
         * non-empty.
         */
        public boolean shouldShowHint() {
            GameEty q = getCurrent();
            return DrawStringUtil.isNotEmpty(q.getLocalizedAnswer(context)) || DrawStringUtil.isNotEmpty(q.getLocalizedDesc(context));
        }

        /**
         * There is no bounds check. A later getCurrent with an out-of-range index throws.
         */
        public void setIndex(int index) { this.index = index; }
    }
}
