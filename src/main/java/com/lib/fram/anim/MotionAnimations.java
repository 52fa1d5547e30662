/*
 * Each call on an Animation records a move kind, a repeat count, a delay and fade timing. attach
 * then drives one ValueAnimator from 0 to 1 over the summed stage times and maps each frame's
 * fraction onto the root's translation, rotation or alpha. The animator is started through
 * RunningAnimators, which first ends any animation still running on the same root.
 */
package com.lib.fram.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import com.lib.with.vtil.Dimensions;
import com.lib.with.vtil.ViewEffects;

/**
 * Attention moves of a builder's root: shake, bounce, wobble, flash and blink. Backward starts
 * each swing the other way. The chained calls only record the move; attach runs it, showing
 * the root, and puts it back at rest when done.
 */
public class MotionAnimations {
    private static final int SHAKE = 0, BOUNCE = 1, WOBBLE = 2, FLASH = 3, BLINK = 4;

    public static Animation forward() {
        return new Animation(true);
    }

    public static Animation backward() {
        return new Animation(false);
    }

    public static class Animation {
        private final boolean forward;
        private int kind;
        /**
         * The number of swings for shake, bounce and wobble, and of dips for flash. Wobble keeps
         * the last count set.
         */
        private int count = 3;
        private double delay;
        private double fadeOut = 0.15;
        private double hold = 0.2;
        private double fadeIn = 0.15;

        Animation(boolean forward) {
            this.forward = forward;
        }

        public void shake() {
            shake(3);
        }

        public void shake(int count) {
            kind = SHAKE;
            this.count = count;
        }

        public void bounce() {
            bounce(3);
        }

        public void bounce(int count) {
            kind = BOUNCE;
            this.count = count;
        }

        public void wobble() {
            kind = WOBBLE;
        }

        public void flash() {
            kind = FLASH;
            count = 2;
        }

        /** Fades out, stays away, fades back, as set by timing. */
        public void blink() {
            kind = BLINK;
        }

        /** Seconds before it starts. */
        public Animation delay(double seconds) {
            delay = seconds;
            return this;
        }

        /** Seconds to fade out, to stay away and to fade back; together they are the duration. */
        public Animation timing(double fadeOut, double hold, double fadeIn) {
            this.fadeOut = fadeOut;
            this.hold = hold;
            this.fadeIn = fadeIn;
            return this;
        }

        public Animation duration(double seconds) {
            // Splits the time evenly, e.g. duration(0.9) sets 0.3 s for each stage.
            return timing(seconds / 3, seconds / 3, seconds / 3);
        }

        public void attach(Context context, ViewEffects.EffectBuilder builder, Runnable end) {
            View root = builder.getRoot();
            // Negated for backward, so every swing starts the other way and wobble's rotation
            // flips sign through signum.
            float unit = Dimensions.getInstance(context).toPx(10) * (forward ? 1 : -1);
            double total = fadeOut + hold + fadeIn;
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setStartDelay((long) (delay * 1000));
            animator.setDuration((long) (total * 1000));
            animator.addUpdateListener(update -> {
                float f = update.getAnimatedFraction();
                // A sine with count full periods over the run, damped linearly to 0 at the end.
                // For example, with count 3 at f = 1/12 the sine is sin(π/2) = 1, so the wave is
                // 11/12 ≈ 0.92.
                float wave = (float) Math.sin(f * Math.PI * 2 * count) * (1 - f);
                // Bounce negates the absolute wave, so the root only rises. Flash dips alpha to
                // 0.2 wherever |sin(f·π·count)| is 1, e.g. at f = 0.25 and 0.75 for count 2. Blink
                // turns the fraction back into seconds.
                if (kind == SHAKE) root.setTranslationX(wave * unit);
                else if (kind == BOUNCE) root.setTranslationY(-Math.abs(wave) * unit);
                else if (kind == WOBBLE) root.setRotation(wave * 8 * Math.signum(unit));
                else if (kind == FLASH) root.setAlpha(1 - 0.8f * (float) Math.abs(Math.sin(f * Math.PI * count)));
                else root.setAlpha(blinkAlpha(f * total));
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    root.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Resets every property any kind touches, so the root is at rest before end
                    // runs, including when a later animation ends this one early.
                    root.setTranslationX(0f);
                    root.setTranslationY(0f);
                    root.setRotation(0f);
                    root.setAlpha(1f);
                    end.run();
                }
            });
            RunningAnimators.start(root, animator);
        }

        private float blinkAlpha(double seconds) {
            // Works piecewise on elapsed seconds: a linear fade out, zero through the hold, then a
            // linear fade in capped at 1. With the defaults at 0.42 s it returns (0.42 − 0.35) /
            // 0.15 ≈ 0.47.
            if (seconds < fadeOut) return (float) (1 - seconds / fadeOut);
            if (seconds < fadeOut + hold) return 0f;
            return (float) Math.min(1, (seconds - fadeOut - hold) / fadeIn);
        }
    }
}
