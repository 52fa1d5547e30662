/*
 * Builds the quiz game screen: a static factory returns a view inflated from the game layout, and
 * a RoundRunner handed in through bindRound drives it. bindRound stores the runner and redraws for
 * the runner's current state: the start animation, question text, hint button and pass/right
 * counters. The zoom, pass, right and hint clicks do nothing until a round has been bound, and
 * they act on that stored round. Pass and right record the answer on the session, then either
 * complete the game or transition the round. The hint flow can pause the round, and dismissing the
 * bubble resumes it.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.ViewGroup;

import com.base.data.GameEtyDao;
import com.comm.game.QuizGameType;
import com.comm.game.RewardFlowFactory;
import com.comm.init.ViewStyler;
import com.solvetro.alpha.GameState;
import com.solvetro.game.LanguageManager;
import com.solvetro.game.RoundFactory;
import com.solvetro.view.HintDialogFactory;
import com.lib.fram.anim.AnimFactory;
import com.lib.view.views.BaseView;
import com.lib.with.util.ResUtil;
import com.lib.with.vtil.ViewEffects;
import com.lib.with.vtil.ViewEffects.EffectBuilder;
import com.mcu.game.puzzle.quiz.free.R;

public class GameScreen {
    public static final int gameId = 15;

    /**
     * Not instantiable; screens are obtained only through create.
     */
    private GameScreen() {
    }

    /**
     * Each call builds and inflates a new view; nothing is cached or reused.
     */
    public static GameView create(Context ctx, ViewGroup parent) {
        return new GameView(ctx, parent);
    }

    /**
     * The fields hold the effect builders for the layout's controls. The round field stays null
     * until bindRound runs, and most click handlers check it before doing anything.
     */
    public static class GameView extends BaseView {

        ViewEffects.EffectBuilder startButton;
        ViewEffects.EffectBuilder quizView;
        ViewEffects.EffectBuilder zoomInButton;
        ViewEffects.EffectBuilder zoomOutButton;
        ViewEffects.EffectBuilder passButton;
        ViewEffects.EffectBuilder rightButton;
        ViewEffects.EffectBuilder hintButton;
        ViewEffects.EffectBuilder speakReadyButton;
        ViewEffects.EffectBuilder speakRunButton;
        ViewEffects.EffectBuilder speakWarnButton;
        ViewEffects.EffectBuilder speakGoodButton;
        ViewEffects.EffectBuilder speakStopButton;
        /**
         * Set only by bindRound. The click handlers read it when they fire, so they always act on
         * the most recently bound runner.
         */
        RoundFactory.RoundRunner round;
        HintDialogFactory.HintDialog bubble;
        /**
         * Optional; notifyListener skips the call when this is null.
         */
        ResultListener listener;

        private GameView(Context ctx, ViewGroup parent) {
            super(ctx, parent, R.layout.game);
            // In the Create state, bindRound plays an animation on this button, and its cancel
            // check is what starts the round.
            this.startButton = ViewEffects.create(context, root, R.id.groStart).detach();
            this.quizView = ViewEffects.create(context, root, R.id.groQuiz);
            this.zoomInButton = ViewEffects.create(context, root, R.id.groZoomPlus).onPressClick(new EffectBuilder.ClickAction() {
                @Override
                public void onClick() {
                    if (round == null) {
                        return;
                    }
                    // Zoom in and zoom out differ only in the value given to scaleText. The
                    // result is saved on the current game type, not on the view.
                    round.getSession().getGameType().saveTextSize(quizView.scaleText(120));
                }
            });
            this.zoomOutButton = ViewEffects.create(context, root, R.id.groZoomMinus).onPressClick(new EffectBuilder.ClickAction() {
                @Override
                public void onClick() {
                    if (round == null) {
                        return;
                    }
                    round.getSession().getGameType().saveTextSize(quizView.scaleText(80));
                }
            });
            this.passButton = ViewEffects.create(context, root, R.id.groPass).text(ResUtil.getString(context, R.string.mcu_pass)).setOnPressClick95(new EffectBuilder.ClickAction() {

                @Override
                public void onClick() {
                    if (round == null) {
                        return;
                    }
                    // Answer clicks are ignored outside interactive states. setState takes that
                    // flag from the GameState entry, and only Start, GamePass and GameRight have
                    // it set to 1.
                    if (!round.getInteractive()) {
                        return;
                    }

                    // The pass is recorded first; when it answered the last question, the click
                    // ends the game instead of moving on, and no pass sound plays. completeGame
                    // does nothing if the game already ended.
                    if (round.getSession().recordPass()) {
                        round.completeGame();
                    } else {
                        SoundManager.getInstance(context).playPass();
                        round.transition(GameState.GamePass);
                    }
                }
            });
            this.rightButton = ViewEffects.create(context, root, R.id.groRight).text(ResUtil.getString(context, R.string.mcu_right)).setOnPressClick95(new EffectBuilder.ClickAction() {

                @Override
                public void onClick() {
                    if (round == null) {
                        return;
                    }
                    if (!round.getInteractive()) {
                        return;
                    }
                    // Same rule as the pass button: a right on the last question ends the game
                    // instead of moving on.
                    if (round.getSession().recordRight()) {
                        round.completeGame();
                    } else {
                        SoundManager.getInstance(context).playRight();
                        round.transition(GameState.GameRight);
                    }
                }
            });
            this.hintButton = ViewEffects.create(context, root, R.id.groHint).onPressClick(new EffectBuilder.ClickAction() {
                @Override
                public void onClick() {
                    if (round == null) {
                        return;
                    }
                    // A new reward flow is created on every hint click, and the round is captured
                    // when the flow reports its result.
                    RewardFlowFactory.RewardFlow flow = RewardFlowFactory.create(context);
                    flow.show(
                            1,
                            true,
                            true,
                            new RewardFlowFactory.RewardFlow.FlowCallback() {
                                @Override
                                public void onResult(int result) {
                                    // Only result 0 is handled, and it pauses the round; any other
                                    // result leaves the round running.
                                    switch (result) {
                                        case 0: {
                                            round.pause();
                                        }
                                        break;
                                    }
                                }
                            }
                    );
                }
            }).detach();
            // The five speak buttons only play their sound through the SoundManager singleton and
            // never touch the round, so they work even before bindRound.
            this.speakReadyButton = ViewEffects.create(context, root, R.id.groSpeakReady).onPressClick(new EffectBuilder.ClickAction() {

                @Override
                public void onClick() {
                    SoundManager.getInstance(context).playReady();
                }
            });
            this.speakRunButton = ViewEffects.create(context, root, R.id.groSpeakRun).onPressClick(new EffectBuilder.ClickAction() {

                @Override
                public void onClick() {
                    SoundManager.getInstance(context).playRun();
                }
            });
            this.speakWarnButton = ViewEffects.create(context, root, R.id.groSpeakWarn).onPressClick(new EffectBuilder.ClickAction() {

                @Override
                public void onClick() {
                    SoundManager.getInstance(context).playWarn();
                }
            });
            this.speakGoodButton = ViewEffects.create(context, root, R.id.groSpeakGood).onPressClick(new EffectBuilder.ClickAction() {

                @Override
                public void onClick() {
                    SoundManager.getInstance(context).playGood();
                }
            });
            this.speakStopButton = ViewEffects.create(context, root, R.id.groSpeakStop).onPressClick(new EffectBuilder.ClickAction() {

                @Override
                public void onClick() {
                    SoundManager.getInstance(context).playStop();
                }
            });

            // The dismiss value is ignored; any dismissal resumes the round.
            bubble = HintDialogFactory.create(context).setListener(new HintDialogFactory.HintDialog.HintDismissListener() {
                @Override
                public void onDismiss(int value) {
                    round.resume();
                }
            });
            // Styling is applied only to the two answer buttons.
            ViewStyler.with(context).apply(passButton).apply(rightButton);
        }

        /**
         * Lets callers report a result without checking whether a listener was set.
         */
        private void notifyListener(int result) {
            if (listener != null) listener.onResult(result);
        }

        /**
         * Returns one "O" per character of src, so "cat" becomes "OOO" and an empty string stays
         * empty.
         */
        private String maskText(String src) {
            String res = "";
            int len = src.length();
            for (int i = 0; i < len; ++i) {
                res += "O";
            }
            return res;
        }

        /**
         * Needs round to be bound, so it is only called from bindRound after round is assigned.
         * For the two HostRemind types, every comma becomes a line break: "a,b" becomes "a" and
         * "b" on two lines. For HostSaying in a non-English language, the answer is masked. Every
         * other type returns src unchanged.
         */
        private String adjustHostText(String src) {
            String res = src;
            if (round.getSession().getGameType() == QuizGameType.HostRemindOO || round.getSession().getGameType() == QuizGameType.HostRemindWord) {
                res = res.replace(",", "\n");
            } else if (round.getSession().getGameType() == QuizGameType.HostSaying && !LanguageManager.getInstance(context).isEnglish()) {
                String answer = round.getSession().getCurrent().getLocalizedAnswer(context).toLowerCase();

                // If the exact lowercase answer is missing, the whole text is lowercased so a
                // differently cased match is still found. With answer "Paris" and question "Go to
                // Paris", the check fails, the text becomes "go to paris", and then "go to OOOOO".
                if (!src.contains(answer)) {
                    res = res.toLowerCase();
                }
                res = res.replace(answer.toLowerCase(), maskText(answer));
            }
            return res;
        }


        public void onEnter() {

        }

        public void onExit() {

        }



        /**
         * Replaces any previous listener and returns this for chaining.
         */
        public GameView setListener(ResultListener listener) {
            this.listener = listener;
            return this;
        }


        /**
         * Hands the bubble the current round; nothing shows before bindRound has run.
         */
        public void showBubble() {
            if (round == null) return;
            bubble.bindRound(round).show();
        }

        /**
         * Assigns round first, because the start animation callback and adjustHostText both read
         * the field. After that, exactly one branch runs, chosen by the runner's state. Close
         * matches no branch and leaves the view as it is.
         */
        public void bindRound(RoundFactory.RoundRunner runner) {
            round = runner;
            GameEtyDao.GameEty ety = runner.getSession().getCurrent();
            if (runner.isAnyState(GameState.Create)) {
                // Restores the text size that the zoom buttons saved on the game type.
                quizView.textSize(runner.getSession().getGameType().getTextSize());
                startButton.play(
                        AnimFactory.getInstance().keyframes(
                                0.6,
                                1.0,
                                0.3
                        ).build(),
                        new ViewEffects.EffectBuilder.OnCancelCheck() {
                            @Override
                            public boolean shouldClear() {
                                // begin moves to Start only when the round is not already there,
                                // so repeated calls here cause no second transition. Returning
                                // false tells the check not to clear.
                                round.begin();
                                return false;
                            }
                        }
                );
            } else if (runner.isAnyState(GameState.Start)) {
                quizView.text(adjustHostText(ety.getLocalizedQuestion(context)));
                // The hint button is prepared only when the session asks for it; otherwise it
                // keeps whatever state it had.
                if (runner.getSession().shouldShowHint()) {
                    hintButton.prepare();
                }
            } else if (runner.isAnyState(GameState.GameRight, GameState.GamePass)) {
                quizView.text(adjustHostText(ety.getLocalizedQuestion(context)));
                // A counter label is written only when its count is non-zero, so a zero count
                // leaves the previous label in place.
                if (runner.getSession().getPassCount() != 0) {
                    passButton.buttonText(runner.getSession().getPassCount() + "");
                }
                // This return is the last step of the branch, so it only skips the right-count
                // label.
                if (runner.getSession().getRightCount() == 0) return;
                rightButton.buttonText(runner.getSession().getRightCount() + "");
            } else if (runner.isAnyState(GameState.EndFail)) {

            } else if (runner.isAnyState(GameState.EndClear)) {
                // On a clear, the sound plays, the question text is emptied and the final counts
                // are shown. EndFail, above, changes nothing on screen.
                SoundManager.getInstance(context).playClear();
                quizView.text("");
                if (runner.getSession().getPassCount() != 0) {
                    passButton.buttonText(runner.getSession().getPassCount() + "");
                }
                if (runner.getSession().getRightCount() == 0) return;
                rightButton.buttonText(runner.getSession().getRightCount() + "");
            }
        }



        /**
         * Callback for results passed through notifyListener.
         */
        public interface ResultListener {
            void onResult(int result);
        }
    }
}
