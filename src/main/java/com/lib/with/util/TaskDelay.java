package com.lib.with.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a listener on the main thread after a number of ticks (passes of the main message loop),
 * i.e. once the work already queued, such as a layout pass, is done.
 */
public class TaskDelay {
    public static Runner create(int ticks) {
        return new Runner(ticks);
    }

    public static class Runner {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private int ticks;

        private Runner(int ticks) {
            this.ticks = ticks;
        }

        public void start(final Listener listener) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (--ticks > 0) {
                        handler.post(this);
                    } else {
                        listener.onFinish();
                    }
                }
            });
        }

        public interface Listener {
            void onFinish();
        }
    }
}
