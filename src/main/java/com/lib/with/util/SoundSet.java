/*
 * of boxes the ids through IntList and fromList takes a list; Pool loads each resource into one
 * SoundPool and keeps the sound ids in the same order, so a set index is a soundIds index. Delayed
 * plays run through the Pool's own Handler, and every started stream id is kept in Streams.
 */
package com.lib.with.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * A set of short sounds from raw resources, played by their index in the set through a
 * SoundPool. A resource id of 0 keeps its place in the set but plays nothing.
 */
public class SoundSet {
    private static final int MAX_STREAMS = 8;

    public static Pool of(Context context, int... rawIds) {
        return new Pool(context, IntList.of(rawIds).list());
    }

    public static Pool fromList(Context context, ArrayList<Integer> rawIds) {
        return new Pool(context, rawIds);
    }

    public static class Pool {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final SoundPool soundPool;
        private final ArrayList<Integer> soundIds = new ArrayList<>();
        private final Streams streams = new Streams();

        private Pool(Context context, ArrayList<Integer> rawIds) {
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(MAX_STREAMS)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_GAME)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build())
                    .build();
            for (int rawId : rawIds) {
                // 0 is stored for a missing resource so later indexes keep their places; play
                // skips it.
                soundIds.add(rawId != 0 ? soundPool.load(context, rawId, 1) : 0);
            }
        }

        /** Plays the sound at index after delay seconds (0 plays it now). */
        public void play(double delay, final int index) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The index is read only when the delay ends and must be within the ids given
                    // at creation, or get throws on the main thread.
                    int soundId = soundIds.get(index);
                    // Full volume on both sides, priority 1, no loop, normal rate.
                    if (soundId != 0) streams.ids.add(soundPool.play(soundId, 1f, 1f, 1, 0, 1f));
                }
            }, (long) (delay * 1000));
        }

        public Streams streams() {
            return streams;
        }

        /** Drops the sounds still waiting for their delay. */
        public Pool reset() {
            // The Handler belongs to this Pool, so this removes only this set's pending plays;
            // sounds already playing go on.
            handler.removeCallbacksAndMessages(null);
            return this;
        }

        public void release() {
            // Pending plays are dropped first so none reaches the released SoundPool.
            reset();
            soundPool.release();
        }

        /** The sounds this set has started. */
        public class Streams {
            final ArrayList<Integer> ids = new ArrayList<>();

            public Streams stopAll() {
                // The ids stay in the list after stopping; only clear removes them, and the list
                // grows with every play.
                for (int id : ids) soundPool.stop(id);
                return this;
            }

            public void clear() {
                ids.clear();
            }
        }
    }
}
