/*
 * One Player per process holds at most one music MediaPlayer in current. playMusic releases that
 * player before loading the next, so tracks never overlap. Short sounds use separate players that
 * free themselves when they finish. A MediaRequest, one per screen, forwards music calls to the
 * shared Player and keeps its own short sounds so release can free them.
 */
package com.lib.media;

import android.content.Context;
import android.media.MediaPlayer;

import com.lib.with.util.ResourceHelper;
import com.mcu.game.puzzle.quiz.free.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's one media player: one piece of music at a time, short sounds over it.
 */
public class MediaManager {
    private static Player player;

    public static Player getInstance(Context context) {
        if (player == null) {
            player = new Player();
        }
        // Rebinds to the application context on every call, so the player never keeps the caller's
        // own context.
        player.context = context.getApplicationContext();
        return player;
    }

    /**
     * A game screen's sounds.
     */
    public static MediaRequest with(Context context) {
        return getInstance(context).newRequest();
    }

    /**
     * Plays, pauses and stops the current track; with no track loaded each call does nothing.
     */
    public static class Player {
        /**
         * Null when no track is loaded or after stop.
         */
        MediaPlayer current;
        private Context context;
        private List<String> playlist = new ArrayList<>();

        /**
         * The tracks playTrack picks from: raw resources by name.
         */
        public void setPlaylist(List<String> names) {
            // The list is copied, so later changes to the caller's list do not alter the playlist.
            playlist = new ArrayList<>(names);
        }

        /**
         * Plays the playlist's track at index in place of the current one; a track that cannot be
         * loaded plays nothing.
         */
        public void playTrack(int index) {
            // The name is looked up as a raw resource each time. An index outside the playlist
            // throws IndexOutOfBoundsException.
            playMusic(ResourceHelper.of(context).getRawId(playlist.get(index)));
        }

        public void play() {
            // Calling start after a pause resumes from where it paused.
            if (current != null && !current.isPlaying()) current.start();
        }

        public void pause() {
            if (current != null && current.isPlaying()) current.pause();
        }

        public void stop() {
            if (current != null) {
                // A released player cannot be used again, so it is dropped, and play and pause do
                // nothing until a new track loads.
                current.release();
                current = null;
            }
        }

        /**
         * Plays the raw music from its start in place of the current track.
         */
        void playMusic(int rawId) {
            // The old track is released first, so only one music track is loaded at a time.
            stop();
            // create returns null when the resource cannot be prepared; then nothing plays and
            // current stays null.
            current = MediaPlayer.create(context, rawId);
            if (current != null) current.start();
        }

        /**
         * Plays a short raw sound over the music; it is freed when it ends.
         */
        MediaPlayer playShort(int rawId) {
            MediaPlayer sound = MediaPlayer.create(context, rawId);
            if (sound == null) return null;
            // The sound releases itself when it completes, so nothing needs to hold it.
            sound.setOnCompletionListener(MediaPlayer::release);
            sound.start();
            return sound;
        }

        public MediaRequest newRequest() {
            return new MediaRequest(this);
        }

        public void playStart() {
            playMusic(R.raw.bgm_run);
        }

        public void playHit() {
            playShort(R.raw.gone_whip);
        }

        public void playEffect() {
            playShort(R.raw.end_applause);
        }

        public void playSound() {
            playShort(R.raw.warn_short);
        }

        public void playClick() {
            playShort(R.raw.coin_short);
        }
    }

    /**
     * One screen's sounds: its music goes through the app's player, and release stops the short
     * sounds it started.
     */
    public static class MediaRequest {
        private final Player player;
        private final ArrayList<MediaPlayer> sounds = new ArrayList<>();

        MediaRequest(Player player) {
            this.player = player;
        }

        private void playShort(int rawId) {
            MediaPlayer sound = player.playShort(rawId);
            // Sounds that failed to load are not tracked.
            if (sound != null) sounds.add(sound);
        }

        /**
         * Stops the music as the screen moves on.
         */
        public void refresh() {
            // The player is shared, so this stops the music for every screen, not just this one.
            player.stop();
        }

        public void playIntro() {
            player.playMusic(R.raw.bgm_ready);
        }

        public void playResult() {
            player.playMusic(R.raw.end_victory);
        }

        public void play() {
            player.play();
        }

        public void stop() {
            player.stop();
        }

        public void playTick() {
            playShort(R.raw.ticktok_short);
        }

        public void playClick() {
            playShort(R.raw.coin_short);
        }

        public void playCorrect() {
            playShort(R.raw.ox_o_dingdong_short);
        }

        public void playWrong() {
            playShort(R.raw.ox_x_buzzer);
        }

        /**
         * Stops the shared music and returns this request for chaining.
         */
        public MediaRequest resetPlayer() {
            player.stop();
            return this;
        }

        public void release() {
            // Frees every sound this request started, then empties the list so a second call has
            // nothing to free.
            for (MediaPlayer sound : sounds) sound.release();
            sounds.clear();
        }
    }
}
