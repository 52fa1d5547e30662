package com.lib.media;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * The app's one media player.
 */
public class MediaManager {
    private static Player player;

    public static Player getInstance(Context context) {
        if (player == null) {
            player = new Player();
        }
        return player;
    }

    /**
     * Plays, pauses and stops the current track; with no track loaded each call does nothing.
     */
    public static class Player {
        MediaPlayer current;

        public void play() {
            if (current != null && !current.isPlaying()) current.start();
        }

        public void pause() {
            if (current != null && current.isPlaying()) current.pause();
        }

        public void stop() {
            if (current != null) {
                current.release();
                current = null;
            }
        }
    }
}
