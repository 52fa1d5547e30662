package com.lib.with.util;

import android.content.Context;

/**
 * Reads a string resource.
 */
public class ResourceText {
    public static String get(Context context, int resId) {
        return context.getString(resId);
    }
}
