/*
 * Keeps one process-wide audio settings object that loads a sound-effect pool, a background track
 * and a media request, and reads and writes the music, sound and vibration switches through
 * SoundPreferences. getInstance creates the outer singleton and the inner AudioSettings on first
 * use, then rebinds it to the latest Context on every call. Screens call load() or setup() first,
 * because the play, stop and release methods work on the players it creates. setup() also wires
 * three toggle views: each click flips one stored switch and then repaints all icons through
 * refreshToggleIcons().
 */
package com.lansanex.area;

import android.content.Context;
import android.media.MediaPlayer;

import com.lib.media.MediaManager;
import com.lib.with.util.ResourceHelper;
import com.lib.media.SoundPreferences;
import com.lib.with.util.MusicPlayer;
import com.lib.with.util.SoundSet;
import com.lib.with.vtil.ViewEffects;
import com.mcu.game.puzzle.quiz.free.R;

public class AudioManager {
    /**
     * Exists only to enclose AudioSettings, which is a non-static inner class and so needs an
     * outer instance; it is created on the first getInstance call.
     */
    private static AudioManager instance;
    /**
     * The one shared settings object, created once and returned by every getInstance call.
     */
    private static AudioSettings audioSettings;

    private AudioSettings createAudioSettings(Context context) {
        return new AudioSettings(context);
    }

    public static AudioSettings getInstance(Context context) {
        if (AudioManager.instance == null) {
            AudioManager.instance = new AudioManager();
        }
        if (AudioManager.audioSettings == null) {
            AudioManager.audioSettings = AudioManager.instance.createAudioSettings(context);
        }
        // Overwritten on every call, so preference reads and later load() calls use the most
        // recent caller's Context; textResolver keeps the Context it was built with.
        AudioManager.audioSettings.context = context;
        return AudioManager.audioSettings;
    }

    private AudioManager() {
    }

    public class AudioSettings {
        Context context;
        ResourceHelper textResolver;
        SoundSet.Pool soundPool;
        MusicPlayer.Track bgmPlayer;
        /**
         * Starts at 0 and returns to 0 after each effect; for example, setVolume(0.5).playTap()
         * passes 0.5, and a plain playTap() after it passes 0.
         */
        double volume;
        MediaManager.MediaRequest mediaRequest;
        /**
         * Both stay 0 until setupWithIcons stores them, and 0 keeps the default drawables in
         * refreshToggleIcons.
         */
        int onIcon;
        int offIcon;
        ViewEffects.EffectBuilder musicToggle;
        ViewEffects.EffectBuilder soundToggle;
        ViewEffects.EffectBuilder vibToggle;

        private AudioSettings(Context context) {
            this.context = context;
            textResolver = ResourceHelper.getInstance(context);
        }

        /**
         * Bound in bindToggles; it flips the stored sound switch, which stops all effects when
         * switched off, then repaints all three toggles, not only this one.
         */
        private void onSoundClick() {
            toggleSound().refreshToggleIcons();
        }

        private void onVibrationClick() {
            toggleVibration().refreshToggleIcons();
        }

        // The volume applies to a single play and is reset afterwards.
        private boolean playSoundEffect(SoundSet.Pool audio, int index) {
            // When sound is off the effect is skipped, but the volume is still cleared and true is
            // still returned, so the result is the same either way.
            if (isSoundEnabled())
                audio.play(volume, index);
            volume = 0;
            return true;
        }

        /**
         * Replaces toggles bound by any earlier screen; the lambdas capture this shared object, so
         * clicks on any screen act on the same settings.
         */
        private void bindToggles(ViewEffects.EffectBuilder music, ViewEffects.EffectBuilder sound, ViewEffects.EffectBuilder vib) {
            musicToggle = music;
            soundToggle = sound;
            vibToggle = vib;
            musicToggle.bindClickAction(() -> this.onMusicClick());
            soundToggle.bindClickAction(() -> this.onSoundClick());
            vibToggle.bindClickAction(() -> this.onVibrationClick());
        }

        /**
         * Completion listener set by startBgm; it replays the track when it ends, and playBgm's
         * check stops the loop once music is switched off.
         */
        private void onBgmCompleted(MediaPlayer mediaPlayer) {
            playBgm();
        }

