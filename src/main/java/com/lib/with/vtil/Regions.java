/*
 * Snapshots a view's position and size into immutable Bounds wrapped in a Region, which can tell
 * whether two regions start near each other. Nothing updates after the snapshot, so call of again
 * after the view moves.
 */
package com.lib.with.vtil;

import android.view.View;

/**
 * Rectangles of views in their parent's coordinates.
 */
public class Regions {
    /**
     * The view's current bounds; an absent view gives an empty region at 0,0.
     */
    public static Region of(View view) {
        if (view == null) {
            return new Region(new Bounds(0, 0, 0, 0));
        }
        // getX and getY include translation, so a dragged view reports where it is drawn;
        // fractions are cut off.
        return new Region(new Bounds((int) view.getX(), (int) view.getY(), view.getWidth(), view.getHeight()));
    }

    public static class Region {
        private final Bounds bounds;

        Region(Bounds bounds) {
            this.bounds = bounds;
        }

        public Bounds getBounds() {
            return bounds;
        }

        /**
         * True when both origins lie within slop pixels of each other on each axis.
         */
        public boolean isNear(int slop, Region other) {
            // Only the origins count, not the sizes. With slop 10, (100, 200) and (108, 195) are
            // near, but (100, 200) and (111, 200) are not.
            return Math.abs(bounds.x - other.bounds.x) <= slop && Math.abs(bounds.y - other.bounds.y) <= slop;
        }
    }

    public static class Bounds {
        private final int x;
        private final int y;
        private final int width;
        private final int height;

        Bounds(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
