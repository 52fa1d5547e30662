/*
 * Reads the screen size from the display metrics each time it is asked. Converts dp to pixels
 * through the Dimensions instance for the context.
 */
package com.lib.with.vtil;

import android.content.Context;

/**
 * The screen's size in pixels, and sizes given in dp turned into pixels for this screen.
 */
public class ScreenMetrics {
    private final Context context;
    private final Dimensions dimensions;

    public ScreenMetrics(Context context) {
        this.context = context;
        dimensions = Dimensions.getInstance(context);
    }

    public static ScreenMetrics from(Context context) {
        return new ScreenMetrics(context);
    }

    public int toPixels(int dp) {
        return dimensions.toPx(dp);
    }

    public int width() {
        // The value is read on every call rather than stored.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int height() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
