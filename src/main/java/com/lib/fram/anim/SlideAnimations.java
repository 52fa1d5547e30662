/*
 * The direction calls record a side on an Animation, and attach measures the root along that axis
 * and runs a 300 ms ValueAnimator on its translation. The animator is started through
 * RunningAnimators, so a slide out still running is ended, which hides and resets the root, before
 * a slide in begins.
 */
package com.lib.fram.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import com.lib.with.vtil.ScreenMetrics;
import com.lib.with.vtil.ViewEffects;

/**
 * Slides of a builder's root by its own size. Forward slides it in, moving the given way, and
 * shows it; backward slides it out the given way, then hides it. The direction call only
 * records the side; attach runs the slide.
 */
public class SlideAnimations {
    public static Animation forward() {
        return new Animation(true);
    }

    public static Animation backward() {
        return new Animation(false);
    }

    public static class Animation {
        private final boolean forward;
        /** Unit movement: -1 or 1 on x, or on y when vertical. */
        private int way = -1;
        private boolean vertical;

        Animation(boolean forward) {
            this.forward = forward;
        }

        public void left() {
            way = -1;
            vertical = false;
        }

        public void right() {
            way = 1;
            vertical = false;
        }

        public void up() {
            way = -1;
            vertical = true;
        }

        public void down() {
            way = 1;
            vertical = true;
        }

        public void attach(Context context, ViewEffects.EffectBuilder builder, Runnable end) {
            View root = builder.getRoot();
            int size = vertical ? root.getHeight() : root.getWidth();
            // A root not yet measured has size 0, so it falls back to the screen width or height
            // from ScreenMetrics and still starts well away from its place.
            if (size == 0) {
                size = vertical ? ScreenMetrics.from(context).height() : ScreenMetrics.from(context).width();
            }
            float offset = way * size;
            // Forward starts offset against the way and comes to 0, so it moves the given way. For
            // example, right() on a 400 px root goes from −400 to 0 and enters from the left.
            // Backward goes from 0 to +offset.
            ValueAnimator animator = forward ? ValueAnimator.ofFloat(-offset, 0f) : ValueAnimator.ofFloat(0f, offset);
            animator.setDuration(300);
            animator.addUpdateListener(update -> {
                float value = (float) update.getAnimatedValue();
                if (vertical) root.setTranslationY(value); else root.setTranslationX(value);
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (forward) root.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Only a slide out clears translation; a slide in already ends at 0.
                    if (!forward) {
                        root.setVisibility(View.GONE);
                        root.setTranslationX(0f);
                        root.setTranslationY(0f);
                    }
                    end.run();
                }
            });
            RunningAnimators.start(root, animator);
        }
    }
}
