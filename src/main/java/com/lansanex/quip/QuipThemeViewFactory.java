package com.lansanex.quip;

import android.content.Context;
import android.view.ViewGroup;

import com.lib.view.GridBuilder;
import com.lib.view.GridSpec;
import com.lib.view.views.BaseView;
import com.lib.with.util.Lang;
import com.lib.with.util.NumberPadder;
import com.lib.with.util.TextUtil;
import com.lib.with.util.UiHandler;
import com.lib.with.vtil.ViewEffects;
import com.mcu.game.puzzle.quiz.free.R;

import java.util.ArrayList;

/**
 * Produces the theme and difficulty selection screen.
 *
 * <p>Displays subject and difficulty grids that players use to choose
 * their quiz, then looks up a matching question.</p>
 */
public class QuipThemeViewFactory {

    /**
     * Creates a Quip theme/difficulty selector view.
     *
     * @param ctx host Android context
     * @param container parent view group
     * @return configured view
     */
    public static QuipThemeView create(Context ctx, ViewGroup container) {
        return new QuipThemeView(ctx, container);
    }

    /**
     * Private so the factory is used only through create.
     */
    private QuipThemeViewFactory() {}

    /**
     * View for theme and difficulty selection with animated transitions.
     */
    public static class QuipThemeView extends BaseView {
        QuipQuizController.QuipQuizSession quiz;
        ThemeListener listener;
        /**
         * Base unit for every delay and animation in seconds. Moves take 0.2 and per-item staggers
         * are multiples of 0.1.
         */
        double scale = 0.1;
        GridBuilder.Grid themeGrid;
        /**
         * A value of -1 means nothing is chosen yet. bindQuiz resets it, so each pick accepts one
         * subject and one level.
         */
        int subjectIndex = -1;
        int levelIndex = -1;

        private QuipThemeView(Context ctx, ViewGroup parent) {
            super(ctx, parent, R.layout.quip);
        }

