/*
 * Turns a delay in seconds into milliseconds and queues the action on the main looper, so callers
 * on a background thread can reach the UI.
 */
package com.lib.with.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts an action to the main thread after a delay in seconds.
 */
public class UiHandler {
    public static void postDelayed(double seconds, Runnable action) {
        // The cast truncates: 1.2345 seconds waits 1234 ms.
        new Handler(Looper.getMainLooper()).postDelayed(action, (long) (seconds * 1000));
    }
}
