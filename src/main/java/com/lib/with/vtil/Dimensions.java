/*
 * Reads the density once at creation; both directions multiply or divide by it and round to the
 * nearest whole number.
 */
package com.lib.with.vtil;

import android.content.Context;

/**
 * Converts between dp and pixels with the screen density.
 */
public class Dimensions {
    private final float density;

    private Dimensions(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static Dimensions getInstance(Context context) {
        return new Dimensions(context);
    }

    public int toPx(int dp) {
        return Math.round(dp * density);
    }

    public int toDp(int px) {
        // Rounding both ways need not round-trip: at density 1.5, 4 px gives 3 dp, which converts
        // back to 5 px.
        return Math.round(px / density);
    }
}
