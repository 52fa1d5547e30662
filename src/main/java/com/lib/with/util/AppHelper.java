package com.lib.with.util;

import android.app.Activity;
import android.content.Context;

/**
 * Acts on the app's screen.
 */
public class AppHelper {
    private final Context context;

    private AppHelper(Context context) {
        this.context = context;
    }

    public static AppHelper with(Context context) {
        return new AppHelper(context);
    }

    /**
     * Closes the screen the context belongs to.
     */
    public void finish() {
        if (context instanceof Activity) ((Activity) context).finish();
    }
}
