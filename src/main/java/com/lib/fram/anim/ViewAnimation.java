/*
 * Serves as the base that Play, Keyframes and Tween override in play. By default play drives every
 * transform back to identity with one property animation, and apply does the same at once.
 */
package com.lib.fram.anim;

import android.content.Context;
import android.view.View;

import com.lib.with.vtil.ViewEffects;

/**
 * Brings a view to its rest pose (shown, opaque, unscaled, unturned, in its laid-out place)
 * over the given number of milliseconds.
 */
public class ViewAnimation {
    private final int millis;

    public ViewAnimation(int millis) {
        this.millis = millis;
    }

    /** Puts the builder's root at rest at once. */
    public void apply(Context context, ViewEffects.EffectBuilder builder) {
        View root = builder.getRoot();
        // Cancels any property animation still running, so it cannot move the root away again
        // after the reset. Visibility is left as it is.
        root.animate().cancel();
        root.setAlpha(1f);
        root.setScaleX(1f);
        root.setScaleY(1f);
        root.setRotation(0f);
        root.setTranslationX(0f);
        root.setTranslationY(0f);
    }

    /** Shows the view and moves it to rest; the callback runs when it gets there. */
    public void play(Context context, View view, Callback callback) {
        if (view == null) return;
        view.setVisibility(View.VISIBLE);
        // withEndAction runs only when the animation completes, not when it is canceled, so a
        // cancel means the callback is never called.
        view.animate().alpha(1f).scaleX(1f).scaleY(1f).rotation(0f).translationX(0f).translationY(0f)
                .setDuration(millis).withEndAction(callback::onFinished).start();
    }

    public void play(Context context, ViewEffects.EffectBuilder builder, Callback callback) {
        play(context, builder.getRoot(), callback);
    }

    public interface Callback {
        void onFinished();
    }
}
