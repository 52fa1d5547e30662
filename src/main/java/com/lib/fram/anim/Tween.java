/*
 * Builds a 300 ms ViewAnimation that places the view at from times its height, shows it, and
 * animates translationY to to times its height before calling back. For example, fromTo(1, 0) on a
 * 200 px view starts 200 px below its place and rises to it.
 */
package com.lib.fram.anim;

import android.content.Context;
import android.view.View;

/**
 * Moves a view up or down between two offsets, each a share of its height (0 is its own place),
 * showing it first.
 */
public class Tween {
    private static final int MILLIS = 300;
    private double from;
    private double to;

    private Tween() {
    }

    public static Tween create() {
        return new Tween();
    }

    public Tween fromTo(double from, double to) {
        this.from = from;
        this.to = to;
        return this;
    }

    public ViewAnimation build() {
        return new ViewAnimation(MILLIS) {
            @Override
            public void play(Context context, final View view, final Callback callback) {
                // A view not yet measured has height 0, so both offsets are 0 and the view only
                // appears.
                if (view == null) return;
                view.setTranslationY((float) (from * view.getHeight()));
                view.setVisibility(View.VISIBLE);
                view.animate().translationY((float) (to * view.getHeight())).setDuration(MILLIS).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFinished();
                    }
                }).start();
            }
        };
    }
}
