/*
 * The opening screen chains intent(), putText(), putNumber() and startForResult(). The started
 * screen uses with(this) to read the values back under the same TEXT and NUMBER keys. It calls
 * markChanged() before close(), so the result is set before the activity finishes. Every activity
 * lookup goes through ActivityUtil, which unwraps context wrappers.
 */
package com.lib.with.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Passes a text and a number to an editor screen, reads them there, and tells the opening
 * screen that something changed (RESULT_OK with "resultRefresh" set).
 */
public class ActivityHelper {
    private static final String TEXT = "text";
    private static final String NUMBER = "number";
    private final Context context;

    private ActivityHelper(Context context) {
        this.context = context;
    }

    public static ActivityHelper with(Context context) {
        return new ActivityHelper(context);
    }

    public static Starter intent(Context context, Class<?> activity) {
        return new Starter(context, new Intent(context, activity));
    }

    public void close() {
        ActivityUtil.of(context).finishScreen();
    }

    public void markChanged() {
        Activity activity = ActivityUtil.activityOf(context);
        // Without a hosting activity there is no screen to hold a result, so nothing happens.
        if (activity != null) activity.setResult(Activity.RESULT_OK, new Intent().putExtra("resultRefresh", true));
    }

    /** The text the screen was started with; empty when none was passed. */
    public String getText() {
        String text = startIntent().getStringExtra(TEXT);
        return text != null ? text : "";
    }

    /** The number the screen was started with; 0 when none was passed. */
    public int getNumber() {
        return startIntent().getIntExtra(NUMBER, 0);
    }

    private Intent startIntent() {
        Activity activity = ActivityUtil.activityOf(context);
        // Falls back to an empty Intent when there is no activity or start intent, so the getters
        // give "" and 0.
        return activity != null && activity.getIntent() != null ? activity.getIntent() : new Intent();
    }

    public static class Starter {
        private final Context context;
        private final Intent intent;

        private Starter(Context context, Intent intent) {
            this.context = context;
            this.intent = intent;
        }

        public Starter putText(String text) {
            intent.putExtra(TEXT, text);
            return this;
        }

        public Starter putNumber(int number) {
            intent.putExtra(NUMBER, number);
            return this;
        }

        public void startForResult(int requestCode) {
            // From a context without an activity, ActivityUtil only starts the screen, so no
            // result comes back for requestCode.
            ActivityUtil.startForResult(context, intent, requestCode);
        }
    }
}
