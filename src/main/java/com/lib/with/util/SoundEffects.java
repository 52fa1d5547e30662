package com.lib.with.util;

import android.content.Context;

import java.util.ArrayList;

/**
 * Short sound effects from raw resources, played by their index through a SoundPool.
 */
public class SoundEffects {
    public static Player load(Context context, int... rawIds) {
        ArrayList<Integer> list = new ArrayList<>();
        for (int id : rawIds) list.add(id);
        return new Player(context, list);
    }

    public static class Player extends SoundSet.Pool {
        Player(Context context, ArrayList<Integer> rawIds) {
            super(context, rawIds);
        }

        /** Stops the effects that are playing. */
        public Player stopAll() {
            streams().stopAll();
            return this;
        }

        /** Forgets the effects started so far. */
        public Player clear() {
            streams().clear();
            return this;
        }

        /** Drops the effects still waiting for their delay. */
        public Player reset() {
            handler.removeCallbacksAndMessages(null);
            return this;
        }
    }
}
