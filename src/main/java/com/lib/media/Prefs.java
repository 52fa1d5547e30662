/*
 * Wraps the app's private shared-preferences file in an Editor that reads and writes ints,
 * booleans and strings by key. with opens the file named after the package plus "_preferences",
 * the same name the platform's default preferences use, so every Editor sees the same values. Each
 * write is its own edit saved with apply, which updates memory at once and writes to disk in the
 * background.
 */
package com.lib.media;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences, one file for all of its stores.
 */
public class Prefs {

    public static Editor with(Context context) {
        return new Editor(context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE));
    }

    private Prefs() {
    }

    public static class Editor {
        private final SharedPreferences prefs;

        private Editor(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public int readInt(String key, int def) { return prefs.getInt(key, def); }

        public void writeInt(String key, int value) { prefs.edit().putInt(key, value).apply(); }

        public boolean readBoolean(String key, boolean def) { return prefs.getBoolean(key, def); }

        public void writeBoolean(String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); }

        public String read(String key, String def) { return prefs.getString(key, def); }

        public void write(String key, String value) { prefs.edit().putString(key, value).apply(); }

        /**
         * The current index kept for a project.
         */
        public int getCurrent(String project, int def) { return readInt(project, def); }

        public void putCurrent(String project, int index) { writeInt(project, index); }

        /**
         * A value a project keeps per index.
         */
        public int getIndexed(String project, int index, int def) { return readInt(project + index, def); }

        /**
         * The key joins project and index, so project "lvl" with index 3 is stored under "lvl3".
         */
        public void putIndexed(String project, int index, int value) { writeInt(project + index, value); }
    }
}
