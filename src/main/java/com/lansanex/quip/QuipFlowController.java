package com.lansanex.quip;

import android.content.Context;

import com.base.AdManager;
import com.lib.media.MediaManager;
import com.lib.with.util.DebugLogger;
import com.lib.with.util.DelayTimer;
import com.lib.with.util.ToolsUtil;
import com.lib.with.util.UiHandler;
import com.lansanex.area.EndScreen;
import com.lansanex.area.GameResultPanel;
import com.lansanex.area.RoundScreen;

import kotlin.Unit;

/**
 * Base controller for the Quip quiz game.
 *
 * <p>Holds the game state, the level progress and the end-of-game screens,
 * and moves between the states of {@link QuipState}.</p>
 */
public class QuipFlowController {
    Context context;
    QuipStore store;
    EndScreen endScreen;
    public GameResultPanel resultPanel;

    public QuipState state;
    public int round;
    public int level;
    public int progress;
    public int play;
    public int rows;
    public int cols;

    public String title;
    public String category;

    public QuipTables.QuipRow stageRow;

    /**
     * Static, so every controller instance shares this one value.
     */
    public static int maxScore = 100;

    protected QuipFlowController(Context context) {
        this.context = context;
        store = new QuipStore(context);
        endScreen = new EndScreen(context, store.getProject())
                .onBack(i -> handleDialogResult(context, i));
        resultPanel = new GameResultPanel(context);
    }

    /**
     * Displays the round result overlay dialog.
     */
    public void showAreaDialog() {
        new RoundScreen(context, store.getProject()).show();
    }

    /**
     * Sets the current level number and state without delay.
     *
     * @param progress level number to set
     * @param state new game state to enter
     */
    public void setLevelAndState(int progress, QuipState state) {
        this.progress = progress;
        setState(state);
    }

    /**
     * Sets the level number and state after a delay.
     *
     * @param progress level number to set
     * @param state new game state to enter
     * @param delaySec delay in seconds before applying the state change
     */
    public void setLevelAndStateDelayed(int progress, QuipState state, double delaySec) {
        this.progress = progress;
        // The progress changes right away, but the state changes only when the timer fires.
        DelayTimer.after(delaySec).run(() -> applyStateFromTimer(state));
    }

    /**
     * Handles state transitions and invokes end-state behavior when needed.
     *
     * @param newState the state to transition to
     */
    public void setState(QuipState newState) {
        // END is terminal. Only restart leaves it, by setting state back to null.
        if (QuipState.END == state) {
            return;
        }
        // Repeating the same state is ignored, except for RESUME
        boolean repeated = newState != QuipState.RESUME && state == newState;
        // The state is stored even when unchanged; only the hooks are skipped.
        state = newState;
        if (AdManager.rewardEnabled) {
            DebugLogger.log(newState.toString());
        }

        // The hooks run only on a real change. RESUME always counts as a change, so it always
        // fires them.
        if (!repeated) {
            onEndStates();
        }
    }

    /**
     * Schedules a state transition after a delay.
     *
     * @param state the state to transition to
     * @param delay delay in seconds before applying the state change
     */
    public void setStateDelayed(QuipState state, double delay) {
        UiHandler.postDelayed(delay, () -> applyStateFromDelay(state));
    }

    /**
     * Transitions to the RESUME state.
     */
    public void resume() {
        setState(QuipState.RESUME);
    }

    /**
     * Hook called after every state change; FAIL and CLEAR go on to END_RETRY and END_NEXT, which
     * finish the quiz.
     *
     * <p>Subclasses can override to react to state changes.</p>
     */
    protected void onEndStates() {
        if (isStateIn(QuipState.FAIL, QuipState.CLEAR)) {
            setState(isStateIn(QuipState.CLEAR) ? QuipState.END_NEXT : QuipState.END_RETRY);
        } else if (isStateIn(QuipState.END_RETRY, QuipState.END_NEXT)) {
            finishQuiz(isStateIn(QuipState.END_NEXT));
        }
    }

    /**
     * Applies a state update triggered from a timer callback.
     *
     * @param state the state to apply
     */
    private void applyStateFromTimer(QuipState state) {
        setState(state);
    }

    /**
     * Applies a state update triggered from a delayed UI action.
     *
     * @param state the state to apply
     */
    private void applyStateFromDelay(QuipState state) {
        setState(state);
    }

    /**
     * Initializes the quiz session, starts the round's score counting down from maxScore (its best
     * the stored score) and begins the CREATE state.
     *
     * @return false if the flow has already been started
     */
    public boolean start() {
        // Runs only from the null state. restart clears the state to allow a second start.
        if (state != null) {
            return false;
        }
        initialize();
        resultPanel.showScore(maxScore, stageRow.getScore(), (n, last) -> null);
        // For example, level 3 gives the stage label "Lv.3".
        String stage = "Lv." + level;
        endScreen.markPlayed()
                .loadStageWithLog(title, stage, "");
        setState(QuipState.CREATE);
        return true;
    }

    // Result codes of the end screen: 0 restart, 1 next stage and restart, 2 quit, 3 start
    private Unit handleDialogResult(Context context, Integer code) {
        if (code == 0 || code == 1) {
            if (code == 1) {
                store.next();
            }
            restart();
        } else if (code == 2) {
            ToolsUtil.get(context).close();
        } else if (code == 3) {
            setState(QuipState.START);
        }
        // The Kotlin callback expects Unit, and returning null is accepted from Java.
        return null;
    }

    /**
     * Stops the media, shows the end screen and stores the score when cleared.
     *
     * @param isCleared whether the quiz ended with END_NEXT
     */
    public void finishQuiz(boolean isCleared) {
        MediaManager.with(context).stop();
        int maxScore = resultPanel.getMaxScore();
        int score = resultPanel.getScore();
        // Treated as a pause when the stored score is still 0.
        boolean areaPause = stageRow.getScore() == 0;
        endScreen.showWithAd(maxScore, score, isCleared, areaPause).showEndDialog();
        if (isCleared) {
            // The score is stored only when the level is cleared. A retry keeps the earlier stored
            // score.
            stageRow.setScore(store.syncCount(resultPanel.getScore()));
        }
        // END matches neither END_RETRY nor END_NEXT, so the nested hook call does not finish a
        // second time.
        setState(QuipState.END);   // END STATE when level cleared or not
    }

    /**
     * Returns the current progress.
     *
     * @return the progress value
     */
    public int getProgress() {
        return progress;
    }

    /**
     * Checks if the current state matches any of the provided states.
     *
     * @param states one or more states to check against
     * @return true if the current state is in the list
     */
    public boolean isStateIn(QuipState... states) {
        // A null state matches only if null is among the arguments.
        return QuipState.isOneOf(state, states);
    }

    /**
     * Hook for subclasses to load the session fields before the game starts.
     */
    public void initialize() {}

    /**
     * Restarts the end screen controller.
     */
    public void pauseArea() {
        endScreen.restart();
    }

    /**
     * Clears the stage of the end screen controller.
     */
    public void resumeArea() {
        endScreen.clearStage();
    }

    /**
     * Aborts the current round and starts a fresh game session.
     */
    public void restart() {
        // Moving to END first runs the end hooks unless already there. The null state then lets
        // start run again.
        setState(QuipState.END);
        state = null;
        start();
    }
}
