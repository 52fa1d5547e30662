package com.lansanex.quip;

import android.content.Context;
import android.view.ViewGroup;

import com.lib.view.views.BaseView;
import com.lib.with.util.IntParser;
import com.lib.with.util.LinkOpener;
import com.lib.with.util.UiHandler;
import com.mcu.game.puzzle.quiz.free.R;

/**
 * Produces the view for the Quip quiz question description.
 */
public class QuipQuizViewFactory {

    /**
     * Creates a Quip quiz view inside the given container.
     *
     * @param ctx host Android context
     * @param container parent view group
     * @return configured Quip quiz view
     */
    public static QuipQuizView create(Context ctx, ViewGroup container) {
        return new QuipQuizView(ctx, container);
    }

    /**
     * Private so the factory is used only through create.
     */
    private QuipQuizViewFactory() {}

    /**
     * View for the hint and description panels of the current quiz.
     */
    public static class QuipQuizView extends BaseView {
        QuipQuizController.QuipQuizSession quiz;
        IndexListener indexListener;

        private QuipQuizView(Context ctx, ViewGroup parent) {
            super(ctx, parent, R.layout.quip);
        }

        /**
         * Binds quiz data and shows the question description panel.
         *
         * @param quiz quiz game state containing the current question data
         */
        public void bindQuiz(QuipQuizController.QuipQuizSession quiz) {
            this.quiz = quiz;
            find(R.id.groQuizHint).ensureLayout();
            find(R.id.groQuizDesc).animateQuit();
            find(R.id.groDescQuest).setVersionTextAlt(quiz.currentQuiz.getDesc());

            // The subject code is 1-based and the icon index is 0-based, so subject 3 maps to
            // index 2. The icon is null when that subject is already answered.
            String subjectIcon = quiz.getSubjectIconName(IntParser.of(quiz.currentQuiz.getSubject()).value() - 1);
            (find(R.id.groDescTitle))
                    .setTintTextAlt(subjectIcon)
                    .setVersionTextAlt(quiz.currentQuiz.getSolName())
                    .setTextWrapper("More")
                    .setRightSide()
                    .bindClickAlt(this::replayFeedback);
        }

        public interface IndexListener { void onIndexSelected(int index); }

        /**
         * Hides the description panel.
         */
        private void hideQuizDescription() {
            find(R.id.groQuizDesc).ensureLayout();
        }

        /**
         * Needs bindQuiz to have run first, because quiz is null until then.
         */
        private void showLevelFeedback() {
            LinkOpener.with(context)
                    .url(quiz.currentQuiz.getDescLink())
                    .open();
        }

        private void replayFeedback() {
            showLevelFeedback();
        }

        public void showQuizHint() {
            find(R.id.groQuizHint).ensureLayout();
            find(R.id.groQuizDesc).ensureLayout();
            // The delay is in seconds, the same unit setStateDelayed uses.
            UiHandler.postDelayed(1.0, this::hideQuizDescription);
        }

        /**
         * Updates the view to reflect a changed quiz state.
         *
         * @param quiz the updated quiz state to render
         */
        public void updateQuiz(QuipQuizController.QuipQuizSession quiz) {
            this.quiz = quiz;
            // Only the reference changes here. The description text set in bindQuiz is not
            // redrawn.
            find(R.id.groQuizDesc).ensureLayout();
        }

        public void setIndexListener(IndexListener listener) {
            this.indexListener = listener;
        }
    }
}
