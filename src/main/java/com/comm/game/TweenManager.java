/*
 * Tracks a value that moves one step at a time in one of three modes, and turns it into a rating
 * from 1 to 3 plus a matching word. One Tween is cached statically, so its mode, step and value
 * are shared by every caller, and getInstance only swaps its context. setRange must be called
 * first to pick the mode and the total; after that, start advances one step and seek jumps
 * straight to a step.
 */
package com.comm.game;

import android.content.Context;

import com.lib.with.util.MathHelper;
import com.lib.with.util.NumberText;

public class TweenManager {


    private static TweenManager instance = null;
    private static Tween tween = null;
    private TweenManager(){}

    public static Tween getInstance(Context context) {

        if (instance == null) instance = new TweenManager();

        if (tween == null) tween = instance.newTween(context);

        // Runs on every call, so the shared Tween always holds the latest caller's context.
        tween.setContext(context);

        return tween;
    }

    private Tween newTween(Context context) {
        return new Tween(context);
    }

    public class Tween {


        private Tween(Context context) {
            this.context = context;
        }

        Context context = null;

        int mode = 0;

        boolean finished = false;

        int start = 0;

        int step = 0;

        int value = 0;

        /**
         * Each mode passes the total and a step-based amount to MathHelper.percent. Mode 0 uses
         * the step, and mode 1 uses the total minus the step. Mode 2 keeps the value at its
         * starting 100 for the first total steps and then uses twice the total minus the step:
         * with a total of 10, steps 1 to 10 change nothing and step 11 uses 9. Any other mode only
         * advances step.
         */
        public Tween start() {
            ++step;
            if (mode == 0) {
                value = MathHelper.getInstance().percent(start, step);
            } else if (mode == 1) {
                value = MathHelper.getInstance().percent(start, start - step);
            } else if (mode == 2) {
                if (step <= start) {
                    return this;
                }
                value = MathHelper.getInstance().percent(start, start + start - step);
            }
            return this;
        }

        /**
         * Same rules as start, but sets step to level directly.
         */
        public void seek(int level) {
            step = level;
            if (mode == 0) {
                value = MathHelper.getInstance().percent(start, level);
            } else if (mode == 1) {
                value = MathHelper.getInstance().percent(start, start - level);
            } else if (mode == 2) {
                if (level <= start) {
                    return;
                }
                value = MathHelper.getInstance().percent(start, start + start - level);
            }
        }

        public Tween setRange(int newMode, int total) {

            finished = false;

            // Mode 0 starts the value at 0, and modes 1 and 2 start it at 100. Any other mode
            // keeps the previous value, while finished and step are cleared in every case.
            if (newMode == 0) {
                value = 0;
            } else if (newMode == 1 || newMode == 2) {
                value = 100;
            }

            mode = newMode;

            start = total;

            step = 0;

            return this;
        }

        public String getRatingWord() {

            int rating = getRating();

            return (rating == 3) ? ("Excellent") : ((rating == 2) ? ("Great Job") : ("Good Job"));
        }

        public int getStep() {
            return step;
        }

        /**
         * Changed only through setDuration; nothing in this class derives it from step.
         */
        int duration = 0;

        public int getDuration() {
            return duration;
        }

        public String getShortRatingWord() {

            int rating = getRating();

            return (rating == 3) ? ("Excellent") : ((rating == 2) ? ("Great") : ("Good"));
        }

        public int getValue() {
            return value;
        }

        public String getValueText() {
            return NumberText.of(value).format();
        }

        public int getRating() {
            return getRatingFor(value);
        }

        public int getRatingFor(int percent) {

            // Integer division makes the bounds 33 and 66: a value of 33 rates 1, 34 and 66 rate
            // 2, and 67 rates 3. Negative values rate 1.
            if (percent <= 100 / 3) {
                return 1;
            }

            if (percent <= 100 * 2 / 3) {
                return 2;
            }

            return 3;

        }

        public boolean isFinished() {
            return finished;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public Tween setValue(int value) {
            this.value = value;
            return this;
        }

        public void setFinished(boolean finished) {
            this.finished = finished;
        }

        protected void setContext(Context context) {
            this.context = context;
        }
    }
}
