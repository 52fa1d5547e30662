package com.lib.with.vtil;

import android.content.Context;

/**
 * Sizes given in dp, turned into pixels for this screen.
 */
public class ScreenMetrics {
    private final Dimensions dimensions;

    private ScreenMetrics(Context context) {
        dimensions = Dimensions.getInstance(context);
    }

    public static ScreenMetrics from(Context context) {
        return new ScreenMetrics(context);
    }

    public int toPixels(int dp) {
        return dimensions.toPx(dp);
    }
}
