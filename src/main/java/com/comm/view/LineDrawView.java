/*
 * Lets the user draw a path through predefined stroke points by touch and passes the path to a
 * listener. init must run before addStroke, since the stroke list is created there; until then,
 * and after release, touch events are not consumed. A press on a grouped stroke starts the path in
 * points. Each move may add a stroke the finger crosses, or cut the path back to one, and keeps a
 * trailing free touch point at the finger. Lifting the finger reports the path and clears it, and
 * onDraw joins consecutive entries of points with lines.
 */
package com.comm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lib.with.ctil.GridPoint;
import com.lib.with.vtil.TouchHelper;

import java.util.ArrayList;

public class LineDrawView extends View {

    /**
     * points holds only the stroke points with id 0 or more, in touch order; code is 0 while
     * drawing, 1 on release and 2 for a press in one-shot mode.
     */
    public interface PathListener {
        void onPathComplete(int code, ArrayList<StrokePoint> points);
    }

    /**
     * Either a registered stroke from addStroke, carrying an id, group, touch coordinates and
     * radii, or a free touch point from the short constructor that follows the finger.
     */
    public static class StrokePoint {
        private Paint paint;
        private int id, group, hitRadius;
        private int x, y;
        private int touchX, touchY;
        private int radius;
        /**
         * Free touch point: id is -1, while group, touch coordinates and radii keep their default
         * 0.
         */
        public StrokePoint(int x, int y, int touchColor, int touchSize) {
            this.id = -1;
            this.x = x;
            this.y = y;
            initPaint(touchColor, touchSize);
        }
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

        public int getTouchX() {
            return this.touchX;
        }

        public int getTouchY() {
            return this.touchY;
        }

        public int getId() {
            return this.id;
        }

        public int getHitRadius() {
            return this.hitRadius;
        }

        public Paint getPaint() {
            return this.paint;
        }

        public int getRadius() {
            return this.radius;
        }

        public int getGroup() {
            return this.group;
        }

        public void setHitRadius(int radius) {
            this.hitRadius = radius;
        }

        public void setGroup(int group) {
            this.group = group;
        }

        public StrokePoint(int id, int group, int tx, int ty, int x, int y, int radius, int hitRadius, int touchColor, int touchSize) {
            this.id = id;
            this.group = group;
            this.touchX = tx;
            this.touchY = ty;
            this.x = x;
            this.y = y;
            this.radius = radius;
            this.hitRadius = hitRadius;
            initPaint(touchColor, touchSize);
        }
    }
    private Context context;
    private PathListener listener;
    /**
     * Only points is created here; strokes stays null until init, and onTouchEvent relies on that
     * null to ignore input.
     */
    private ArrayList<StrokePoint> strokes, points = new ArrayList<>();
    private int viewWidth, viewHeight, lineWidth;

    /**
     * oneShot turns each press on a grouped stroke into an immediate code-2 report with no
     * drawing; disabled swallows touches without acting on them.
     */
    private boolean oneShot, disabled;

    /**
     * Filters out free touch points (id below 0) and stays silent when nothing remains, so a
     * listener never gets an empty path; for [A, free] it passes [A].
     */
    private void notifyListener(int code) {
        if (listener != null) {
            ArrayList<StrokePoint> path = new ArrayList<>();
            for (int i = 0; i < points.size(); i++) {
                if (points.get(i).getId() >= 0) {
                    path.add(points.get(i));
                }
            }
            if (path.size() > 0) {
                listener.onPathComplete(code, path);
            }
        }
    }

    /**
     * Matches by reference, so only the same StrokePoint object taken from strokes counts as
     * already in the path.
     */
    private int indexOfPoint(StrokePoint stroke) {
        for (int i = 0; i < points.size(); i++) {
            if (points.get(i) == stroke) {
                return i;
            }
        }
        return -1;
    }

