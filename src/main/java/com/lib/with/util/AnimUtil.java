/*
 * TypeAnimator builds its Countdown up front from speed and lines. start() hands the Countdown a
 * listener that forwards each tick as onProgress and the end as onFinish. It returns the animator,
 * so the caller can keep it for cancel().
 */
package com.lib.with.util;

/**
 * Paces a typing animation line by line on the main thread: every speed seconds one more line
 * is done. Each line but the last reports the count of lines done (1, 2, ...); the last one
 * reports the finish. The lines are counted by a TaskTimer.Countdown.
 */
public class AnimUtil {
    public static TypeAnimator create(double speed, int lines) {
        return new TypeAnimator(speed, lines);
    }

    public static class TypeAnimator {
        private final TaskTimer.Countdown countdown;

        private TypeAnimator(double speed, int lines) {
            this.countdown = TaskTimer.countdown(speed, lines);
        }

        public TypeAnimator start(Listener listener) {
            countdown.start(new TaskTimer.Countdown.Listener() {
                @Override
                public void onFinish() {
                    listener.onFinish();
                }

                @Override
                public void onTick(int tick) {
                    listener.onProgress(tick);
                }
            });
            return this;
        }

        public void cancel() {
            // Only passes on to the Countdown that start() runs.
            countdown.cancel();
        }

        public interface Listener {
            void onFinish();

            void onProgress(int progress);
        }
    }
}
