/*
 * after hands the job to UiHandler.postDelayed, with the method reference turning it into the task
 * postDelayed expects.
 */
package com.lib.with.util;

/**
 * Runs a job on the main thread after some seconds.
 */
public class Scheduler {
    public static void after(double seconds, Job job) {
        UiHandler.postDelayed(seconds, job::execute);
    }

    public interface Job {
        void execute();
    }
}
