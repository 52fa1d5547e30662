package com.lib.with.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a job on the main thread after some seconds.
 */
public class Scheduler {
    public static void after(double seconds, Job job) {
        new Handler(Looper.getMainLooper()).postDelayed(job::execute, (long) (seconds * 1000));
    }

    public interface Job {
        void execute();
    }
}
