package com.lib.fram.animator;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import com.lib.with.vtil.ViewEffects;

/**
 * Moves a builder's root by an offset.
 */
public class MoveAnimator {
    public static Move of(Context context, ViewEffects.EffectBuilder builder) {
        return new Move(builder.getRoot());
    }

    public static class Move {
        private final View view;
        private Runnable end;

        Move(View view) {
            this.view = view;
        }

        /**
         * Moves by dx, dy pixels after delay seconds, over the given seconds, then runs it again
         * repeat more times. With reverse it moves from the offset back to where it is.
         */
        public void start(int repeat, double delay, double seconds, float dx, float dy, TimeInterpolator interpolator,
                boolean reverse) {
            float x = view.getTranslationX();
            float y = view.getTranslationY();
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_X, reverse ? x + dx : x, reverse ? x : x + dx),
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, reverse ? y + dy : y, reverse ? y : y + dy));
            animator.setStartDelay((long) (delay * 1000));
            animator.setDuration((long) (seconds * 1000));
            animator.setInterpolator(interpolator);
            animator.setRepeatCount(repeat);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.start();
        }

        /**
         * The chain of animation(): delay, fadeIn, moveTo (onto the target's place) and onEnd, then
         * start or run.
         */
        public Move delay(double seconds) {
            view.animate().setStartDelay((long) (seconds * 1000));
            return this;
        }

        public Move fadeIn() {
            view.setAlpha(0f);
            view.animate().alpha(1f);
            return this;
        }

        public Move moveTo(double seconds, ViewEffects.EffectBuilder target) {
            int[] from = new int[2];
            int[] to = new int[2];
            view.getLocationOnScreen(from);
            target.getRoot().getLocationOnScreen(to);
            view.animate().setDuration((long) (seconds * 1000)).translationXBy(to[0] - from[0]).translationYBy(to[1] - from[1]);
            return this;
        }

        public Move onEnd(Runnable action) {
            end = action;
            return this;
        }

        public void start() {
            view.animate().withEndAction(end).start();
        }

        public void run() {
            start();
        }
    }
}
