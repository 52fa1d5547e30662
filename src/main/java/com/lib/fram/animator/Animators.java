/*
 * A Controller builds an ObjectAnimator from a spec when start is called and keeps it. cancel,
 * pause, resume, reverse, end and restart act on the latest animator and do nothing before the
 * first start. Listener events go through report, which tags each one with a phase number.
 */
package com.lib.fram.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

/**
 * Runs an AnimatorSpec on a view and lets the caller control it while it runs.
 */
public class Animators {
    /**
     * The context is not used; each call gives a new controller.
     */
    public static Controller of(Context context, View view) {
        return new Controller(view);
    }

    public static class Controller {
        private final View view;
        private ValueAnimator animator;
        /**
         * Listeners can be set before or after start, because they are read only when each event
         * fires.
         */
        private UpdateListener updateListener;
        private EndListener endListener;

        Controller(View view) {
            this.view = view;
        }

        public Controller setUpdateListener(UpdateListener listener) {
            updateListener = listener;
            return this;
        }

        public Controller setEndListener(EndListener listener) {
            endListener = listener;
            return this;
        }

        /** Starts the animation; an absent view animates nothing. */
        public Controller start(AnimatorSpec spec) {
            if (view == null) return this;
            // The property is found by name on the view through reflection, e.g. "alpha" resolves
            // to setAlpha.
            animator = ObjectAnimator.ofFloat(view, spec.property, spec.from, spec.to);
            animator.setDuration((long) (spec.seconds * 1000));
            animator.addUpdateListener(update -> report(1, update));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    report(0, animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The end report comes before endListener. Both also run after cancel or end,
                    // since the animator raises onAnimationEnd in those cases too.
                    report(2, animation);
                    if (endListener != null) endListener.onEnd();
                }
            });
            animator.start();
            return this;
        }

        private void report(int phase, Animator source) {
            // animator is the controller's current animator; source is the one raising the event.
            if (updateListener != null) updateListener.onUpdate(phase, animator, source);
        }

        public void cancel() {
            if (animator != null) animator.cancel();
        }

        public void pause() {
            if (animator != null) animator.pause();
        }

        public void resume() {
            if (animator != null) animator.resume();
        }

        public void reverse() {
            if (animator != null) animator.reverse();
        }

        public void end() {
            if (animator != null) animator.end();
        }

        /** Runs it again from the start. */
        public void restart() {
            if (animator != null) animator.start();
        }

        public interface UpdateListener {
            /** phase is 0 at the start, 1 on each frame and 2 at the end. */
            void onUpdate(int phase, ValueAnimator animator, Animator source);
        }

        public interface EndListener {
            void onEnd();
        }
    }
}
