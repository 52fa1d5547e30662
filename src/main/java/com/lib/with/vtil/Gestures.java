/*
 * A shared Gestures instance hands out Gesture objects, each tracking one drag. begin must come
 * first to record the view's position and the pointer's screen position; each track then
 * recomputes the view's target position as the start plus the pointer's travel, read through getX
 * and getY. The scale and snap values are fixed, apart from the limits that limit sets.
 */
package com.lib.with.vtil;

import android.view.MotionEvent;
import android.view.View;

/**
 * Tracks a one-finger drag of a view, and holds the scales a pinch-drag uses.
 */
public class Gestures {
    private static final Gestures INSTANCE = new Gestures();

    public static Gestures getInstance() {
        return INSTANCE;
    }

    public Gesture create() {
        return new Gesture();
    }

    public static class Gesture {
        private int width;
        private int height;
        private float startX;
        private float startY;
        private float downRawX;
        private float downRawY;
        private float x;
        private float y;
        private float minScale = 0.5f;
        private float maxScale = 2f;

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        /** Starts from the view's position and the pointer's screen position. */
        public void begin(View view, MotionEvent event, int[] location) {
            startX = view.getX();
            startY = view.getY();
            x = startX;
            y = startY;
            // Raw coordinates are screen based, so moving the view under the finger does not
            // disturb the measured travel.
            downRawX = event.getRawX();
            downRawY = event.getRawY();
        }

        /** Follows the pointer: the view position moves by the distance the pointer moved. */
        public void track(MotionEvent event) {
            // A view at x 100 with the pointer down at 300 that moves to 340 gives 140.
            x = startX + event.getRawX() - downRawX;
            y = startY + event.getRawY() - downRawY;
        }

        public Gesture limit(float minScale, float maxScale) {
            this.minScale = minScale;
            this.maxScale = maxScale;
            return this;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public float getStartX() {
            return startX;
        }

        public float getStartY() {
            return startY;
        }

        /** Scale while dragging, kept within the limits. */
        public float getDragScale() {
            // A fixed 1.2 clamped into the limits: with limit(0.5f, 1f) it gives 1.
            return Math.max(minScale, Math.min(maxScale, 1.2f));
        }

        public float getReleaseScale() {
            return 1f;
        }

        public boolean isSnapBack() {
            return true;
        }

        /** Seconds. */
        public double getSnapDuration() {
            return 0.2;
        }

        public float getMinScale() {
            return minScale;
        }

        public float getMaxScale() {
            return maxScale;
        }
    }
}
