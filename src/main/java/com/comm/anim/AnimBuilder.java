/*
 * of ignores its context and returns a new builder each time. animate places the view at its start
 * offset, makes it visible and runs one ViewPropertyAnimator from the view's current alpha, scale
 * and rotation to the targets.
 */
package com.comm.anim;

import android.content.Context;
import android.view.View;

/**
 * Moves a view from one offset to another while it fades, grows and turns, over a number of
 * frames (60 to the second).
 */
public class AnimBuilder {
    private static final int FRAMES_PER_SECOND = 60;

    private AnimBuilder() {
    }

    public static AnimBuilder of(Context context) {
        return new AnimBuilder();
    }

    /**
     * The view is shown at offset (startX, startY) and ends at (destX, destY) with the given
     * alpha, scale and rotation in degrees. The listener, which may be null, hears the end.
     */
    public void animate(View view, double alpha, double scale, double rotation, int destX, int destY,
                        int startX, int startY, int frames, final Listener listener) {
        // Translation offsets are relative to the view's laid-out position.
        view.setTranslationX(startX);
        view.setTranslationY(startY);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha((float) alpha).scaleX((float) scale).scaleY((float) scale)
                .rotation((float) rotation).translationX(destX).translationY(destY)
                .setDuration(frames * 1000L / FRAMES_PER_SECOND)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onEnd();
                    }
                }).start();
    }

    public interface Listener {
        void onEnd();
    }
}
