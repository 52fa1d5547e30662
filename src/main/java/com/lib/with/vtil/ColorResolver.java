package com.lib.with.vtil;

import android.content.Context;

/**
 * Resolves a colour resource to its colour value.
 */
public class ColorResolver {
    private static final ColorResolver INSTANCE = new ColorResolver();

    public static ColorResolver getInstance() {
        return INSTANCE;
    }

    public int resolve(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
