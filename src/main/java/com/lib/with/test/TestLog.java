/*
 * Both methods write at debug level under one tag, so a Logcat filter on TestLog shows every
 * trace.
 */
package com.lib.with.test;

import android.util.Log;

/**
 * Writes simulation traces to Logcat under the tag TestLog.
 */
public class TestLog {
    private static final String TAG = "TestLog";

    private TestLog() {
    }

    public static void print(String message) {
        Log.d(TAG, message);
    }

    /**
     * One line per case, so a run can be replayed from its seed, level and mode.
     */
    public static void logCase(int seed, int level, int mode, String names, String tags, String items, String actions) {
        // The fields are written as key=value pairs in a fixed order, with the strings pasted as
        // given.
        Log.d(TAG, "case seed=" + seed + " level=" + level + " mode=" + mode + " names=" + names
                + " tags=" + tags + " items=" + items + " actions=" + actions);
    }
}
