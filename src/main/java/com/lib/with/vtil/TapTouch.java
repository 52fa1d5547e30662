/*
 * Counts taps into runs by comparing each release time with the previous one. The count and the
 * time live in the listener, so views sharing one instance share one run.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Taps on a view, counted in runs.
 */
public class TapTouch {
    /**
     * Reports each tap with the number of taps in the run so far: 1, then 2 for a second tap
     * within the double-tap timeout, and so on.
     */
    public abstract static class Listener implements View.OnTouchListener {
        private int taps;
        private long lastUp;

        protected Listener(Context context) {
        }

        public abstract void onTap(int taps);

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                long now = event.getEventTime();
                // With a 300 ms timeout, releases at 1000, 1200 and 1600 ms give counts of 1, 2
                // and 1.
                taps = taps > 0 && now - lastUp <= ViewConfiguration.getDoubleTapTimeout() ? taps + 1 : 1;
                lastUp = now;
                onTap(taps);
            }
            return true;
        }
    }
}
