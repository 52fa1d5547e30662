package com.lib.with.util;

import android.content.Context;

/**
 * Texts for the screens: a string resource, or a literal written in the code.
 */
public class Texts {
    public static String get(Context context, int resId) {
        return context.getString(resId);
    }

    /** A literal text is shown as written. */
    public static String of(String text) {
        return text;
    }
}
