/*
 * getString reads the text of the string resource with that id from the context.
 */
package com.lib.with.util;

import android.content.Context;

/**
 * Reads a string resource.
 */
public class ResUtil {
    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }
}
