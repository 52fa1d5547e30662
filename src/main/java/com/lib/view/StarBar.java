/*
 * Fills a FlyingFrame with rows of star cells made from a StarFrame's builder and gives each a tap
 * handler. bind sets the frame up, takes its views and returns a Handle over that list, through
 * which callers count stars, reach them by index or clear the frame. Indices follow the order of
 * the frame's views.
 */
package com.lib.view;

import android.content.Context;
import android.view.ViewGroup;

import com.lib.with.vtil.ViewEffects;
import com.wellerel.vtil.FlyingFrame;

import java.util.List;

/**
 * Rows of tappable stars drawn in the group frameId of root.
 */
public class StarBar {
    private final FlyingFrame frame;
    private final StarFrame star;

    private StarBar(Context context, ViewGroup root, int frameId, StarFrame star) {
        this.frame = new FlyingFrame(context, root, frameId);
        this.star = star;
    }

    public static StarBar create(Context context, ViewGroup root, int frameId, StarFrame star) {
        return new StarBar(context, root, frameId, star);
    }

    /**
     * rows by columns stars; a tap reports the star's index and the star.
     */
    public Handle bind(int rows, int columns, OnTap onTap) {
        frame.setup(rows, columns, star.cell);
        List<ViewEffects.EffectBuilder> stars = frame.views();
        for (int i = 0; i < stars.size(); i++) {
            // A fresh copy of i for each lambda, so each tap reports its own index; the star
            // itself is looked up when the tap happens.
            int index = i;
            stars.get(i).bindClickAction(() -> onTap.onTap(index, stars.get(index)));
        }
        return new Handle(frame, stars);
    }

    public interface OnTap {
        void onTap(int index, ViewEffects.EffectBuilder star);
    }

    public static class Handle {
        private final FlyingFrame frame;
        private final List<ViewEffects.EffectBuilder> stars;

        Handle(FlyingFrame frame, List<ViewEffects.EffectBuilder> stars) {
            this.frame = frame;
            this.stars = stars;
        }

        /**
         * Takes the stars away.
         */
        public void reset() {
            frame.clear();
        }

        public int count() {
            return stars.size();
        }

        public ViewEffects.EffectBuilder at(int index) {
            return stars.get(index);
        }
    }
}
