package com.lansanex.quip;

import android.content.Context;
import android.view.ViewGroup;

import com.lib.view.views.BaseView;
import com.lib.with.util.IntParser;
import com.lib.with.util.LinkOpener;
import com.lib.with.util.UiHandler;
import com.lib.with.vtil.ViewEffects;
import com.wellerel.vtil.ViewList;
import com.mcu.game.puzzle.quiz.free.R;

import java.util.ArrayList;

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
     * View for the question and choices and the hint and description panels of the current quiz.
     */
    public static class QuipQuizView extends BaseView {
        QuipQuizController.QuipQuizSession quiz;
        IndexListener indexListener;

        /**
         * The four choices; a tap reports the choice's index to the IndexListener.
         */
        final ArrayList<ViewEffects.EffectBuilder> choices = new ViewList(context, root)
                .addPressable(4, "groQuizShow", (i, view) -> {
                    indexListener.onIndexSelected(i);
                    return null;
                }).getViews();

        private QuipQuizView(Context ctx, ViewGroup parent) {
            super(ctx, parent, R.layout.quip);
        }

        /**
         * Asks the quiz's question, each choice with its name and image.
         *
         * @param quiz quiz game state containing the current question data
         */
        public void showQuestion(QuipQuizController.QuipQuizSession quiz) {
            hideQuizDescription();
            find(R.id.groQuizQuest).setTextMarkup(quiz.currentQuiz.getQuest());
            for (int i = 0; i < choices.size(); i++) {
                choices.get(i).setTextMarkup(quiz.getChoiceName(i)).loadImageAuto(quiz.getIconPath(i));
            }
        }

        /**
         * Binds quiz data and shows the question description panel.
         *
         * @param quiz quiz game state containing the current question data
         */
        public void bindQuiz(QuipQuizController.QuipQuizSession quiz) {
            this.quiz = quiz;
            find(R.id.groQuizHint).detach();
            find(R.id.groQuizDesc).scaleIn();
            find(R.id.groDescQuest).setTextMarkup(quiz.currentQuiz.getDesc());

            // The subject code is 1-based and the icon index is 0-based, so subject 3 maps to
            // index 2. The icon is null when that subject is already answered.
            String subjectIcon = quiz.getSubjectIconName(IntParser.of(quiz.currentQuiz.getSubject()).value() - 1);
            find(R.id.groDescTitle)
                    .setImageByName(subjectIcon)
                    .setTextMarkup(quiz.currentQuiz.getSolName())
                    .setButtonMarkup("More")
                    .centerButton()
                    .onPressClick95(this::onMoreTapped);
        }

        public interface IndexListener { void onIndexSelected(int index); }

        /**
         * Hides the description panel.
         */
        private void hideQuizDescription() {
            find(R.id.groQuizDesc).detach();
        }

        /**
         * Needs bindQuiz to have run first, because quiz is null until then.
         */
        private void openDescLink() {
            LinkOpener.with(context)
                    .url(quiz.currentQuiz.getDescLink())
                    .open();
        }

        private void onMoreTapped() {
            openDescLink();
        }

        public void showQuizHint() {
            find(R.id.groQuizHint).prepare();
            find(R.id.groQuizDesc).detach();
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
            find(R.id.groQuizDesc).detach();
        }

        public void setIndexListener(IndexListener listener) {
            this.indexListener = listener;
        }
    }
}
