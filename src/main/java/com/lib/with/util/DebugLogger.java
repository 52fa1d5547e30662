package com.lib.with.util;

import android.util.Log;

/**
 * Debug log lines.
 */
public class DebugLogger {

    private DebugLogger() {
    }

    public static void d(String tag, Object message) {
        Log.d(tag, String.valueOf(message));
    }
}
