/*
 * Reuses TextStyler's calls on a group's button by handing that view to the parent constructor,
 * and adds padding and icon sizing.
 */
package com.lib.with.vtil;

import android.graphics.drawable.Drawable;

/**
 * Styles the button part of a group, as TextStyler does the text part.
 */
public class ButtonStyler extends TextStyler {
    private ButtonStyler(ViewHolders.ViewHolder holder) {
        super(holder.getButton());
    }

    public static ButtonStyler of(ViewHolders.ViewHolder holder) {
        return new ButtonStyler(holder);
    }

    public void setPadding(int horizontal, int vertical) {
        // Horizontal goes to the first and third sides, vertical to the second and fourth.
        setPadding(horizontal, vertical, horizontal, vertical);
    }

    /** Sizes the button's compound drawables to size pixels square. */
    public void setIconSize(int size) {
        if (view == null) return;
        // Start, top, end and bottom, with null for a side that has none.
        Drawable[] drawables = view.getCompoundDrawablesRelative();
        for (Drawable drawable : drawables) {
            if (drawable != null) drawable.setBounds(0, 0, size, size);
        }
        // Setting them back makes the view lay out with the new bounds, which this setter uses as
        // given.
        view.setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
