package com.lib.with.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread after some seconds.
 */
public class Delay {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final long millis;

    private Delay(double seconds) {
        millis = (long) (seconds * 1000);
    }

    public static Delay seconds(double seconds) {
        return new Delay(seconds);
    }

    public void post(Runnable task) {
        MAIN.postDelayed(task, millis);
    }

    public void schedule(Runnable task) {
        MAIN.postDelayed(task, millis);
    }
}
