/*
 * Builds or reuses a GradientDrawable on a group's root view in the constructor, then lets callers
 * change its fill, gradient, outline and transparency. Every setter changes that same drawable,
 * which already is the root's background, so no further setBackground is needed, except in
 * setPressedColor, which wraps it in a state list.
 */
package com.lib.with.vtil;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.ViewGroup;

/**
 * A shaped background on the root of a group: shape 0 is a rectangle with the given corner
 * radius, 1 an oval. Each call reshapes the root's current shaped background, or starts one.
 */
public class BackgroundStyler {
    private final ViewGroup root;
    private final GradientDrawable shape;

    private BackgroundStyler(ViewGroup root, int shapeKind, int radius) {
        this.root = root;
        Drawable current = root.getBackground();
        // mutate keeps changes from reaching other drawables that share its state. A background
        // that is not a GradientDrawable, such as the state list setPressedColor installs, is
        // replaced by a new shape.
        shape = current instanceof GradientDrawable ? (GradientDrawable) current.mutate() : new GradientDrawable();
        shape.setShape(shapeKind == 1 ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        shape.setCornerRadius(radius);
        root.setBackground(shape);
    }

    public static BackgroundStyler of(ViewHolders.ViewHolder holder, int shape, int radius) {
        return new BackgroundStyler(holder.getRoot(), shape, radius);
    }

    public void fill(int color) {
        // fill and setColor make the same call.
        shape.setColor(color);
    }

    /** 0 (clear) to 255 (opaque). */
    public void setAlpha(int alpha) {
        shape.setAlpha(alpha);
    }

    public void setColor(int color) {
        shape.setColor(color);
    }

    public void setGradient(GradientDrawable.Orientation orientation, int... colors) {
        shape.setOrientation(orientation);
        shape.setColors(colors);
    }

    /** The angle in degrees, rounded to the nearest of the eight orientations; 0 runs left to right. */
    public void setGradient(int startColor, int endColor, float angle) {
        GradientDrawable.Orientation[] byAngle = {GradientDrawable.Orientation.LEFT_RIGHT,
                GradientDrawable.Orientation.BL_TR, GradientDrawable.Orientation.BOTTOM_TOP,
                GradientDrawable.Orientation.BR_TL, GradientDrawable.Orientation.RIGHT_LEFT,
                GradientDrawable.Orientation.TR_BL, GradientDrawable.Orientation.TOP_BOTTOM,
                GradientDrawable.Orientation.TL_BR};
        // Rounds to the nearest 45-degree step and wraps into 0..7: 100 gives 2.22, rounded to 2,
        // BOTTOM_TOP; -45 gives -1, wrapped to 7, TL_BR.
        int step = Math.floorMod(Math.round(angle / 45f), 8);
        setGradient(byAngle[step], startColor, endColor);
    }

    public void setGradient(int startColor, int centerColor, int endColor) {
        setGradient(GradientDrawable.Orientation.TOP_BOTTOM, startColor, centerColor, endColor);
    }

    /** A black outline of this width. */
    public void setStrokeWidth(int width) {
        shape.setStroke(width, Color.BLACK);
    }

    public void setStroke(int width, int color) {
        shape.setStroke(width, color);
    }

    public void setStroke(int width, int color, float dash) {
        // The same length for dash and gap, so segments and spaces alternate evenly.
        shape.setStroke(width, color, dash, dash);
    }

    public void setStroke(int width, int color, int gap, float dash) {
        // The platform takes dash width before dash gap, so the arguments go in the reverse of
        // their order here.
        shape.setStroke(width, color, dash, gap);
    }

    /** The shape filled with this colour is shown while the root is pressed. */
    public void setPressedColor(int color) {
        // A copy from the constant state, mutated so its colour change leaves the normal shape
        // untouched.
        GradientDrawable pressed = (GradientDrawable) shape.getConstantState().newDrawable().mutate();
        pressed.setColor(color);
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, pressed);
        // The empty state set matches every state, so it must follow the pressed entry, since a
        // state list takes the first match.
        states.addState(new int[0], shape);
        root.setBackground(states);
    }
}
