/*
 * Drives the in-game heads-up display: a countdown gauge, timer and sequence labels, a settings
 * button and the end-of-round dialogs. bindGame must run before the gauge reports a value, since
 * its listener reads the bound round. A gauge value of 0 completes the round once and plays the
 * time-up sound. bindGame chooses what to show from the round's state, and dismissing the end-star
 * dialog opens a reward dialog whose dismissal finishes the screen.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.game.GameProgressManager;
import com.comm.init.ViewStyler;
import com.comm.view.GaugeFactory;
import com.solvetro.alpha.GameState;
import com.solvetro.game.RoundFactory;
import com.solvetro.view.EndStarDialogFactory;
import com.solvetro.view.RewardDialogFactory;
import com.solvetro.view.SettingsDialogFactory;
import com.lib.view.views.ViewPart;
import com.lib.with.util.ActivityUtil;
import com.lib.with.vtil.ViewEffects;
import com.lib.with.vtil.ViewEffects.EffectBuilder;
import com.mcu.game.puzzle.quiz.free.R;

public class HudScene {
    static public HudView create(Context context, ViewGroup container) {
        return new HudView(context, container);
    }
	public static class HudView extends ViewPart {
        RoundFactory.RoundRunner game;
		GaugeFactory.Gauge gauge;
		EffectBuilder settingButton, barButton, timerButton, seqButton;
		ValueListener listener;
		SettingsDialogFactory.SettingsDialog settingsDialog;
        EndStarDialogFactory.EndStarDialog endStarDialog;

        public interface ValueListener {
            void onValue(int value);
        }
        private void notifyValue(int value) {
            if (listener != null) {
                listener.onValue(value);
            }
        }
        private HudView(Context ctx, ViewGroup group) {
            super(ctx, group, R.layout.game);
            barButton = ViewEffects.of(context, root, R.id.groBar);
            // Pressing settings plays the click effect, then opens the settings dialog.
            settingButton = ViewEffects.clickable(context, root, R.id.groSetting).setOnPressClick95(new EffectBuilder.ClickAction(){
                @Override
                public void onClick() {
                    SoundManager.getInstance(HudView.this.context).playEffect0Sound();
                    settingsDialog.configure().show();
                }
            });
            timerButton = ViewEffects.clickable(context, root, R.id.groTimer);
            seqButton = ViewEffects.clickable(context, root, R.id.groSeq);
            settingsDialog = SettingsDialogFactory.create(context).setListener(new SettingsDialogFactory.SettingsDialog.SettingsDismissListener() {
                @Override
                public void onDismiss(int value) {
                    // Dismiss value 2 finishes the host screen; 1 or any other value leaves the
                    // game open.
                    switch (value) {
                        case 1:
                            break;
                        case 2:
                            ActivityUtil.of(HudView.this.context).host().finishScreen();
                            break;
                    }

                }
            });
            endStarDialog = EndStarDialogFactory.create(context).setListener(new EndStarDialogFactory.EndStarDialog.EndStarDismissListener() {
                @Override
                public void onDismiss(int value) {

                    // Each end-star dismissal builds a new reward dialog for the bound round, and
                    // closing that dialog finishes the screen whatever value it reports.
                    RewardDialogFactory.create(HudView.this.context).setListener(new RewardDialogFactory.RewardDialog.RewardDismissListener() {
                        @Override
                        public void onDismiss(int value) {
                            ActivityUtil.of(HudView.this.context).host().finishScreen();
                        }
                    }).bindRound(game).show();
                }
            });
            gauge = GaugeFactory.create(context, root, R.id.viewLine).setListener(new GaugeFactory.Gauge.Listener() {
                @Override
                public void onGaugeChanged(int value, double remain) {
                    // The isEnded check keeps completeGame and the time-up sound from repeating
                    // once the round has ended; the timer shows remain in both branches.
                    if (value == 0) {
                        if (!game.isEnded()) {
                            SoundManager.getInstance(HudView.this.context).playTimeUp();
                            game.completeGame();
                        }
                        timerButton.buttonText(""+remain);
                    } else {
                        // The warning plays only when remain is exactly 10.0.
                        if (remain == 10.0d) {
                            SoundManager.getInstance(HudView.this.context).playTimeWarning();
                        }
                        timerButton.buttonText(""+remain);
                    }
                }
            });
            ViewStyler.with(context).apply(timerButton).apply(seqButton);
        }

        public void showOverlay() {
            settingsDialog.configure().show();
        }

        public void onStart() {
            gauge.resume();
        }

        public void onPause() {
            gauge.pause();
        }

        public HudView setListener(ValueListener listener) {
            this.listener = listener;
            return this;
        }

        private static double defaultValue = 1.0;
        public void bindGame(RoundFactory.RoundRunner round) {
            this.game = round;
            // Shows a one-based position; for example, index 2 of 5 items gives 3/5.
            seqButton.text((game.getSession().getIndex()+1)+"/"+game.getSession().getItems().size());
            // States are checked in order and the first match wins. Create shows the current
            // item's duration, and Start animates the gauge to the progress entry's duration and
            // starts the end animation. EndClear restarts the gauge, advances the session and
            // shows the great-star dialog, while EndFail changes nothing.
            if (game.isAnyState(GameState.Create)) {
                timerButton.buttonText(""+game.getSession().getCurrent().getDuration());
            } else if (game.isAnyState(GameState.Start)) {
                gauge.animateTo(GameProgressManager.getInstance(context).getCurrentEntry().getDuration());
                endStarDialog.startEndAnimation();
            } else if (!game.isAnyState(GameState.EndFail)) {
                if (game.isAnyState(GameState.EndClear)) {
                    gauge.start();
                    game.getSession().advance();
                    endStarDialog.showGreatStar().show();
                }
            }
        }

    }

    private HudScene() {
     }
}
