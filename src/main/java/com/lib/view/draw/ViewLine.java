/*
 * A custom view that strokes a list of segments on every draw, setting the shared anti-aliased
 * paint's colour and width per segment. setLines swaps the list in without redrawing, so redraw
 * must follow; clearLines swaps in an empty list and redraws at once.
 */
package com.lib.view.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * A view that draws straight line segments, each with its own colour and stroke width.
 */
public class ViewLine extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayList<Segment> lines = new ArrayList<>();

    public ViewLine(Context context) {
        super(context);
    }

    public ViewLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The segments drawn from the next redraw on. */
    public ViewLine setLines(ArrayList<Segment> lines) {
        // The caller's list is kept, not copied, so changes made to it later show on the next
        // draw.
        this.lines = lines;
        return this;
    }

    public void redraw() {
        invalidate();
    }

    public void clearLines() {
        lines = new ArrayList<>();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Segment s : lines) {
            paint.setColor(s.color);
            paint.setStrokeWidth(s.width);
            canvas.drawLine(s.startX, s.startY, s.endX, s.endY, paint);
        }
    }

    /** One segment in the view's own pixels. */
    public static class Segment {
        final int color;
        final int width;
        /**
         * Endpoints start at 0, so a segment drawn before they are set is a zero-length line at
         * the view's top-left corner.
         */
        int startX, startY, endX, endY;

        public Segment(int color, int width) {
            this.color = color;
            this.width = width;
        }

        public void setStartX(int x) {
            startX = x;
        }

        public void setEndX(int x) {
            endX = x;
        }

        public void setStartY(int y) {
            startY = y;
        }

        public void setEndY(int y) {
            endY = y;
        }
    }
}
