/*
 * Posts the flight to the main thread at once and returns the Flight, so the caller can set its
 * end listener before fly reads it. fly converts the dp target to pixels and moves the root by the
 * gap between that position and its current window position, over 500 ms.
 */
package com.lib.fram.animator;

import android.view.View;

import com.lib.view.drawnew.Spot;
import com.lib.with.util.UiHandler;
import com.lib.with.vtil.Dimensions;
import com.lib.with.vtil.ViewEffects;

/**
 * Flies a builder's root to a spot given as a window position in dp.
 */
public class Flights {
    /** The flight starts as soon as the main thread is free, so a listener set now hears it. */
    public static Flight of(ViewEffects.EffectBuilder builder, Spot target) {
        Flight flight = new Flight(builder, target);
        UiHandler.postDelayed(0, flight::fly);
        return flight;
    }

    public static class Flight {
        private final ViewEffects.EffectBuilder builder;
        private final Spot target;
        private Runnable endListener;

        Flight(ViewEffects.EffectBuilder builder, Spot target) {
            this.builder = builder;
            this.target = target;
        }

        public void setOnEndListener(Runnable listener) {
            endListener = listener;
        }

        private void fly() {
            Dimensions dimensions = Dimensions.getInstance(builder.context);
            View root = builder.getRoot();
            // The translation is added to any offset the root already has. For example, a
            // converted target x of 300 with getWindowX() of 100 moves the root 200 px right.
            root.animate().translationXBy(dimensions.toPx(target.getX()) - builder.getWindowX())
                    .translationYBy(dimensions.toPx(target.getY()) - builder.getWindowY()).setDuration(500)
                    .withEndAction(() -> {
                        if (endListener != null) endListener.run();
                    }).start();
        }
    }
}
