/*
 * Gives callers the inherited store's int, boolean and string getters and setters under keys they
 * choose, through one cached PrefsStore. Unlike GameProgressManager, GoldManager, ItemManager and
 * ScoreManager, getInstance builds the store only once, and it keeps the first context it was
 * given. getFlag and putFlag behave the same as getBoolean and putBoolean.
 */
package com.comm.game;

import android.content.Context;

import com.lib.base.cont.ContextBaseManager;

public class PrefsManager {

    private static PrefsManager instance = null;
    private static PrefsStore store = null;
    private PrefsManager(){}

    public static PrefsStore getInstance(Context context) {

        if (instance == null) instance = new PrefsManager();

        // Once the store exists, later calls ignore their context argument, and no context update
        // is made.
        if (store == null) store = instance.newStore(context);

        return store;
    }

    private PrefsStore newStore(Context context) {
        return new PrefsStore(context);
    }


    public class PrefsStore extends ContextBaseManager {

        private PrefsStore(Context context) {
            super(context);
        }


        public void putInt(String key, int value) {
            saveInt(key, value);
        }

        public void putBoolean(String key, boolean value) {
            saveBoolean(key, value);
        }

        public int getInt(String key, int defaultVal) {
            return loadInt(key, defaultVal);
        }

        public String getString(String key) {
            return loadString(key);
        }

        public String getString(String key, String defaultVal) {
            return loadString(key, defaultVal);
        }

        public boolean getBoolean(String key, boolean defaultVal) {
            return loadBoolean(key, defaultVal);
        }

        public boolean getFlag(String key, boolean defaultVal) {
            return loadBoolean(key, defaultVal);
        }

        public void putFlag(String key, boolean val) {
            saveBoolean(key, val);
        }

        public void putString(String key, String val) {
            saveString(key, val);
        }
    }
}
