/*
 * Wraps a Context so subclasses can read and write preferences by key. Every call gets
 * Prefs.with(context) again and passes the key and default straight through.
 */
package com.lib.base.cont;

import android.content.Context;

import com.lib.media.Prefs;

/**
 * A helper bound to a context, with the app's preferences at hand.
 */
public class ContextBaseManager {
    public Context context;

    public ContextBaseManager(Context context) {
        this.context = context;
    }

    public int loadInt(String key, int def) { return Prefs.with(context).readInt(key, def); }

    public void saveInt(String key, int value) { Prefs.with(context).writeInt(key, value); }

    /**
     * Passes null as the default to the two-argument form.
     */
    public String loadString(String key) { return loadString(key, null); }

    public String loadString(String key, String def) { return Prefs.with(context).read(key, def); }

    public void saveString(String key, String value) { Prefs.with(context).write(key, value); }

    public boolean loadBoolean(String key, boolean def) { return Prefs.with(context).readBoolean(key, def); }

    public void saveBoolean(String key, boolean value) { Prefs.with(context).writeBoolean(key, value); }
}
