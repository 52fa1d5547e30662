/*
 * seconds returns a Waiter holding the delay; post, schedule and then all hand the task to
 * UiHandler.postDelayed with that delay, so one Waiter can be reused for any number of tasks.
 */
package com.lib.with.util;

/**
 * Runs a task on the main thread after some seconds.
 */
public class Delay {

    private Delay() {
    }

    public static Waiter seconds(double seconds) {
        return new Waiter(seconds);
    }

    public static class Waiter {
        private final double seconds;

        private Waiter(double seconds) {
            this.seconds = seconds;
        }

        public void post(Runnable task) {
            UiHandler.postDelayed(seconds, task);
        }

        public void schedule(Runnable task) {
            UiHandler.postDelayed(seconds, task);
        }

        public void then(Callback callback) {
            // The method reference turns the Callback into the task type postDelayed expects.
            UiHandler.postDelayed(seconds, callback::onFinish);
        }

        public interface Callback {
            void onFinish();
        }
    }
}
