/*
 * to builds an explicit intent for the activity, the flag methods add to it and return the
 * navigator for chaining, and go or goForResult hands it to ActivityUtil; back builds a navigator
 * with no intent.
 */
package com.lib.with.util;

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

    /**
     * Flags accumulate through addFlags; the flag methods and goForResult need a navigator from
     * to, since one from back has no intent.
     */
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
        // A null intent means the navigator came from back, so go finishes the current screen
        // through ActivityUtil.
        if (intent == null) {
            ActivityUtil.of(context).finishScreen();
        } else {
            ActivityUtil.start(context, intent);
        }
    }

    public void goForResult(int requestCode) {
        ActivityUtil.startForResult(context, intent, requestCode);
    }
}
