/*
 * Turns a drag on a view into a rectangle: the down point is stored, and on release the listener
 * reports the box between that point and the release point.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * A rectangle drawn by dragging on a view.
 */
public class RectTouch {
    /**
     * Reports the rectangle spanned from the down point to the release point, in the view's
     * coordinates: left, top, width, height.
     */
    public abstract static class Listener implements View.OnTouchListener {
        private float downX;
        private float downY;

        protected Listener(Context context) {
        }

        public abstract void onRect(int x, int y, int width, int height);

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                // Min and abs make the box come out the same whichever way the drag went: down at
                // (50, 80) and up at (20, 100) give 20, 80, 30, 20.
                onRect((int) Math.min(downX, event.getX()), (int) Math.min(downY, event.getY()),
                        (int) Math.abs(event.getX() - downX), (int) Math.abs(event.getY() - downY));
            }
            // Claiming every event keeps the later up event coming to this listener.
            return true;
        }
    }
}
