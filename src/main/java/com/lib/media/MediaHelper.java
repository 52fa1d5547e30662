/*
 * Returns a random UUID string stored under "currentKey" through Prefs. The first call makes and
 * saves it, and later calls read it back, so it stays the same while that stored entry remains.
 * getInstance makes a new helper each time, and all of them share the stored value.
 */
package com.lib.media;

import android.content.Context;

import java.util.UUID;

/**
 * The key of this install: made on first use and kept in the preferences, so a player's own cloud
 * records (a reply) are found again under it.
 */
public class MediaHelper {
    private final Context context;

    private MediaHelper(Context context) {
        this.context = context;
    }

    public static MediaHelper getInstance(Context context) {
        return new MediaHelper(context);
    }

    public String getCurrentKey() {
        Prefs.Editor store = Prefs.with(context);
        // A null result is the sign that no key has been saved yet.
        String key = store.read("currentKey", null);
        if (key == null) {
            key = UUID.randomUUID().toString();
            store.write("currentKey", key);
        }
        return key;
    }
}
