/*
 * Drives the gesture views through synthetic touch events and checks what their listeners receive.
 * The two helpers build single-pointer events and send them through the view's full dispatch path,
 * so each view's own touch handling runs as it would on a device. DirectionView is checked with
 * swipes, LineDrawView with one continuous drag, and TapView with separate down events. Each test
 * gathers every listener call in a list, so both the order and the number of reports are checked.
 */
package com.comm.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GestureViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds an event with zero down and event times and no meta state, dispatches it, then
     * recycles it, because obtain hands out pooled instances.
     */
    private static void touch(View view, int action, int x, int y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * A swipe is down, one move at the integer midpoint, then up; for example 100,100 to 300,120
     * moves through 200,110.
     */
    private static void swipe(View view, int fromX, int fromY, int toX, int toY) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(view, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    @Test
    public void directionViewReportsEachSwipeAsItsClockPosition() {
        List<Integer> degrees = new ArrayList<>();
        DirectionView view = new DirectionView(context).setListener(degrees::add);
        // The first swipe is mostly rightward (dx 200, dy 20) and is expected as 3; the next three
        // are mostly up, down and left and are expected as 0, 6 and 9.
        swipe(view, 100, 100, 300, 120);
        swipe(view, 100, 300, 120, 100);
        swipe(view, 100, 100, 80, 300);
        swipe(view, 300, 100, 100, 80);
        assertEquals(Arrays.asList(3, 0, 6, 9), degrees);
    }

    @Test
    public void lineDrawViewReportsThePathDrawnAcrossStrokesInLine() {
        List<String> reports = new ArrayList<>();
        LineDrawView view = new LineDrawView(context, null).init(4, (code, points) -> {
            StringBuilder ids = new StringBuilder(code + ":");
            for (LineDrawView.StrokePoint point : points) ids.append(point.getId());
            reports.add(ids.toString());
        });
        // Strokes 0 to 2 sit in one row at the points 50,50, 150,50 and 250,50 that the drag below
        // passes; stroke 3 sits off that row at 250,250.
        view.addStroke(0, 1, 0, 0, 50, 50, 30, 40, 0xff0000ff)
                .addStroke(1, 1, 1, 0, 150, 50, 30, 40, 0xff0000ff)
                .addStroke(2, 1, 2, 0, 250, 50, 30, 40, 0xff0000ff)
                .addStroke(3, 1, 2, 2, 250, 250, 30, 40, 0xff0000ff);
        touch(view, MotionEvent.ACTION_DOWN, 50, 50);
        // The point 100,50 lies between strokes 0 and 1 and adds no report.
        touch(view, MotionEvent.ACTION_MOVE, 100, 50);
        touch(view, MotionEvent.ACTION_MOVE, 150, 50);
        // Touching stroke 3 adds nothing to the reported path; the next report still only lists 0,
        // 1 and 2.
        touch(view, MotionEvent.ACTION_MOVE, 250, 250);
        touch(view, MotionEvent.ACTION_MOVE, 250, 50);
        // Lifting reports the same path again, with code 1 in place of the 0 used while drawing.
        touch(view, MotionEvent.ACTION_UP, 250, 50);
        assertEquals(Arrays.asList("0:0", "0:01", "0:012", "1:012"), reports);
    }

    @Test
    public void tapViewReportsTheTappableTargetHit() {
        List<Integer> taps = new ArrayList<>();
        TapView view = new TapView(context, null).init(2, 30, (code, target) -> taps.add(code));
        view.addTarget(7, 1, 1, 60, 100, 100, 0xff00ff00)
                .addTarget(8, 0, 2, 60, 200, 100, 0xff00ff00)
                .addTarget(9, 2, 1, 60, 100, 200, 0xff00ff00);
        // Only 7 and 9 are expected: target 8 is touched at its exact point yet never reported,
        // and 160,160 touches no target.
        touch(view, MotionEvent.ACTION_DOWN, 110, 90);
        touch(view, MotionEvent.ACTION_DOWN, 200, 100);
        touch(view, MotionEvent.ACTION_DOWN, 160, 160);
        touch(view, MotionEvent.ACTION_DOWN, 100, 210);
        assertEquals(Arrays.asList(7, 9), taps);
    }
}
