/*
 * Static wrappers over Log.d that turn any objects, null included, into text before logging.
 */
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

    /**
     * The values on one line, separated by spaces.
     */
    public static void log(Object... values) {
        StringBuilder line = new StringBuilder();
        // Each value goes through StringBuilder.append, so null prints as "null"; trim drops the
        // last space, and no values log an empty line.
        for (Object value : values) line.append(value).append(' ');
        Log.d("DebugLogger", line.toString().trim());
    }

    public static void logTagged(Object tag, String message) {
        Log.d(String.valueOf(tag), message);
    }
}
