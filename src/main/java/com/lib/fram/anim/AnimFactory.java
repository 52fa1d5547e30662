/*
 * Converts three stage lengths from seconds to milliseconds and builds a ViewAnimation that plays
 * them as two chained view property animations: first a scale from zero to full size, then a fade
 * to transparent that waits out the hold as its start delay. The duration it reports is the sum of
 * the three stages.
 */
package com.lib.fram.anim;

import android.content.Context;
import android.view.View;

/**
 * Builds the view animations made of timed stages.
 */
public class AnimFactory {

    private AnimFactory() {
    }

    public static AnimFactory getInstance() {
        return new AnimFactory();
    }

    /**
     * A view that grows in over the first time, stays for the second and fades away over the
     * third (all in seconds); the animation ends with the view gone.
     */
    public Keyframes keyframes(double in, double hold, double out) {
        return new Keyframes(in, hold, out);
    }

    public static class Keyframes {
        private final long in, hold, out;

        private Keyframes(double in, double hold, double out) {
            // Truncated to whole milliseconds, e.g. 0.25 s becomes 250 and 0.0015 s becomes 1.
            this.in = (long) (in * 1000);
            this.hold = (long) (hold * 1000);
            this.out = (long) (out * 1000);
        }

        public ViewAnimation build() {
            return new ViewAnimation((int) (in + hold + out)) {
                @Override
                public void play(Context context, final View view, final Callback callback) {
                    // A null view returns without ever calling the callback.
                    if (view == null) return;
                    view.setAlpha(1f);
                    view.setScaleX(0f);
                    view.setScaleY(0f);
                    view.setVisibility(View.VISIBLE);
                    // The fade is only queued from this stage's end action, so the hold starts
                    // counting once the view is full size. setStartDelay(0) is needed because
                    // view.animate() hands back the same animator each time, and it keeps the hold
                    // delay from an earlier run.
                    view.animate().scaleX(1f).scaleY(1f).setStartDelay(0).setDuration(in).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            view.animate().alpha(0f).setStartDelay(hold).setDuration(out).withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    view.setVisibility(View.GONE);
                                    // Alpha goes back to 1 after hiding so the view is opaque when
                                    // it is next shown.
                                    view.setAlpha(1f);
                                    callback.onFinished();
                                }
                            }).start();
                        }
                    }).start();
                }
            };
        }
    }
}
