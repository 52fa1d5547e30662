/*
 * Connects a game screen to a round runner and passes game events on to that screen. start stores
 * the screen and applies its config. It then builds a RoundRunner that uses the screen as host,
 * with a listener that feeds each reported state into applyState, and calls prepare on it. onEvent
 * lets the base handler run first and logs the event. When shouldNotify agrees, onEvent hands the
 * current round to the screen. Until start runs, screen is null, so no event reaches a screen.
 */
package com.solvetro.game;

import android.content.Context;

import com.solvetro.act.ActGame;
import com.solvetro.alpha.GameEventHandler;
import com.solvetro.alpha.GameState;
import com.lib.with.util.DebugLogger;

public class GamePlayerFactory {

    // ==================================
    // class method
    // ==================================
    public static GamePlayer create(Context c) { return new GamePlayer(c); }

    private GamePlayerFactory() {}

    // ==================================
    // inner class
    // ==================================
    public static class GamePlayer extends GameEventHandler {

        private ActGame.GameScreen screen;
        private RoundFactory.RoundRunner round;

        private GamePlayer(Context c) {
            super(c);
        }

        @Override
        public void onEvent(GameState state, boolean isStart, int secLeft, boolean isEnd) {
            super.onEvent(state, isStart, secLeft, isEnd);

            DebugLogger.log("onEvent", state.getKey(), "isStart: "+ isStart, "secLeft: "+ secLeft, "isEnd: "+ isEnd);
            if (shouldNotify(isStart, state)) {
                notifyRound(round);
            }
        }

        /**
         * The parameter shadows the field, and a null argument falls back to the field. Nothing is
         * delivered while screen is still null.
         */
        private void notifyRound(RoundFactory.RoundRunner round) {
            if (round == null) {
                round = this.round;
            }

            if (screen != null) {
                screen.onRoundEvent(round);
            }
        }

        public GamePlayer start(ActGame.GameScreen screen) {
            this.screen = screen;
            configure(this.screen.getConfig());
            // The listener drops its second argument and passes only the state on.
            // RoundRunner.transition always reports 0 there anyway.
            round = RoundFactory.create(context).begin(this.screen, new RoundFactory.RoundRunner.RoundListener() {
                @Override
                public void onRound(GameState state, int secs) {
                    applyState(state);
                }
            });
            round.prepare();

            return this;
        }

        public RoundFactory.RoundRunner getRound() { return round; }

        /**
         * Pause and resume do nothing here. RoundRunner has its own pause and resume, which go to
         * its host.
         */
        @Override
        public void onPause() {

        }

        @Override
        public void onResume() {

        }
    }
}
