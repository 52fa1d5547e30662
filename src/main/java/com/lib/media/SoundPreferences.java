/*
 * Keeps the music, sound and vibration switches as booleans in the shared preferences file behind
 * Prefs. getInstance builds a new wrapper on every call, but all of them read the same file, so a
 * switch set through one is seen by the others. A switch never set reads as on.
 */
package com.lib.media;

import android.content.Context;

/**
 * The music, sound and vibration switches, on by default.
 */
public class SoundPreferences {
    private final Prefs.Editor store;

    public static SoundPreferences getInstance(Context context) {
        return new SoundPreferences(context);
    }

    private SoundPreferences(Context context) {
        store = Prefs.with(context);
    }

    public boolean isMusicOn() { return store.readBoolean("music", true); }

    public void setMusicOn(boolean on) { store.writeBoolean("music", on); }

    public boolean isSoundOn() { return store.readBoolean("sound", true); }

    public void setSoundOn(boolean on) { store.writeBoolean("sound", on); }

    public boolean isVibrationOn() { return store.readBoolean("vibration", true); }

    public void setVibrationOn(boolean on) { store.writeBoolean("vibration", on); }
}
