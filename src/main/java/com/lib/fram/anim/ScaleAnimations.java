/*
 * Chained calls record a kind and timing on an Animation, and attach turns them into one
 * ValueAnimator whose value is copied to both scales of the root on each frame. The kind and
 * direction decide the value range and whether the root is shown at the start or hidden at the
 * end. The animator is started through RunningAnimators, which first ends whatever is still
 * running on that root.
 */
package com.lib.fram.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import com.lib.with.vtil.ViewEffects;

/**
 * Scale animations of a builder's root. Forward grows, backward shrinks. The chained calls only
 * record the animation; attach runs it.
 */
public class ScaleAnimations {
    public static Animation forward() {
        return new Animation(true);
    }

    public static Animation backward() {
        return new Animation(false);
    }

    public static class Animation {
        private final boolean forward;
        private double delay;
        private double duration = 0.3;
        /** 0 play in its direction, 1 enter, 2 exit, 3 pulse. */
        private int kind;

        Animation(boolean forward) {
            this.forward = forward;
        }

        /** Seconds before it starts. */
        public Animation delay(double seconds) {
            delay = seconds;
            return this;
        }

        /** Seconds it runs. */
        public Animation duration(double seconds) {
            duration = seconds;
            return this;
        }

        /** Forward grows the root in from nothing; backward shrinks it away. */
        public void play() {
            kind = 0;
        }

        public void start() {
            play();
        }

        /** Shows the root, growing from nothing. */
        public void enter() {
            kind = 1;
        }

        /** Shrinks the root to nothing, then hides it. */
        public void exit() {
            kind = 2;
        }

        /** Swells (forward) or dips (backward) and comes back. */
        public void pulse() {
            kind = 3;
        }

        public void attach(Context context, ViewEffects.EffectBuilder builder, Runnable end) {
            View root = builder.getRoot();
            // grow and hide are never both true. Kind 0 takes its meaning from the direction,
            // while enter and exit ignore it, e.g. backward().enter() still grows from 0.
            boolean grow = kind == 1 || (kind == 0 && forward);
            boolean hide = kind == 2 || (kind == 0 && !forward);
            // Only pulse uses this value: forward goes 1 → 1.2 → 1 and backward goes 1 → 0.8 → 1.
            float swing = forward ? 1.2f : 0.8f;
            ValueAnimator animator = kind == 3 ? ValueAnimator.ofFloat(1f, swing, 1f)
                    : grow ? ValueAnimator.ofFloat(0f, 1f) : ValueAnimator.ofFloat(1f, 0f);
            animator.setStartDelay((long) (delay * 1000));
            animator.setDuration((long) (duration * 1000));
            animator.addUpdateListener(update -> {
                float scale = (float) update.getAnimatedValue();
                root.setScaleX(scale);
                root.setScaleY(scale);
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Every kind except a hide is shown at the start, pulse included.
                    if (!hide) root.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (hide) root.setVisibility(View.GONE);
                    // Scale returns to 1 on every end, so a shrink that hides leaves the view full
                    // size for its next show, and an exit ended early by a later animation still
                    // hides the root.
                    root.setScaleX(1f);
                    root.setScaleY(1f);
                    end.run();
                }
            });
            RunningAnimators.start(root, animator);
        }
    }
}
