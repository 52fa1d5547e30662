package com.lib.with.util;

import android.content.Context;

/**
 * String resources.
 */
public class Strings {

    private Strings() {
    }

    public static String get(Context context, int id) {
        return context.getString(id);
    }
}