    // With closedPortion only grouped strokes are tested, against their hit radius.
    private StrokePoint findHitStroke(TouchHelper.TouchPoint p, boolean closedPortion) {
        // Without closedPortion every stroke is tested against its drawing radius; in both modes
        // the first match in insertion order wins.
        for (int i = 0; i < strokes.size(); i++) {
            if (closedPortion && strokes.get(i).getGroup() > 0 || !closedPortion) {
                int r = strokes.get(i).getRadius();
                if (closedPortion) {
                    r = strokes.get(i).getHitRadius();
                }
                if (p.isWithin(strokes.get(i).getX(), strokes.get(i).getY(), r)) {
                    return strokes.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Depends only on the path length: a crossed stroke may be added once the path holds the start
     * stroke and a trailing point.
     */
    private boolean canAddPoint(StrokePoint newPoint) {
        if (points.size() >= 2) {
            return true;
        }
        return false;
    }

    /**
     * Compares with the entry before the last, since during a move the last entry is normally the
     * free touch point. A negative group or a group other than that entry's gives false; otherwise
     * GridPoint.isInLine on the touch coordinates decides.
     */
    private boolean isContinuation(StrokePoint newPoint) {
        if (this.points.size() < 2) {
            return false;
        }
        if (newPoint.getGroup() < 0) {
            return false;
        }
        StrokePoint last = points.get(points.size() - 2);
        if (newPoint.getGroup() == last.getGroup()) {
            return GridPoint.of(last.getTouchX(), last.getTouchY()).isInLine(newPoint.getTouchX(), newPoint.getTouchY());
        }
        return false;
    }

    /**
     * Like isContinuation, but a negative group skips the group check and leaves only the
     * GridPoint.isInLine test.
     */
    private boolean isLooseContinuation(StrokePoint newPoint) {
        if (this.points.size() < 2) {
            return false;
        }
        StrokePoint last = points.get(points.size() - 2);
        if ((newPoint.getGroup() < 0 || newPoint.getGroup() == last.getGroup()) && GridPoint.of(last.getTouchX(), last.getTouchY()).isInLine(newPoint.getTouchX(), newPoint.getTouchY())) {
            return true;
        }
        return false;
    }

    /**
     * Checks only GridPoint.isInLine between the touch coordinates of the entry before the last
     * and the new point, with no group test.
     */
    private boolean isCollinearWithLast(StrokePoint newPoint) {
        if (this.points.size() < 2) {
            return false;
        }
        StrokePoint last = points.get(points.size() - 2);
        return GridPoint.of(last.getTouchX(), last.getTouchY()).isInLine(newPoint.getTouchX(), newPoint.getTouchY());
    }

    /**
     * Removes every entry after maxIndex, walking backwards so removals do not shift indexes still
     * to be visited; with five entries and maxIndex 1, entries 4, 3 and 2 go.
     */
    private void truncatePoints(int maxIndex) {
        for (int i = points.size() - 1; i >= 0; i--) {
            if (i > maxIndex) {
                points.remove(i);
            }
        }
    }

    /**
     * Needs a non-empty path; the new free point takes the last entry's paint colour and the
     * current lineWidth.
     */
    private void appendPoint(TouchHelper.TouchPoint p) {
        StrokePoint last = points.get(points.size() - 1);
        setTouchOrAdd(new StrokePoint(p.getX(), p.getY(), last.getPaint().getColor(), this.lineWidth));
    }

    /**
     * Needs init first. px and py become the touch coordinates used for the in-line tests, cx and
     * cy the centre used for hit tests and drawing.
     */
    public LineDrawView addStroke(int id, int group, int px, int py, int cx, int cy, int radius, int hitRadius, int color) {
        this.strokes.add(new StrokePoint(id, group, px, py, cx, cy, radius, hitRadius, color, this.lineWidth));
        return this;
    }

    /**
     * Drops the stroke list so onTouchEvent stops consuming events until init creates a new one.
     */
    public LineDrawView release() {
        this.strokes = null;
        requestLayout();
        return this;
    }

    public LineDrawView clear() {
        this.strokes.clear();
        return this;
    }

    public LineDrawView setModes(boolean gameDisabled, boolean isOneShot) {
        this.disabled = gameDisabled;
        this.oneShot = isOneShot;
        requestLayout();
        return this;
    }

    public LineDrawView init(int lineWidth, PathListener listener) {
        this.listener = listener;
        this.lineWidth = lineWidth;
        this.strokes = new ArrayList<>();
        return this;
    }
    public LineDrawView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }
    // A trailing free touch point (id < 0) is replaced instead of appended.
    private void setTouchOrAdd(StrokePoint point) {
        // A replacing point with a negative group takes the group of the path's first entry.
        if (points.get(points.size() - 1).getId() < 0) {
            if (point.getGroup() < 0) {
                point.setGroup(points.get(0).getGroup());
            }
            points.set(points.size() - 1, point);
            return;
        }
        points.add(point);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Every segment uses the first entry's paint, so the whole path is drawn in the start
        // stroke's colour.
        if (points != null && points.size() > 1) {
            for (int i = 0; i < points.size() - 1; i++) {
                canvas.drawLine(points.get(i).getX(), points.get(i).getY(), points.get(i + 1).getX(), points.get(i + 1).getY(), points.get(0).getPaint());
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        viewWidth = getWidth();
        viewHeight = getHeight();
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event to other views while no stroke list exists.
        if (strokes == null) {
            return false;
        }
        if (disabled) {
            return true;
        }

        TouchHelper.TouchPoint p = TouchHelper.read(context, event);
        // A press only starts a path on a stroke with a positive group, tested against its hit
        // radius.
        if (p.isDown()) {
            StrokePoint hit = findHitStroke(p, true);
            if (hit != null) {
                points.add(hit);
                if (!oneShot) {
                    notifyListener(0);
                } else {
                    notifyListener(2);
                    points.clear();
                }
            }
        } else if (!oneShot && p.isMove()) {
            // Moves with no started path are consumed but change nothing.
            if (points.size() == 0) {
                return true;
            }
            StrokePoint hit = findHitStroke(p, false);
            // Example: with [A, free], crossing a stroke B in line with A replaces the free point
            // with B, giving [A, B] and then [A, B, free] after appendPoint. A stroke already in
            // the path cuts it back to that stroke, so retracing undoes later entries.
            if (hit != null && isCollinearWithLast(hit)) {
                int idx = indexOfPoint(hit);
                if (idx >= 0) {
                    truncatePoints(idx);
                } else if (canAddPoint(hit)) {
                    setTouchOrAdd(hit);
                }
                notifyListener(0);
            }
            // Runs on every handled move, so the path ends with a free point at the finger.
            appendPoint(p);
        } else if (!oneShot && p.isUp()) {
            // Release reports the path with code 1, and the next gesture starts empty.
            notifyListener(1);
            points.clear();
        }
        invalidate();
        return true;
    }
}
