/*
 * after makes a Task holding its own main-looper Handler and the delay in milliseconds; run or
 * onDone posts one action and remembers it in pending so cancel can remove it.
 */
package com.lib.with.util;

import android.os.Handler;
import android.os.Looper;

/**
 * A one-shot timer on the main thread, given in seconds, that can be cancelled before it fires.
 */
public class DelayTimer {
    public static Task after(double seconds) {
        return new Task(seconds);
    }

    public static class Task {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final long delayMillis;
        private Runnable pending;

        private Task(double seconds) {
            // The cast truncates: 1.5 seconds gives 1500 ms, and anything below 0.001 seconds
            // gives 0.
            this.delayMillis = (long) (seconds * 1000);
        }

        public Task run(Runnable action) {
            // Cancelling first keeps at most one action pending per Task, so calling run again
            // replaces the earlier action instead of adding a second one.
            cancel();
            pending = action;
            handler.postDelayed(action, delayMillis);
            return this;
        }

        public Task onDone(final Callback callback) {
            return run(new Runnable() {
                @Override
                public void run() {
                    callback.onTimeout();
                }
            });
        }

        public void cancel() {
            if (pending != null) handler.removeCallbacks(pending);
            pending = null;
        }

        public interface Callback {
            void onTimeout();
        }
    }
}
