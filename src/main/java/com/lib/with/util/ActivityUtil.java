/*
 * Every lookup goes through activityOf(), which unwraps a context until it reaches an Activity.
 * The start methods use it to choose between a result start, a plain start and a new-task start.
 */
package com.lib.with.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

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
        // The found activity may be null; the new helper then holds a null context, and
        // finishScreen() does nothing.
        return new ActivityUtil(activityOf(context));
    }

    /** Closes the hosting screen; nothing happens for a context without an activity. */
    public void finishScreen() {
        Activity activity = activityOf(context);
        if (activity != null) activity.finish();
    }

    /** Starts the intent; from a context without an activity it is started in a new task. */
    static void start(Context context, Intent intent) {
        // Android refuses to start an activity from a non-activity context unless
        // FLAG_ACTIVITY_NEW_TASK is set.
        if (activityOf(context) == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Starts for a result; from a context without an activity it is simply started. */
    static void startForResult(Context context, Intent intent, int requestCode) {
        Activity activity = activityOf(context);
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            start(context, intent);
        }
    }

    /** The activity behind a context, or null when there is none. */
    static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            // An Activity is itself a ContextWrapper, so the check sits inside the loop; a context
            // that is no wrapper ends the walk with null.
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
