/*
 * Maps the finger's position along one axis of the view to a value from 0 to 100 while the finger
 * is down or moving; up and cancel report nothing.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * A value picked by touching along a view.
 */
public class ValueTouch {
    /**
     * Reports the touch position as a percentage of the view's width (horizontal) or height,
     * 0 to 100, on down and on each move.
     */
    public abstract static class Listener implements View.OnTouchListener {
        private final boolean horizontal;

        protected Listener(Context context, boolean horizontal) {
            this.horizontal = horizontal;
        }

        public abstract void onValue(int value);

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                float position = horizontal ? event.getX() : event.getY();
                int size = horizontal ? view.getWidth() : view.getHeight();
                // Skips views not yet laid out, whose size is 0.
                if (size > 0) {
                    // With a width of 400, x 100 gives 25, and x -20 or x 450, beyond the edges,
                    // clamp to 0 or 100.
                    onValue(Math.max(0, Math.min(100, Math.round(position * 100 / size))));
                }
            }
            return true;
        }
    }
}
