/*
 * Changes the root ViewGroup of a ViewHolder: its layout params, padding, minimum size,
 * background, foreground, rounded clipping, elevation and a press effect by scaling or tinting.
 * Every layout change goes through params() and ends with setLayoutParams, so the change takes
 * effect. The foreground slot is shared, so setForeground and setPressColor each replace what the
 * other set.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Styles the root of a group.
 */
public class RootStyler {
    private final ViewGroup root;

    private RootStyler(ViewGroup root) {
        this.root = root;
    }

    public static RootStyler of(ViewHolders.ViewHolder holder) {
        return new RootStyler(holder.getRoot());
    }

    /**
     * Uses the root's own params when it has them, so edits keep the parent's params type.
     * Otherwise it returns a fresh object, which becomes the root's only once a caller sets it.
     */
    private ViewGroup.LayoutParams params() {
        ViewGroup.LayoutParams params = root.getLayoutParams();
        return params != null ? params : new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setMargin(int margin) {
        // Keeps the current size and passes -1 for gravity and weight, so only the margins change.
        setLayout(params().width, params().height, margin, -1, -1);
    }

    public void setSize(int width, int height) {
        ViewGroup.LayoutParams params = params();
        params.width = width;
        params.height = height;
        root.setLayoutParams(params);
    }

    /** Width as a share of the screen width. */
    public void setWidthRatio(Context context, double ratio) {
        // Example: a screen 1080 pixels wide and a ratio of 0.8 give a width of 864; the height
        // stays as it is.
        setSize((int) (ScreenMetrics.from(context).width() * ratio), params().height);
    }

    /** The root shrinks to scale while pressed; a scale of 1 turns the effect off. */
    public void setPressScale(float scale, int duration) {
        root.setOnTouchListener((view, event) -> {
            int action = event.getActionMasked();
            // Down shrinks the root to scale, and up and cancel both return it to 1, so a drag off
            // the view cannot leave it shrunk.
            float target = action == MotionEvent.ACTION_DOWN ? scale : 1f;
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP
                    || action == MotionEvent.ACTION_CANCEL) {
                view.animate().scaleX(target).scaleY(target).setDuration(duration).start();
            }
            // Returning false lets the view's own touch handling, such as clicks, still run.
            return false;
        });
    }

    public void setPressScale(float scale) {
        // Uses a default of 100 ms for the scale animation.
        setPressScale(scale, 100);
    }

    public void setBackground(int backgroundRes) {
        root.setBackgroundResource(backgroundRes);
    }

    /** The root's own gravity for its children, and its gravity in its parent. */
    public void setGravity(int gravity, int layoutGravity) {
        // Only LinearLayout and FrameLayout roots take the first value; for any other group it is
        // dropped.
        if (root instanceof LinearLayout) {
            ((LinearLayout) root).setGravity(gravity);
        } else if (root instanceof FrameLayout) {
            ((FrameLayout) root).setForegroundGravity(gravity);
        }
        // The second value goes to the params as gravity in the parent, with margin and weight
        // left as they are.
        setLayout(params().width, params().height, -1, layoutGravity, -1);
    }

    /**
     * Width and height, then margin, gravity in the parent and weight; a negative margin,
     * gravity or weight leaves that value as it is.
     */
    public void setLayout(int width, int height, int margin, int gravity, int weight) {
        ViewGroup.LayoutParams params = params();
        params.width = width;
        params.height = height;
        // A margin of 0 still applies and clears the margins; only a negative value skips them.
        if (params instanceof ViewGroup.MarginLayoutParams && margin >= 0) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(margin, margin, margin, margin);
        }
        if (params instanceof FrameLayout.LayoutParams && gravity >= 0) {
            ((FrameLayout.LayoutParams) params).gravity = gravity;
        }
        // LinearLayout.LayoutParams is itself a MarginLayoutParams, so a root inside a
        // LinearLayout takes margin, gravity and weight together.
        if (params instanceof LinearLayout.LayoutParams) {
            if (gravity >= 0) ((LinearLayout.LayoutParams) params).gravity = gravity;
            if (weight >= 0) ((LinearLayout.LayoutParams) params).weight = weight;
        }
        // Setting the params again asks for a new layout; editing the object alone would not.
        root.setLayoutParams(params);
    }

    /** Clips the root to rounded corners of the given radius in pixels. */
    public void setCornerRadius(int radius) {
        clipCorners(root, radius);
    }

    /** Clips the view to rounded corners of the given radius in pixels; 0 leaves them square. */
    public static void clipCorners(View target, int radius) {
        target.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is read at draw time from the view's current size, so the corners
                // follow later size changes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // A radius of 0 turns clipping off rather than clipping to a square outline.
        target.setClipToOutline(radius > 0);
    }

    public void setBackgroundColor(int color) {
        root.setBackgroundColor(color);
    }

    public void setForeground(int foregroundRes) {
        // 0 clears the foreground instead of looking up a resource.
        root.setForeground(foregroundRes == 0 ? null : root.getContext().getDrawable(foregroundRes));
    }

    /** While pressed, the colour covers the root at the given opacity (0 to 1). */
    public void setPressColor(int color, float opacity) {
        StateListDrawable states = new StateListDrawable();
        // Opacity scales the colour's own alpha: red with alpha 0x80 at opacity 0.5 gives alpha
        // 64.
        int alpha = Math.round(Color.alpha(color) * opacity);
        states.addState(new int[]{android.R.attr.state_pressed},
                new ColorDrawable(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))));
        // The empty state set matches every state, so it must come after the pressed one, or the
        // pressed colour would never be chosen.
        states.addState(new int[0], new ColorDrawable(Color.TRANSPARENT));
        root.setForeground(states);
    }

    public void clearBackground() {
        root.setBackground(null);
    }

    public void setPadding(int padding) {
        root.setPadding(padding, padding, padding, padding);
    }

    public void setMinHeight(int height) {
        root.setMinimumHeight(height);
    }

    public void setMinWidth(int width) {
        root.setMinimumWidth(width);
    }

    public void setElevation(int elevation) {
        root.setElevation(elevation);
    }
}
