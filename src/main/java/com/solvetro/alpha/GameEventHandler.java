/*
 * Subclasses receive each round state through applyState, which calls onEvent. isStart is true
 * only for Start, and isEnd is true for EndClear or Close. secLeft is the duration that configure
 * last read from a GameEntry. Subclasses also supply onPause and onResume.
 */
package com.solvetro.alpha;

import android.content.Context;

import com.comm.game.GameProgressManager;

/**
 * Turns each state a round enters into one event for a game: Start starts the event, EndClear
 * and Close end it, and every event carries the round time the config gave.
 */
public abstract class GameEventHandler {

    protected Context context;
    protected int duration;

    public GameEventHandler(Context context) {
        this.context = context;
    }

    public void configure(GameProgressManager.GameEntry config) {
        duration = config.getDuration();
    }

    public void applyState(GameState state) {
        // secLeft is the same stored duration for every state, and it is 0 until configure has
        // run.
        onEvent(state, state == GameState.Start, duration, state == GameState.EndClear || state == GameState.Close);
    }

    /**
     * Hears every event; subclasses add what the event does.
     */
    public void onEvent(GameState state, boolean isStart, int secLeft, boolean isEnd) {
    }

    /**
     * The screen draws every state of the round, so every event is passed on.
     */
    public boolean shouldNotify(boolean isStart, GameState state) {
        return true;
    }

    public abstract void onPause();

    public abstract void onResume();
}
