/*
 * Reports which of a set of circular tap targets a press lands on. init creates the target list
 * and sets the hit radius and stroke width given to each target added later with addTarget; before
 * init, and after release, touches are not consumed. Only presses are handled. The first target
 * with a positive row whose circle contains the press becomes selected, and it is reported with
 * its id as the code. Nothing beyond the base view is drawn.
 */
package com.comm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lib.with.vtil.TouchHelper;

import java.util.ArrayList;

public class TapView extends View {

    /**
     * code is always the target's own id.
     */
    public interface TapListener {
        void onTap(int code, TapTarget target);
    }

    /**
     * radius holds the hit radius given by TapView.init, and getWidth returns width.
     */
    public static class TapTarget {
        private Paint paint;
        private int id, row, column;
        private int x, y, width;
        private int radius;
        private void initPaint(int touchColor, int touchSize) {
            this.paint = new Paint();
            this.paint.setAntiAlias(true);
            this.paint.setColor(touchColor);
            this.paint.setStrokeWidth(touchSize);
            this.paint.setStyle(Paint.Style.FILL);
        }
        public int getX() {
            return this.x;
        }
        public int getY() {
            return this.y;
        }
        public int getWidth() {
            return this.width;
        }
        public int getId() {
            return this.id;
        }
        public Paint getPaint() {
            return this.paint;
        }
        public int getRadius() {
            return this.radius;
        }
        public int getColumn() {
            return this.column;
        }
        public int getRow() {
            return this.row;
        }
        public TapTarget(int id, int row, int column, int width, int x, int y, int hitRadius, int touchColor, int touchSize) {
            this.id = id;
            this.row = row;
            this.column = column;
            this.width = width;
            this.x = x;
            this.y = y;
            this.radius = hitRadius;
            initPaint(touchColor, touchSize);
        }
    }
    private Context context;
    private TapListener listener;
    private ArrayList<TapTarget> targets;
    /**
     * radius and strokeWidth are read by addTarget when each target is created.
     */
    private int viewWidth, viewHeight, radius, strokeWidth;
    private boolean disabled;
    /**
     * The last target hit; it stays set until another press hits a target.
     */
    private TapTarget selected;
    /**
     * Only called after selected is set; skipped when no listener is set or the list is empty.
     */
    private void notifyListener() {
        if (listener != null && targets.size() > 0) {
            listener.onTap(selected.getId(), selected);
        }
    }
    /**
     * Targets with row 0 or below are never hit; among the rest, the first in insertion order
     * whose radius test passes wins.
     */
    private TapTarget findHitTarget(TouchHelper.TouchPoint p) {
        for (int i = 0; i < targets.size(); i++) {
            if (targets.get(i).getRow() > 0) {
                int r = targets.get(i).getRadius();
                if (p.isWithin(targets.get(i).getX(), targets.get(i).getY(), r)) {
                    return targets.get(i);
                }
            }
        }
        return null;
    }
    /**
     * Needs init first; the target takes the radius and stroke width from init rather than a value
     * of its own.
     */
    public TapView addTarget(int id, int row, int column, int width, int px, int py, int touchColor) {
        this.targets.add(new TapTarget(id, row, column, width, px, py, this.radius, touchColor, this.strokeWidth));
        return this;
    }
    /**
     * Nulls the list so onTouchEvent stops consuming events until init runs again.
     */
    public TapView release() {
        this.targets = null;
        requestLayout();
        return this;
    }

    public TapView clear() {
        this.targets.clear();
        return this;
    }

    public TapView setDisabled(boolean gameDisabled) {
        this.disabled = gameDisabled;
        requestLayout();
        return this;
    }

    public TapView init(int strokeWidth, int radius, TapListener listener) {
        this.listener = listener;
        this.strokeWidth = strokeWidth;
        this.radius = radius;
        this.targets = new ArrayList<>();
        return this;
    }
    public TapView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        viewWidth = getWidth();
        viewHeight = getHeight();
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (targets == null) {
            return false;
        }
        // A disabled view still returns true, so the gesture is consumed without any hit test.
        if (disabled) {
            return true;
        }

        TouchHelper.TouchPoint p = TouchHelper.read(context, event);
        // Moves and releases change nothing; a press that misses every target leaves selected as
        // it was.
        if (p.isDown()) {
            TapTarget hit = findHitTarget(p);
            if (hit != null) {
                selected = hit;
                notifyListener();
            }
        }
        invalidate();
        return true;
    }
}
