package com.lib.with.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Moves between screens: opens an activity (optionally for a result, with launch flags) or goes
 * back from the current one.
 */
public class Navigator {
    private final Context context;
    private final Intent intent;

    private Navigator(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    public static Navigator to(Context context, Class<?> activity) {
        return new Navigator(context, new Intent(context, activity));
    }

    /** Going back closes the current screen. */
    public static Navigator back(Context context) {
        return new Navigator(context, null);
    }

    public Navigator clearTop() {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return this;
    }

    public Navigator singleTop() {
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return this;
    }

    public Navigator noAnimation() {
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return this;
    }

    public void go() {
        Activity activity = ActivityUtil.activityOf(context);
        if (intent == null) {
            if (activity != null) activity.finish();
        } else if (activity != null) {
            activity.startActivity(intent);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** Starts the screen for a result; from a context without an activity it is simply started. */
    public void goForResult(int requestCode) {
        Activity activity = ActivityUtil.activityOf(context);
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
