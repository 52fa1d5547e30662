/*
 * Abstract round controller that holds the current GameState and an interactive flag; subclasses
 * supply createRound and transition. prepare builds a round and then enters Create, and begin
 * moves to Start. completeGame and enterIfOpen do nothing once the state is EndClear or Close.
 * EndFail does not count as ended. state starts null until setState runs.
 */
package com.solvetro.alpha;

import android.content.Context;

import com.solvetro.act.ActGame;
import com.solvetro.game.RoundFactory;

import java.util.ArrayList;

public abstract class GameStateMachine {

    protected GameState state;
    protected boolean interactive;
    protected ActGame.Host host;
    protected Context context;

    public void close() {
        transition(GameState.Close);
    }

    public GameStateMachine setHost(ActGame.Host host) {
        this.host = host;
        return this;
    }

    /**
     * Ignored after EndClear or Close, so late events cannot reopen a finished round.
     */
    public void enterIfOpen(GameState next) {
        if (!isEnded()) {
            transition(next);
        }
    }

    public void completeGame() {
        if (!isEnded()) {
            transition(GameState.EndClear);
        }
    }

    /**
     * createRound must run before the Create transition; its return value is discarded here.
     */
    public void prepare() {
        createRound();
        transition(GameState.Create);
    }

    public void begin() {
        if (!isAnyState(GameState.Start)) {
            transition(GameState.Start);
        }
    }

    public String getStateLabel() {
        return state.getLabel();
    }

    public GameState getState() {
        return state;
    }

    /**
     * Returns true if the current state equals any argument, and false when called with no
     * arguments.
     */
    public boolean isAnyState(GameState... stas) {
        ArrayList<GameState> list = new ArrayList<>();
        for (GameState sta : stas) {
            list.add(sta);
        }
        for (int i = 0; i < list.size(); ++i) {
            if (state == list.get(i)) {
                return true;
            }
        }
        return false;
    }

    public boolean isEnded() {
        return (
                state == GameState.EndClear ||
                        state == GameState.Close
        );
    }

    public boolean getInteractive() {
        return interactive;
    }

    /**
     * Resets interactive from the entry's flag on every state change, which overrides any earlier
     * setInteractive call.
     */
    public void setState(GameState state) {
        this.state = state;
        if (state.getInteractive() == 1) {
            interactive = true;
        } else {
            interactive = false;
        }
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    protected GameStateMachine(Context ctx) {
        this.context = ctx;
    }

    protected abstract RoundFactory.RoundRunner createRound();

    public abstract RoundFactory.RoundRunner transition(GameState next);


}
