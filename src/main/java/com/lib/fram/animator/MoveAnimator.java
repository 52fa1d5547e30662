/*
 * Animates a view's translation and alpha. moveTo slides the view so its top-left corner lands on
 * a screen point, start shifts it by a fixed offset with repeats, and fadeIn raises its alpha from
 * 0 to 1. The Builder first collects the delay, the slowing factor and the two callbacks, and each
 * animation reads them when it is built, so the setters must be called before the animation. onEnd
 * and moveTo(seconds, target) wrap these pieces for chaining, and the returned Runnable reads the
 * target's place only when it runs.
 */
package com.lib.fram.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.lib.with.vtil.ViewEffects;

/**
 * Moves a builder's root by an offset, or to a place on the screen.
 */
public class MoveAnimator {
    /**
     * The context is not used. Only the builder's root view is animated.
     */
    public static Builder of(Context context, ViewEffects.EffectBuilder builder) {
        return new Builder(builder.getRoot());
    }

    public interface Callbacks {
        interface OnUpdate {
            /** index counts the frames from 0; value is how far the move has got, 0 to 100. */
            void onUpdate(int index, int value);
        }
    }

    public static class Builder {
        private final View view;
        private Listener listener;
        private Callbacks.OnUpdate update;
        /**
         * -1 marks no slowing: moveTo uses a linear pace unless factor is above 0.
         */
        private float factor = -1.0F;
        /**
         * Read by moveTo and fadeIn. start takes its own delay argument instead.
         */
        private double delay;

        Builder(View view) {
            this.view = view;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Shares its name with the end-listener setter, and the argument type picks which callback
         * is kept. One of each is held, and a later call replaces the earlier one.
         */
        public Builder setListener(Callbacks.OnUpdate update) {
            this.update = update;
            return this;
        }

        /** Above 0 the move slows towards its end by that factor; otherwise it keeps one pace. */
        public Builder setFactor(float factor) {
            this.factor = factor;
            return this;
        }

        /** Seconds before moveTo starts. */
        public Builder setDelay(double seconds) {
            delay = seconds;
            return this;
        }

        /**
         * Moves the root over the given seconds so that its top left lands on x, y of the screen.
         */
        public void moveTo(double seconds, int x, int y) {
            // The screen location already includes the current translation, so the end translation
            // is the current one plus the gap to the target. Example: the view sits at screen x
            // 100 with translationX 20 and the target x is 40; it ends at 20 + 40 - 100 = -40,
            // which draws it at x 40.
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            float tx = view.getTranslationX(), ty = view.getTranslationY();
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_X, tx, tx + x - at[0]),
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, ty, ty + y - at[1]));
            // Seconds become milliseconds by truncation: 0.25 gives 250 ms, and 0.0004 gives 0.
            animator.setStartDelay((long) (delay * 1000));
            animator.setDuration((long) (seconds * 1000));
            animator.setInterpolator(factor > 0 ? new DecelerateInterpolator(factor) : new LinearInterpolator());
            // A one-element array lets the lambda keep a frame count. The count restarts at 0 for
            // every moveTo.
            int[] frames = new int[1];
            animator.addUpdateListener(a -> {
                // The update field is read on each frame, so a callback set after the animation
                // starts still takes effect. An animated fraction of 0.5 reports 50.
                if (update != null) update.onUpdate(frames[0]++, Math.round(a.getAnimatedFraction() * 100));
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Reports the translation reached, rounded, not the screen position.
                    if (listener != null) listener.onEnd(Math.round(view.getTranslationX()), Math.round(view.getTranslationY()));
                }
            });
            animator.start();
        }

        /**
         * Moves by dx, dy pixels after delay seconds, over the given seconds, then runs it again
         * repeat more times. With reverse it moves from the offset back to where it is.
         */
        public void start(int repeat, double delay, double seconds, float dx, float dy, TimeInterpolator interpolator,
                boolean reverse) {
            // Both ends come from the translation at call time, so each call moves relative to
            // where the view stands now. A call made while another animation runs starts from that
            // midway point.
            float x = view.getTranslationX();
            float y = view.getTranslationY();
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_X, reverse ? x + dx : x, reverse ? x : x + dx),
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, reverse ? y + dy : y, reverse ? y : y + dy));
            animator.setStartDelay((long) (delay * 1000));
            animator.setDuration((long) (seconds * 1000));
            animator.setInterpolator(interpolator);
            // repeat counts extra runs: 0 plays once and 2 plays three times. With RESTART, each
            // run jumps back to its start value.
            animator.setRepeatCount(repeat);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.start();
        }

        /**
         * The chain of EffectBuilder.animation(): a fade in after the delay, once the returned
         * animation is started; or a move onto the target group's place, made when the returned
         * task runs, and the onEnd action when it has arrived.
         */
        public ViewPropertyAnimator fadeIn() {
            // Alpha is set to 0 at once, before the delay, so the view stays hidden while it
            // waits.
            view.setAlpha(0f);
            return view.animate().setStartDelay((long) (delay * 1000)).alpha(1f);
        }

        public Builder onEnd(Runnable action) {
            // The cast picks the Listener overload, and the arrival position is dropped.
            return setListener((Listener) (x, y) -> action.run());
        }

        public Runnable moveTo(double seconds, ViewEffects.EffectBuilder target) {
            // The target's screen coordinates are read when the task runs, not when it is made.
            return () -> moveTo(seconds, target.getScreenX(), target.getScreenY());
        }

        public interface Listener {
            /** The root's translation where the move ended. */
            void onEnd(int transX, int transY);
        }
    }
}