        /**
         * Subscribes to theme selection events.
         *
         * @param listener callback invoked with success flag when a theme is selected
         * @return this instance for fluent chaining
         */
        public QuipThemeView setListener(ThemeListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Binds quiz data and renders the theme selection grid.
         *
         * @param quiz game session state with available themes
         * @return this instance for fluent chaining
         */
        public QuipThemeView bindQuiz(QuipQuizController.QuipQuizSession quiz) {
            this.quiz = quiz;
            subjectIndex = levelIndex = -1;
            if (themeGrid != null) themeGrid.dismiss();
            find(R.id.groQuiz).detach();
            find(R.id.groThemeSubject).detach();
            find(R.id.groThemeLevel).detach();
            String scoreText = Lang.with("누적점수");
            // Shows the session's accumulated progress as the score.
            find(R.id.groThemeScore).setTextMarkup(scoreText).setButtonMarkup("" + quiz.progress).centerButton();
            find(R.id.groTheme).slideUp();
            String title = Lang.with("주제를 선택해 주세요");
            find(R.id.groThemeTitle).setTextMarkup(title);
            // A 2 by 5 grid gives ten cells, one for each of the ten subject names.
            themeGrid = GridBuilder.create(context, root, R.id.groFrameSelect, createGridConfig())
                    .layout(2, 5, this::onSubjectItemTapped)
                    .onBind((pos, effect) -> bindSubjectItem(quiz, pos, effect))
                    .animateItems(scale * 2.0, this::scaleSubjectItem)
                    .show();
            // The frame fades in after one scale unit (0.1 s), while the items animate.
            themeGrid.frame.animation()
                    .setDelay(scale)
                    .fadeIn()
                    .start();
            return this;
        }

        private GridSpec.Builder createGridConfig() {
            return GridSpec.create(context, 200, 260)
                    .fillWidth()
                    .alignBottom()
                    .marginBottom(100)
                    .centerHorizontal()
                    .spacing(115);
        }

        /**
         * Configures a staggered animation for grid items.
         *
         * @param pos item position in grid
         * @param effect fluent effects builder
         */
        private void fadeItem(int pos, ViewEffects.EffectBuilder effect) {
            // Staggers items by pos × 0.025 s, e.g. position 4 starts 0.1 s later.
            effect.scaleOut(pos * scale / 4.0);
        }

        private void bindSubjectItem(QuipQuizController.QuipQuizSession quiz, int pos, ViewEffects.EffectBuilder effect) {
            String name = quiz.getSubjectName(pos);
            String icon = quiz.getSubjectIconName(pos);
            bindItem(effect, name, icon);
        }

        private void scaleSubjectItem(int pos, ViewEffects.EffectBuilder effect) {
            // Staggers items by pos × 0.05 s, e.g. position 3 starts 0.15 s later.
            effect.slideUpLater(pos * scale / 2.0);
        }

        private void bindLevelItem(int pos, ViewEffects.EffectBuilder effect) {
            String name = quiz.getDifficultyLabel(pos);
            String icon = quiz.getLevelIconName(pos);
            bindItem(effect, name, icon);
        }

        private void scaleLevelItem(int pos, ViewEffects.EffectBuilder effect) {
            effect.slideUpLater(pos * scale / 2.0);
        }

        private void bindItem(ViewEffects.EffectBuilder effect, String name, String icon) {
            effect.image(R.drawable.quip_theme_image)
                    .setTextMarkup(name)
                    .bottomCenterButton()
                    .textPaddingBottom(42)
                    .textColorRes(R.color.this_brown)
                    .setTextSizeDp(44)
                    .setBold()
                    .buttonBackgroundByName(icon)
                    .detach();
            // A missing icon marks an already answered subject
            if (TextUtil.hasText(icon)) {
                effect.buttonBackgroundByName(icon);
            } else {
                // An answered subject gets the cleared image and is toggled. selectSubject refuses
                // items whose flag is set.
                effect.setRootForeground(R.drawable.quip_clear)
                        .setToggled(true);
            }
        }

        private void onSubjectItemTapped(int index, ViewEffects.EffectBuilder v) {
            selectSubject(index);
        }

        private void onLevelItemTapped(int index, ViewEffects.EffectBuilder v) {
            selectLevel(index);
        }

        /**
         * Displays the selected difficulty label and icon with animation.
         *
         * @param level selected difficulty index
         */
        private void bindThemeLevel(int level) {
            find(R.id.groThemeLevel).image(R.drawable.quip_theme_image)
                    .setTextMarkup(quiz.getDifficultyLabel(level))
                    .buttonBackgroundByName(quiz.getLevelIconName(level))
                    .prepare();
            themeGrid.animateItems(scale, this::fadeItem);
            // Dismisses the grid after 0.2 s, once the fade animation has had time to run.
            UiHandler.postDelayed(scale * 2.0, this::dismissThemeGrid);
        }

        /**
         * Dismisses the current grid.
         */
        private void dismissThemeGrid() {
            themeGrid.dismiss();
        }

        /**
         * Replaces the subject grid with a 2 by 5 difficulty grid, one cell per difficulty label.
         */
        private void showLevelPicker() {
            themeGrid.dismiss();
            String title = Lang.with("난이도를 선택해 주세요");
            find(R.id.groThemeTitle).setTextMarkup(title);
            themeGrid = GridBuilder.create(context, root, R.id.groFrameSelect, createGridConfig())
                    .layout(2, 5, this::onLevelItemTapped)
                    .onBind(this::bindLevelItem)
                    .animateItems(scale * 2.0, this::scaleLevelItem).show();
        }

        private void selectSubject(int index) {
            // Ignores taps after the first choice and taps on flagged items.
            if (subjectIndex < 0 && !themeGrid.getItem(index).isToggled()) {
                subjectIndex = index;
                double dur = scale * 2.0;
                themeGrid.getItem(index)
                        .bringToFront().animation()
                        .onEnd(() -> bindThemeSubject(index))
                        .moveTo(dur, find(R.id.groThemeSubject))
                        .run();
            }
        }

        private void selectLevel(int index) {
            if (levelIndex >= 0) return;
            levelIndex = index;
            // The quiz lookup starts before the move animation, so its result can arrive while the
            // item is still moving.
            submitSelection();

            double dur = scale * 2.0;
            themeGrid.getItem(index)
                    .bringToFront().animation()
                    .onEnd(() -> bindThemeLevel(index))
                    .moveTo(dur, find(R.id.groThemeLevel))
                    .run();
        }

        /**
         * Reveals the selected topic name and icon with animation.
         *
         * @param subject selected topic index
         */
        private void bindThemeSubject(int subject) {
            find(R.id.groThemeSubject).image(R.drawable.quip_theme_image)
                    .setTextMarkup(quiz.getSubjectName(subject))
                    .buttonBackgroundByName(quiz.getSubjectIconName(subject))
                    .prepare();
            UiHandler.postDelayed(scale, this::showLevelPicker);
        }

        /**
         * Looks up a quiz for the selected subject and level and loads its review record.
         */
        private boolean submitSelection() {
            // The indexes are 0-based but the stored codes are 1-based and two digits, e.g.
            // subject 0 and level 4 give "01" and "05".
            DaoProvider.QuizEntity quiz = new QuipStore(context).findQuiz(NumberPadder.digits(2)
                    .format(subjectIndex + 1), NumberPadder.digits(2)
                    .format(levelIndex + 1));
            if (quiz == null) {
                // No quiz for the pair reports failure to the listener without loading a review.
                return notifyListener(false);
            }
            RecordRepository.createSaver(context)
                    .load(quiz.getQuizId(), (loaded, quizRecord, records) -> onRecordLoaded(quiz, loaded, quizRecord, records));
            return true;
        }

        private void onRecordLoaded(DaoProvider.QuizEntity quiz, boolean loaded, QuizReviewDatabase.QuizReviewEntity quizRecord, ArrayList records) {
            if (loaded) {
                // beginQuestion accepts a null record and keeps the quiz's own statistics.
                this.quiz.beginQuestion(quiz, quizRecord);
            }
            notifyListener(loaded);
        }

        private boolean notifyListener(boolean result) {
            ThemeListener listener = this.listener;
            if (listener != null) listener.onResult(result);
            // Plays the panel's exit phase 0.2 s after the result, whether it succeeded or failed.
            find(R.id.groTheme).prepareAndScaleOut(scale * 2.0);
            return true;
        }

        public interface ThemeListener { void onResult(boolean found); }
    }
}
