/*
 * create loads the track with MediaPlayer.create, which returns null when loading fails, and every
 * Track method checks for that null before touching the player.
 */
package com.lib.with.util;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * A music track from a raw resource, played with MediaPlayer. If the track cannot be loaded,
 * every call does nothing.
 */
public class MusicPlayer {
    public static Track create(Context context, int rawId) {
        return new Track(MediaPlayer.create(context, rawId));
    }

    public static class Track {
        private final MediaPlayer player;

        Track(MediaPlayer player) {
            this.player = player;
        }

        public Track setLoop(boolean loop) {
            if (player != null) player.setLooping(loop);
            return this;
        }

        /** Plays on from where the track was paused or stopped. */
        public void start() {
            if (player != null) player.start();
        }

        /** Plays the track again from the beginning. */
        public void play() {
            // Seeking to 0 before start makes play restart a track that is playing or paused
            // partway.
            if (player == null) return;
            player.seekTo(0);
            player.start();
        }

        public void pause() {
            if (player != null && player.isPlaying()) player.pause();
        }

        /** Stops and rewinds, so the next start plays from the beginning. */
        public void stop() {
            // Pausing and rewinding, rather than MediaPlayer.stop, keeps the player prepared, so a
            // later start or play works without preparing it again.
            if (player == null) return;
            if (player.isPlaying()) player.pause();
            player.seekTo(0);
        }

        public void release() {
            if (player != null) player.release();
        }

        public void setOnCompletion(CompletionListener listener) {
            if (player != null) player.setOnCompletionListener(listener);
        }

        /**
         * Extends the platform listener so it can be passed straight to setOnCompletionListener.
         */
        public interface CompletionListener extends MediaPlayer.OnCompletionListener {
        }
    }
}
