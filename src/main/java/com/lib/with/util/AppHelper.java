package com.lib.with.util;

import android.app.Activity;
import android.content.Context;

/**
 * Closes the app's current screen.
 */
public class AppHelper {
    private final Context context;

    private AppHelper(Context context) {
        this.context = context;
    }

    public static AppHelper with(Context context) {
        return new AppHelper(context);
    }

    public void finish() {
        Activity activity = ActivityUtil.activityOf(context);
        if (activity != null) activity.finish();
    }
}
