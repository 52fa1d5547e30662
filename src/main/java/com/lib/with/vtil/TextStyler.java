/*
 * Applies text settings to one TextView taken from a ViewHolder: the text part when there is one,
 * and the edit part otherwise. Every setter checks for a missing view first. Sizes go in as
 * pixels, and scaleSize reads the current size, so repeated calls compound.
 */
package com.lib.with.vtil;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * Styles the text part of a group; in a group with an edit part and no text part, the edit
 * part. Every call does nothing when the part is absent.
 */
public class TextStyler {
    final TextView view;

    TextStyler(TextView view) {
        this.view = view;
    }

    public static TextStyler of(ViewHolders.ViewHolder holder) {
        // A holder with neither part gives a styler whose calls all do nothing.
        return new TextStyler(holder.getText() != null ? holder.getText() : holder.getEdit());
    }

    public void setShadow(int radius, int dx, int dy, int color) {
        if (view != null) view.setShadowLayer(radius, dx, dy, color);
    }

    /**
     * Scales the text size to percent of what it is now and returns the new size in pixels;
     * 0 when the part is absent.
     */
    public int scaleSize(int percent) {
        if (view == null) return 0;
        // Example: 40 px at 150 percent gives 60, and a second call at 150 gives 90, because it
        // scales the new size.
        int size = Math.round(view.getTextSize() * percent / 100f);
        setTextSize(size);
        return size;
    }

    /** Size in pixels. */
    public void setTextSize(int size) {
        // COMPLEX_UNIT_PX keeps the value as pixels; the plain setTextSize would read it as sp.
        if (view != null) view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setSizePercent(int percent) {
        scaleSize(percent);
    }

    public void setMaxLines(int lines) {
        if (view != null) view.setMaxLines(lines);
    }

    /** A font family name such as "serif". */
    public void setFont(String family) {
        setTypeface(Typeface.create(family, Typeface.NORMAL));
    }

    public void setTypeface(Typeface typeface) {
        if (view != null) view.setTypeface(typeface);
    }

    public void setText(String text) {
        if (view != null) view.setText(text);
    }

    /** The extra text goes on a second line. */
    public void setText(String text, String extra) {
        // A null extra prints as the word null, through string concatenation.
        setText(text + "\n" + extra);
    }

    public void setBackground(int backgroundRes) {
        if (view != null) view.setBackgroundResource(backgroundRes);
    }

    /** Extra line spacing as a fraction of the line height: 0.2 gives 1.2 lines. */
    public void setSpacing(float extra) {
        // No pixels are added; only the multiplier changes.
        if (view != null) view.setLineSpacing(0f, 1f + extra);
    }

    public void setTextColor(int color) {
        if (view != null) view.setTextColor(color);
    }

    public void setGravity(int gravity) {
        if (view != null) view.setGravity(gravity);
    }

    public void setSingleLine(boolean singleLine) {
        if (view != null) view.setSingleLine(singleLine);
    }

    public void setBold(boolean bold) {
        // Starts from the current typeface so the family stays; bold set to false asks for the
        // NORMAL style of the same family.
        if (view != null) view.setTypeface(Typeface.create(view.getTypeface(), bold ? Typeface.BOLD : Typeface.NORMAL));
    }

    /** Padding on one side: 0 left, 1 top, 2 right, 3 bottom. */
    public void setDrawablePadding(int px, int side) {
        setSidePadding(view, px, side);
    }

    /** Padding on one side of the view, as in setDrawablePadding; nothing when it is null. */
    static void setSidePadding(View view, int px, int side) {
        if (view == null) return;
        // Each side keeps its current padding unless it is the chosen one, so a side outside 0 to
        // 3 changes nothing. Example: side 2 with 8 px sets only the right padding.
        view.setPadding(side == 0 ? px : view.getPaddingLeft(), side == 1 ? px : view.getPaddingTop(),
                side == 2 ? px : view.getPaddingRight(), side == 3 ? px : view.getPaddingBottom());
    }

    public void setPadding(int left, int top, int right, int bottom) {
        if (view != null) view.setPadding(left, top, right, bottom);
    }

    /** Moves the text by dx, dy pixels from its laid-out place. */
    public void setOffset(int dx, int dy) {
        if (view == null) return;
        // Translation moves only the drawing; neighbouring views keep their places.
        view.setTranslationX(dx);
        view.setTranslationY(dy);
    }
}
