package com.lib.with.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Reaches the activity that hosts a view's context.
 */
public class ActivityUtil {
    private final Context context;

    private ActivityUtil(Context context) {
        this.context = context;
    }

    public static ActivityUtil of(Context context) {
        return new ActivityUtil(context);
    }

    /** The hosting activity, found through any context wrappers. */
    public ActivityUtil host() {
        return new ActivityUtil(activityOf(context));
    }

    /** Closes the hosting screen; nothing happens for a context without an activity. */
    public void finishScreen() {
        Activity activity = activityOf(context);
        if (activity != null) activity.finish();
    }

    /** The activity behind a context, or null when there is none. */
    static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
