package com.lib.media;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's one media player.
 */
public class MediaManager {
    private static Player player;

    public static Player getInstance(Context context) {
        if (player == null) {
            player = new Player();
        }
        player.context = context.getApplicationContext();
        return player;
    }

    /**
     * Plays, pauses and stops the current track; with no track loaded each call does nothing.
     */
    public static class Player {
        MediaPlayer current;
        private Context context;
        private List<String> playlist = new ArrayList<>();

        /**
         * The tracks playTrack picks from: raw resources by name.
         */
        public void setPlaylist(List<String> names) {
            playlist = new ArrayList<>(names);
        }

        /**
         * Plays the playlist's track at index in place of the current one; a track that cannot be
         * loaded plays nothing.
         */
        public void playTrack(int index) {
            stop();
            int id = context.getResources().getIdentifier(playlist.get(index), "raw", context.getPackageName());
            current = MediaPlayer.create(context, id);
            if (current != null) current.start();
        }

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
