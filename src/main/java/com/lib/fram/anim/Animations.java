/*
 * Chained calls set timing and pop sizes, and each factory method copies them into a Play that
 * animates either alpha or both scales through a list of values. Play takes its duration and delay
 * when it is built, so later changes to the builder do not reach animations already made.
 */
package com.lib.fram.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.View;

/**
 * Fades and size changes that a builder's part plays (the playOn… and play calls of ViewEffects),
 * built from create() with their timing in seconds.
 */
public class Animations {
    private double duration = 0.3;
    private double delay;
    private float[] sizes = {0.5f, 1.2f, 1f};

    private Animations() {
    }

    public static Animations create() {
        return new Animations();
    }

    /** Seconds it runs, then seconds before it starts. */
    public Animations timing(double duration, double delay) {
        this.duration = duration;
        this.delay = delay;
        return this;
    }

    public Animations delay(double seconds) {
        delay = seconds;
        return this;
    }

    public Animations duration(double seconds) {
        duration = seconds;
        return this;
    }

    /** The sizes a pop passes through, as parts of full size. */
    public Animations values(double... sizes) {
        // Replaces the array rather than filling it, so a Play already built by pop keeps the
        // earlier sizes.
        this.sizes = new float[sizes.length];
        for (int i = 0; i < sizes.length; i++) this.sizes[i] = (float) sizes[i];
        return this;
    }

    /** Shows the view, fading it in. */
    public ViewAnimation appear() {
        return new Play(this, false, true, 0f, 1f);
    }

    /** Fades the view out; it keeps its place. */
    public ViewAnimation disappear() {
        return new Play(this, false, false, 1f, 0f);
    }

    /** Shows the view growing through the given percents of full size, e.g. 10, 100, 90. */
    public ViewAnimation enter(int from, int peak, int end) {
        // Percents become fractions, e.g. enter(10, 100, 90) scales through 0.1, 1.0 and 0.9.
        return new Play(this, true, true, from / 100f, peak / 100f, end / 100f);
    }

    /** Swells the view by a fifth and back. */
    public ViewAnimation pulse() {
        // Built without show, so a hidden view stays hidden while it scales.
        return new Play(this, true, false, 1f, 1.2f, 1f);
    }

    /** Shows the view passing through the sizes given to values. */
    public ViewAnimation pop() {
        return new Play(this, true, true, sizes);
    }

    private static class Play extends ViewAnimation {
        private final double duration, delay;
        private final boolean scale, show;
        private final float[] values;

        Play(Animations timing, boolean scale, boolean show, float... values) {
            // The base duration counts only the run time in whole milliseconds, e.g. 0.3 s gives
            // 300; the delay is not included.
            super((int) (timing.duration * 1000));
            duration = timing.duration;
            delay = timing.delay;
            this.scale = scale;
            this.show = show;
            this.values = values;
        }

        @Override
        public void play(Context context, View view, Callback callback) {
            // A null view never reaches the callback.
            if (view == null) return;
            // When scaling, SCALE_X and SCALE_Y move together through the same values; otherwise
            // the values are alpha levels.
            ObjectAnimator animator = scale
                    ? ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.SCALE_X, values),
                            PropertyValuesHolder.ofFloat(View.SCALE_Y, values))
                    : ObjectAnimator.ofFloat(view, View.ALPHA, values);
            animator.setStartDelay((long) (delay * 1000));
            animator.setDuration((long) (duration * 1000));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Only appear, enter and pop make the view visible; disappear and pulse leave
                    // visibility as it is.
                    if (show) view.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Also runs after a cancel, because the animator raises onAnimationEnd then as
                    // well.
                    callback.onFinished();
                }
            });
            animator.start();
        }
    }
}
