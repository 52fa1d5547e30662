package com.lib.with.util;

import android.content.Context;

/**
 * Reads a string resource.
 */
public class TextResources {
    public static String getText(Context context, int resId) {
        return context.getString(resId);
    }
}
