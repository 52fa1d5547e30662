package com.lib.with.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs an action on the main thread after a delay in seconds.
 */
public class UiDelay {
    public static void runAfter(double seconds, Runnable action) {
        new Handler(Looper.getMainLooper()).postDelayed(action, (long) (seconds * 1000));
    }
}
