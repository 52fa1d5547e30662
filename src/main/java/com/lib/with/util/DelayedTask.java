/*
 * Each Timer owns a main-looper Handler; start posts one runnable after delayMillis, and that
 * runnable reposts itself while ticks remain, then calls the listener once.
 */
package com.lib.with.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a listener on the main thread after a number of seconds, or after a number of ticks
 * (passes of the main message loop, so one tick runs it once the current work is done).
 */
public class DelayedTask {
    public static Timer afterTicks(int ticks) {
        return new Timer(ticks, 0);
    }

    public static Timer afterSeconds(double seconds) {
        return new Timer(0, (long) (seconds * 1000));
    }

    public static class Timer {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private int ticks;
        private final long delayMillis;

        private Timer(int ticks, long delayMillis) {
            this.ticks = ticks;
            this.delayMillis = delayMillis;
        }

        public void start(final Listener listener) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // ticks is decremented before the test: afterTicks(3) runs here three times (3
                    // to 2 repost, 2 to 1 repost, 1 to 0 finish), while afterSeconds starts at 0,
                    // drops to -1 and finishes on the first run after the delay.
                    if (--ticks > 0) {
                        handler.post(this);
                    } else {
                        listener.onFinish();
                    }
                }
            }, delayMillis);
        }

        public interface Listener {
            void onFinish();
        }
    }
}
