package com.lib.with.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread after some seconds.
 */
public class Delay {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Delay() {
    }

    public static Waiter seconds(double seconds) {
        return new Waiter(seconds);
    }

    public static class Waiter {
        private final long millis;

        private Waiter(double seconds) {
            millis = (long) (seconds * 1000);
        }

        public void post(Runnable task) {
            MAIN.postDelayed(task, millis);
        }

        public void schedule(Runnable task) {
            MAIN.postDelayed(task, millis);
        }

        public void then(Callback callback) {
            MAIN.postDelayed(callback::onFinish, millis);
        }

        public interface Callback {
            void onFinish();
        }
    }
}
