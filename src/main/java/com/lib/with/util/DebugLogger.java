package com.lib.with.util;

import android.util.Log;

/**
 * Debug log lines.
 */
public class DebugLogger {

    private DebugLogger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    /**
     * The parts, of any type, joined by spaces under the tag "DebugLogger".
     */
    public static void log(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) sb.append(sb.length() > 0 ? " " : "").append(part);
        Log.d("DebugLogger", sb.toString());
    }
}
