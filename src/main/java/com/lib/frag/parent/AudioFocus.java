/*
 * Requests lasting audio focus on the music stream once and returns a Handle that is also the
 * focus listener, so its flag starts set when the request is refused and then follows each change
 * the system reports.
 */
package com.lib.frag.parent;

import android.content.Context;
import android.media.AudioManager;

/**
 * The app's hold on audio output: asked for once, and lost when another app takes it.
 */
public class AudioFocus {

    private AudioFocus() {
    }

    public static Handle of(Context context) {
        Handle handle = new Handle();
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        handle.lost = audio.requestAudioFocus(handle, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                != AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        return handle;
    }

    public static class Handle implements AudioManager.OnAudioFocusChangeListener {
        private boolean lost;

        @Override
        public void onAudioFocusChange(int change) {
            // Only a full loss sets the flag; a transient loss or a regain clears it.
            lost = change == AudioManager.AUDIOFOCUS_LOSS;
        }

        public boolean isLost() {
            return lost;
        }
    }
}
