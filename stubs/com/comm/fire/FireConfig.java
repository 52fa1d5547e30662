// Stand-in for remote config: the entries written here are kept in the process, per group, and
// load answers with them (or reports failure for a group never written).
package com.comm.fire;

import android.content.ContentValues;
import android.content.Context;

import com.base.data.ConfigData;

import java.util.ArrayList;
import java.util.HashMap;

public class FireConfig {
    private static final HashMap<String, ArrayList<ConfigData.Entry>> groups = new HashMap<>();
    private final Callbacks.OnLoaded callback;

    private FireConfig(Callbacks.OnLoaded callback) {
        this.callback = callback;
    }

    public static FireConfig create(Context context, Callbacks.OnLoaded callback) {
        return new FireConfig(callback);
    }

    public void load(String group) {
        ArrayList<ConfigData.Entry> entries = groups.get(group);
        if (callback != null)
            callback.onLoaded(entries != null, null, entries == null ? null : new ArrayList<>(entries), null);
    }

    /**
     * A number with its status text; options lists the texts the status may take.
     */
    public void putIntEntry(String group, String key, int value, String status, String options) {
        put(group, new ConfigData.Entry(key, status, value));
    }

    public void putStringEntry(String group, String key, String value) {
        put(group, new ConfigData.Entry(key, value, 0));
    }

    private static void put(String group, ConfigData.Entry entry) {
        ArrayList<ConfigData.Entry> entries = groups.get(group);
        if (entries == null) groups.put(group, entries = new ArrayList<>());
        for (int i = 0; i < entries.size(); i++)
            if (entries.get(i).getKey().equals(entry.getKey())) {
                entries.set(i, entry);
                return;
            }
        entries.add(entry);
    }

    public static class Callbacks {
        public interface OnLoaded {
            boolean onLoaded(boolean success, ConfigData.Entry info, ArrayList<ConfigData.Entry> entries, ArrayList<ContentValues> alerts);
        }
    }
}