        private void onMusicClick() {
            this.toggleMusic().refreshToggleIcons();
        }

        /**
         * Alias of setVolume for chaining, e.g. withVolume(0.8).playNext().
         */
        public AudioSettings withVolume(double volume) {
            return this.setVolume(volume);
        }

        public void setMusicEnabled(boolean enabled) {
            // The preference is written before the player is touched, so startBgm's isMusicEnabled
            // check already sees true when enabling.
            SoundPreferences.getInstance(context).setMusicOn(enabled);
            if (enabled) {
                this.startBgm();
            } else {
                this.stopBgm();
            }
        }

        /**
         * Reads the stored switch rather than any cached flag, and returns this so a click can
         * chain refreshToggleIcons().
         */
        public AudioSettings toggleMusic() {
            boolean musicEnabled = isMusicEnabled();
            setMusicEnabled(!musicEnabled);
            return this;
        }

        public AudioSettings setVolume(double volume) {
            this.volume = volume;
            return this;
        }

        public void setSoundEnabled(boolean enabled) {
            SoundPreferences.getInstance(context).setSoundOn(enabled);
            // Turning sound off also runs stopEffects(), which stops every effect and the media
            // request. Turning it on plays nothing until the next effect call.
            if (!enabled) {
                stopEffects();
            }
        }

        public AudioSettings toggleSound() {
            boolean soundEnabled = isSoundEnabled();
            setSoundEnabled(!soundEnabled);
            return this;
        }

        public void setVibrationEnabled(boolean enabled) {
            // Only the stored flag changes; nothing in this class vibrates, and the flag here
            // drives the vibration icon.
            SoundPreferences.getInstance(context).setVibrationOn(enabled);
        }

        public AudioSettings toggleVibration() {
            boolean vibrationEnabled = isVibrationEnabled();
            setVibrationEnabled(!vibrationEnabled);
            return this;
        }

        public boolean playDefault() {
            return this.playSoundEffect(soundPool, 4);
        }

        public AudioSettings load() {
            // A repeat load (each new screen calls it) first releases the players of the last one.
            if (soundPool != null) releaseResources();
            // The previous music player is released before a new one is created for the track.
            if (bgmPlayer != null) bgmPlayer.release();
            // Creating the media request and the pool here is what makes stopEffects,
            // releaseResources and stopAndRelease work afterwards.
            mediaRequest = MediaManager.getInstance(context).newRequest();
            // The index given to play follows this argument order: playTap 0, playStart 1,
            // playNext 2, playEnd 3, playDefault 4.
            soundPool = SoundSet.of(context, R.raw.ticktok_short, R.raw.bgm_ready, R.raw.bgm_run, R.raw.warn_short, R.raw.coin_short);
            bgmPlayer = MusicPlayer.create(context, R.raw.bgm_sw);
            return this;
        }

        public AudioSettings setup(ViewEffects.EffectBuilder music, ViewEffects.EffectBuilder sound, ViewEffects.EffectBuilder vib) {
            // Each setup reloads every player, because load() releases and recreates them, before
            // the toggles are rebound.
            this.load();
            bindToggles(music, sound, vib);
            return this;
        }

        public AudioSettings setupWithIcons(ViewEffects.EffectBuilder music, ViewEffects.EffectBuilder sound, ViewEffects.EffectBuilder vib, int onIcon, int offIcon) {
            this.setup(music, sound, vib);
            // Icons are kept on the shared object, so a later plain setup() still uses them. An
            // icon of 0 or less selects the default drawables.
            this.onIcon = onIcon;
            this.offIcon = offIcon;
            return this;
        }

        public void stopBgm() {
            // The null check lets stopBgm run before any load(), for example from
            // setMusicEnabled(false).
            if (this.bgmPlayer != null) {
                bgmPlayer.stop();
            }
        }

        public AudioSettings startBgm() {
            // Does nothing while music is switched off in preferences, even when a player exists.
            if (this.isMusicEnabled() && this.bgmPlayer != null) {
                // The listener is set on each start, so a freshly loaded player also repeats when
                // its track ends.
                bgmPlayer.setOnCompletion(this::onBgmCompleted);
                bgmPlayer.start();
            }
            return this;
        }

