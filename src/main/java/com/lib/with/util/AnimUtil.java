package com.lib.with.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Paces a typing animation line by line on the main thread: every speed seconds one more line
 * is done. Each line but the last reports the count of lines done (1, 2, ...); the last one
 * reports the finish.
 */
public class AnimUtil {
    public static TypeAnimator create(double speed, int lines) {
        return new TypeAnimator(speed, lines);
    }

    public static class TypeAnimator {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final long stepMillis;
        private final int lines;
        private int done;
        private Listener listener;
        private final Runnable step = new Runnable() {
            @Override
            public void run() {
                done++;
                if (done < lines) {
                    listener.onProgress(done);
                    handler.postDelayed(this, stepMillis);
                } else {
                    listener.onFinish();
                }
            }
        };

        private TypeAnimator(double speed, int lines) {
            this.stepMillis = (long) (speed * 1000);
            this.lines = lines;
        }

        public TypeAnimator start(Listener listener) {
            this.listener = listener;
            done = 0;
            handler.postDelayed(step, stepMillis);
            return this;
        }

        public void cancel() {
            handler.removeCallbacks(step);
        }

        public interface Listener {
            void onFinish();

            void onProgress(int progress);
        }
    }
}
