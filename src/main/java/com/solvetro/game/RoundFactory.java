/*
 * Runs the state machine for one game round and reports state changes to one listener. begin
 * attaches the screen as host and stores the listener. createRound builds a freshly loaded
 * question session. transition sets the new state and then reports it. pause and resume pass
 * straight through to the host.
 */
package com.solvetro.game;

import android.content.Context;

import com.solvetro.act.ActGame;
import com.solvetro.alpha.GameState;
import com.solvetro.alpha.GameStateMachine;

public class RoundFactory {

    // ===================================
    // class methods
    // ===================================
    public static RoundRunner create(Context c) { return new RoundRunner(c); }

    private RoundFactory() {}

    // ===================================
    // inner class
    // ===================================
    public static class RoundRunner extends GameStateMachine {

        public interface RoundListener {
            public void onRound(GameState state, int roundIndex);
        }

        RoundListener listener;
        QuestionSessionFactory.QuestionSession session;

        public RoundRunner(Context c) {
            super(c);
        }

        private void notifyListener(GameState state, int round) {
            if (listener != null) {
                listener.onRound(state, round);
            }
        }

        @Override
        protected RoundRunner createRound() {
            // load runs here, so the session reflects whichever game entry is current when
            // createRound is called. No index listener is attached.
            session = QuestionSessionFactory.create(context).setListener(null).load();
            return this;
        }

        @Override
        public RoundRunner transition(GameState next) {
            // The state is set before the listener hears of it, so a listener that reads the
            // machine sees the new state.
            setState(next);

            // The second argument is always 0 on this path, so listeners get no real round index
            // from it.
            notifyListener(next, 0);

            return this;
        }

        public RoundRunner begin(ActGame.GameScreen screen, RoundListener listener) {
            this.listener = listener;
            setHost(screen);
            return this;
        }

        public void pause() {
            host.pause();
        }

        public void resume() {
            host.resume();
        }

        public QuestionSessionFactory.QuestionSession getSession() { return session; }
    }
}
