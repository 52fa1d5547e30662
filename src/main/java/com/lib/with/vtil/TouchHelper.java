/*
 * Reads the masked action and the position of a touch event into an immutable TouchPoint. The
 * point answers whether the event was down, move or up, and whether it lies within a radius of a
 * point.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.MotionEvent;

import com.lib.with.util.Geometry;

/**
 * A touch event read as one point in the view's pixels.
 */
public class TouchHelper {
    public static TouchPoint read(Context context, MotionEvent event) {
        // getX and getY are relative to the view and are cut to whole pixels; masking removes the
        // pointer index from the action.
        return new TouchPoint(event.getActionMasked(), (int) event.getX(), (int) event.getY());
    }

    public static class TouchPoint {
        private final int action;
        private final int x;
        private final int y;

        TouchPoint(int action, int x, int y) {
            this.action = action;
            this.x = x;
            this.y = y;
        }

        public boolean isDown() {
            return action == MotionEvent.ACTION_DOWN;
        }

        public boolean isMove() {
            return action == MotionEvent.ACTION_MOVE;
        }

        public boolean isUp() {
            return action == MotionEvent.ACTION_UP;
        }

        /** True when the point lies within radius pixels of (x, y). */
        public boolean isWithin(int x, int y, int radius) {
            // A point exactly on the edge counts as within.
            return Geometry.get().distance(this.x, this.y, x, y) <= radius;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }
    }
}
