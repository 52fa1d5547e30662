/*
 * One shared instance, reached through either accessor, that reads colour resources through a
 * context and gives black as the default text colour.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.graphics.Color;

/**
 * Resolves a colour resource to its colour value.
 */
public class ColorResolver {
    private static final ColorResolver INSTANCE = new ColorResolver();

    public static ColorResolver getInstance() {
        return INSTANCE;
    }

    public static ColorResolver shared() {
        return INSTANCE;
    }

    /** The colour of a text no colour was given to. */
    public int getDefaultColor() {
        return Color.BLACK;
    }

    public int resolve(Context context, int colorRes) {
        // Context.getColor applies the context's theme and throws for an unknown resource id.
        return context.getColor(colorRes);
    }
}