        /**
         * Plays the current player without setting the completion listener; this is the call that
         * listener makes when the track ends.
         */
        public void playBgm() {
            if (this.isMusicEnabled() && this.bgmPlayer != null) {
                bgmPlayer.play();
            }
        }

        public void pauseBgm() {
            // Pausing ignores the music preference and needs only a loaded player.
            if (this.bgmPlayer != null) bgmPlayer.pause();
        }

        public AudioSettings stopAndRelease() {
            this.stopBgm();
            this.stopEffects();
            // mediaRequest is set only by load(); without it this call throws, unlike stopEffects(),
            // which catches its own exceptions.
            mediaRequest.release();
            return this;
        }

        public boolean playStart() {
            return this.playSoundEffect(soundPool, 1);
        }

        /**
         * Same as playBgm, but returns this for chaining.
         */
        public AudioSettings restartBgm() {
            this.playBgm();
            return this;
        }

        // Icon resources, when given, replace the default toggle icons.
        public AudioSettings refreshToggleIcons() {
            // onIcon and offIcon are shared by all three toggles. Music and sound icons are
            // resolved by name at runtime, while vibration icons come straight from R.
            if (musicToggle != null) {
                // Each icon follows the current stored switch; e.g. music on with onIcon 0 loads
                // the drawable named dit_music_on, while a positive onIcon is applied directly.
                if (isMusicEnabled()) {
                    if (onIcon <= 0) {
                        // Default icons go through setRootBackground and custom ones through
                        // setBackgroundDrawable, on the same builder.
                        musicToggle.setRootBackground(textResolver.getDrawableId("dit_music_on"));
                    } else {
                        musicToggle.setBackgroundDrawable(onIcon);
                    }
                } else if (offIcon <= 0) {
                    musicToggle.setRootBackground(textResolver.getDrawableId("dit_music_off"));
                } else {
                    musicToggle.setBackgroundDrawable(offIcon);
                }
            }

            if (soundToggle != null) {
                if (isSoundEnabled()) {
                    if (onIcon <= 0) {
                        soundToggle.setRootBackground(textResolver.getDrawableId("dit_sound_on"));
                    } else {
                        soundToggle.setBackgroundDrawable(onIcon);
                    }
                } else if (offIcon <= 0) {
                    soundToggle.setRootBackground(textResolver.getDrawableId("dit_sound_off"));
                } else {
                    soundToggle.setBackgroundDrawable(offIcon);
                }
            }

            if (vibToggle != null) {
                if (isVibrationEnabled()) {
                    if (onIcon <= 0) {
                        vibToggle.setRootBackground(R.drawable.dit_vib_on_w);
                    } else {
                        vibToggle.setBackgroundDrawable(onIcon);
                    }
                } else if (offIcon <= 0) {
                    vibToggle.setRootBackground(R.drawable.dit_vib_off_w);
                } else {
                    vibToggle.setBackgroundDrawable(offIcon);
                }
            }

            return this;
        }

        public boolean playNext() {
            return this.playSoundEffect(soundPool, 2);
        }

        public void releaseResources() {
            // load() calls this only once soundPool exists, and mediaRequest is created in the
            // same load(), so both are set by then.
            soundPool.release();
            mediaRequest.release();
        }

        public void stopEffects() {
            try {
                // Resets the pool, stops and clears its streams, then stops the media request; any
                // exception, including one raised before the first load(), is printed and
                // swallowed.
                soundPool.reset().streams().stopAll().clear();
                mediaRequest.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public boolean playTap() {
            return this.playSoundEffect(soundPool, 0);
        }

        public boolean playEnd() {
            return this.playSoundEffect(soundPool, 3);
        }

        public boolean isMusicEnabled() {
            // Each switch is read from SoundPreferences on every call, so the values persist
            // outside this object and every screen sees the same state.
            return SoundPreferences.getInstance(context).isMusicOn();
        }

        public boolean isSoundEnabled() {
            return SoundPreferences.getInstance(context).isSoundOn();
        }

        public boolean isVibrationEnabled() {
            return SoundPreferences.getInstance(context).isVibrationOn();
        }
    }
}
