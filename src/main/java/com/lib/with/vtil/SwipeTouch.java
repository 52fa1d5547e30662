/*
 * Turns one touch, from down to up, into at most one swipe report. The down point and time are
 * stored, and on release the axis with the larger movement picks the direction.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Swipes on a view.
 */
public class SwipeTouch {
    /**
     * Reports each swipe on release: direction 0 left, 1 right, 2 up, 3 down; fast when it took
     * under 300 ms; distance in pixels along that direction. Moves under the touch slop are not
     * swipes.
     */
    public abstract static class Listener implements View.OnTouchListener {
        private final int slop;
        private float downX;
        private float downY;
        private long downTime;

        protected Listener(Context context) {
            // The system touch slop, scaled for this screen's density; smaller moves count as no
            // swipe.
            slop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        public abstract void onSwipe(int direction, boolean fast, int distance);

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // Raw screen coordinates are used, so the swipe is measured correctly even if the
                // view moves under the finger.
                downX = event.getRawX();
                downY = event.getRawY();
                downTime = event.getEventTime();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                boolean fast = event.getEventTime() - downTime < 300;
                // Horizontal wins ties. With slop 16, dx -120 and dy 40 report LEFT with distance
                // 120, while dx 10 and dy 12 report nothing.
                if (Math.abs(dx) >= Math.abs(dy) && Math.abs(dx) > slop) {
                    onSwipe(dx < 0 ? SwipeDirection.LEFT : SwipeDirection.RIGHT, fast, (int) Math.abs(dx));
                } else if (Math.abs(dy) > slop) {
                    onSwipe(dy < 0 ? SwipeDirection.UP : SwipeDirection.DOWN, fast, (int) Math.abs(dy));
                }
            }
            return true;
        }
    }
}
