/*
 * Turns one touch stream into calls to four abstract hooks: start on finger down, move on each
 * drag, swipe when the SwipeTouch listener detects one, and end on lift or cancel. Every event is
 * passed to that listener after its point is recorded, so a swipe reports the point of the event
 * that finished it. The index passed to the hooks is always 0.
 */
package com.lib.frag.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lib.with.vtil.SwipeDirection;
import com.lib.with.vtil.SwipeTouch;

/**
 * A view that reads one finger's gestures: the start, each move (with the point where it went
 * down), a swipe when it lifts, and the end. A swipe gives its SwipeDirection on the axis it went
 * along (triX left or right, triY up or down) and -1 on the other.
 */
public abstract class GestureView extends View {
    private float startX;
    private float startY;
    private float endX;
    private float endY;
    private final SwipeTouch.Listener swipes;

    public GestureView(Context context) {
        this(context, null);
    }

    public GestureView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        swipes = new SwipeTouch.Listener(context) {
            @Override
            public void onSwipe(int direction, boolean fast, int distance) {
                boolean across = direction == SwipeDirection.LEFT || direction == SwipeDirection.RIGHT;
                // The listener's fast and distance values are not passed on.
                GestureView.this.onSwipe(0, across ? direction : -1, across ? -1 : direction, endX, endY);
            }
        };
    }

    public abstract void onGestureStart();

    public abstract void onSwipe(int index, int triX, int triY, float x, float y);

    public abstract void onMove(int index, int action, float x, float y, float startX, float startY);

    public abstract void onGestureEnd();

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            startX = event.getX();
            startY = event.getY();
            onGestureStart();
        } else if (action == MotionEvent.ACTION_MOVE) {
            onMove(0, action, event.getX(), event.getY(), startX, startY);
        }
        // Stored before swipes.onTouch runs, so an onSwipe raised from inside that call reads this
        // event's point rather than the previous one.
        endX = event.getX();
        endY = event.getY();
        swipes.onTouch(this, event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            onGestureEnd();
        }
        // Returning true claims the whole gesture, so move and up events keep arriving after the
        // down.
        return true;
    }
}
