package com.lib.with.util;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Background music from a raw resource, played with MediaPlayer.
 */
public class BgmPlayer {
    public static Track create(Context context, int rawId) {
        return new Track(MediaPlayer.create(context, rawId));
    }

    public static class Track extends MusicPlayer.Track {
        Track(MediaPlayer player) {
            super(player);
        }

        /** Plays the track again from the beginning. */
        public void play() {
            if (player == null) return;
            player.seekTo(0);
            player.start();
        }

        public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
            if (player != null) player.setOnCompletionListener(listener);
        }
    }
}
