package com.lib.with.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread timers in seconds: a one-shot delay, and a countdown of a number of steps that can
 * be paused, resumed and cancelled.
 */
public class TaskTimer {
    public static Delay delay(double seconds) {
        return new Delay(seconds);
    }

    public static Countdown countdown(double stepSeconds, int steps) {
        return new Countdown(stepSeconds, steps);
    }

    public static class Delay {
        private final long delayMillis;

        private Delay(double seconds) {
            this.delayMillis = (long) (seconds * 1000);
        }

        public void start(final Task task) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    task.run();
                }
            }, delayMillis);
        }

        public interface Task {
            void run();
        }
    }

    /**
     * Every step calls onTick with the count of steps done (1, 2, ...); the last step calls
     * onFinish instead.
     */
    public static class Countdown {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final long stepMillis;
        private final int steps;
        private int done;
        private Listener listener;
        private final Runnable tick = new Runnable() {
            @Override
            public void run() {
                done++;
                if (done < steps) {
                    listener.onTick(done);
                    handler.postDelayed(this, stepMillis);
                } else {
                    listener.onFinish();
                }
            }
        };

        private Countdown(double stepSeconds, int steps) {
            this.stepMillis = (long) (stepSeconds * 1000);
            this.steps = steps;
        }

        public Countdown start(Listener listener) {
            this.listener = listener;
            done = 0;
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, stepMillis);
            return this;
        }

        public void cancel() {
            handler.removeCallbacks(tick);
            listener = null;
        }

        public void pause() {
            handler.removeCallbacks(tick);
        }

        /** Goes on with the next step a full step after this call; does nothing once cancelled or finished. */
        public void resume() {
            if (listener != null && done < steps) {
                handler.removeCallbacks(tick);
                handler.postDelayed(tick, stepMillis);
            }
        }

        public interface Listener {
            void onFinish();

            void onTick(int tick);
        }
    }
}
