/*
 * Builds the main screen's score, menu and language buttons and routes their taps into the Google
 * Play, rating and option-menu flows. The buttons are created in field initializers, which Java
 * runs after BaseView's constructor returns, so context and group are already set when
 * ViewEffects.of binds them. refresh pulls the score text and the language label from their
 * managers. The sign-out and rating callbacks call refresh to redraw after a change.
 */
package com.base.mainold;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.dit.RatingDialog;
import com.comm.game.GooglePlayManager;
import com.comm.game.PrefsManager;
import com.comm.game.ScoreManager;
import com.comm.init.ViewStyler;
import com.solvetro.game.LanguageManager;
import com.lib.frag.parent.ParentFrag;
import com.lib.view.views.BaseView;
import com.lib.with.vtil.ViewEffects;
import com.mcu.game.puzzle.quiz.free.R;

public class MainScreen {

    /**
     * Display labels for the two language choices.
     */
    public static final String langKorean = "한국어";
    public static final String langEnglish = "Eng";

    private MainScreen() {
    }

    public static MainView with(Context context, ViewGroup group) {
        return new MainView(context, group);
    }

    // -------------------------- Main View --------------------------
    public static class MainView extends BaseView {

        public interface SelectListener {
            void onSelect(int action);
        }

        ParentFrag.ParentHost parent;
        MainView.SelectListener listener;

        ViewEffects.EffectBuilder scoreButton = ViewEffects.of(context, group, R.id.groScore).onPressClick(this::showScoreDialog);
        /**
         * The lambda reads parent when the button is tapped, not when it is built, so setParent
         * must run before the first menu tap for OptionMenu to receive a host.
         */
        ViewEffects.EffectBuilder menuButton = ViewEffects.of(context, group, R.id.groMenu).onPressClick(() -> OptionMenu.create(context).setParent(parent).show());
        ViewEffects.EffectBuilder langButton = ViewEffects.of(context, group, R.id.groLang);

        private MainView(Context context, ViewGroup group) {
            super(context, group, R.layout.old);
            ViewStyler.with(this.context).apply(scoreButton).apply(langButton);
        }

        /**
         * Acts only when ensureSignedIn returns true. The confirmSignOut callback then refreshes
         * whatever result code it receives.
         */
        private void doScoreCheck() {
            if (GooglePlayManager.getInstance(context).ensureSignedIn()) {
                GooglePlayManager.getInstance(context).confirmSignOut(new GooglePlayManager.GooglePlayClient.StatusListener() {
                    @Override
                    public void onResult(int resultCode) {
                        refresh();
                    }
                });
            }
        }

        private void notifyListener(int action) {
            if (listener != null) {
                listener.onSelect(action);
            }
        }

        private void saveLanguage(String label) {
            PrefsManager.getInstance(context).putString("lang", label);
        }

        /**
         * Refreshes only for result code 1. Any other code leaves the displayed texts as they are.
         */
        private void showRatingDialog() {
            RatingDialog.create(context).setListener(new RatingDialog.RatingDialogView.ResultListener() {
                @Override
                public void onResult(int resultCode) {
                    if (resultCode == 1) {
                        refresh();
                    }
                }
            }).build().show();
        }

        /**
         * Calls submitScore with 0 as its first argument. Any result other than 2 goes on to
         * doScoreCheck, which may start the sign-out confirmation.
         */
        private void showScoreDialog() {
            GooglePlayManager.getInstance(context).submitScore(0, new GooglePlayManager.GooglePlayClient.StatusListener() {
                @Override
                public void onResult(int resultCode) {
                    if (resultCode != 2) {
                        doScoreCheck();
                    }
                }
            });
        }

        public MainView setListener(SelectListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Must run after construction for the buttons to show current values, because the
         * constructor sets no text.
         */
        public void refresh() {
            this.scoreButton.text(ScoreManager.getInstance(context).getScoreText(0));
            this.langButton.text(LanguageManager.getInstance(context).getLanguageLabel());
        }

        public void setParent(ParentFrag.ParentHost parent) {
            this.parent = parent;
        }
    }
}
