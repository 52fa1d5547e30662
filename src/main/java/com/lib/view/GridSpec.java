/*
 * Collects the sizes and frame placement a Grid needs, turning every dp value into pixels through
 * ScreenMetrics as it is set. Cell width and height are fixed at creation. Spacing, width, gravity
 * and bottom margin are set by chained calls on one FrameLayout.LayoutParams that Grid.show passes
 * to addView. Fields are package-visible so GridBuilder reads them directly.
 */
package com.lib.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lib.with.vtil.ScreenMetrics;

/**
 * How a GridBuilder grid sits in its frame: each cell width by height, the spacing between cells,
 * and the grid's width, gravity and bottom margin in the frame (all in dp).
 */
public class GridSpec {

    public static Builder create(Context context, int width, int height) {
        return new Builder(context, width, height);
    }

    public static class Builder {
        private final ScreenMetrics metrics;
        final int width;
        final int height;
        /**
         * Stays 0 unless spacing is called, which leaves cells with no margins.
         */
        int spacing;
        /**
         * Starts as wrap-content with no gravity; alignBottom and centerHorizontal OR their flags
         * in, so calling both gives BOTTOM | CENTER_HORIZONTAL.
         */
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.NO_GRAVITY);

        private Builder(Context context, int width, int height) {
            metrics = ScreenMetrics.from(context);
            this.width = metrics.toPixels(width);
            this.height = metrics.toPixels(height);
        }

        /** The grid is as wide as the frame, its columns sharing the width. */
        public Builder fillWidth() {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }

        public Builder alignBottom() {
            params.gravity |= Gravity.BOTTOM;
            return this;
        }

        public Builder centerHorizontal() {
            params.gravity |= Gravity.CENTER_HORIZONTAL;
            return this;
        }

        public Builder marginBottom(int dp) {
            params.bottomMargin = metrics.toPixels(dp);
            return this;
        }

        public Builder spacing(int dp) {
            spacing = metrics.toPixels(dp);
            return this;
        }
    }
}
