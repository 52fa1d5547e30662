package com.lib.with.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Ticks on the main thread every step seconds for a number of ticks. Each tick reports its
 * number (1, 2, ...) and whether it was the last one.
 */
public class LoopTimer {
    public static Task withLoop(double stepSeconds, int count) {
        return new Task(stepSeconds, count);
    }

    public static class Task {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final long stepMillis;
        private final int count;
        private int done;
        private Listener listener;
        private final Runnable tick = new Runnable() {
            @Override
            public void run() {
                done++;
                boolean last = done >= count;
                if (!last) handler.postDelayed(this, stepMillis);
                listener.onTick(done, last);
            }
        };

        private Task(double stepSeconds, int count) {
            this.stepMillis = (long) (stepSeconds * 1000);
            this.count = count;
        }

        /** Starts ticking; the first tick comes one step after this call. */
        public Task forStart(Listener listener) {
            this.listener = listener;
            done = 0;
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, stepMillis);
            return this;
        }

        public void cancel() {
            handler.removeCallbacks(tick);
        }
    }

    public interface Listener {
        void onTick(int tick, boolean last);
    }
}
