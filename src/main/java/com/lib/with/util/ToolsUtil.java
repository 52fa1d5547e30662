/*
 * Wraps a context for closing the screen and buzzing, and builds Starter objects that carry an
 * intent for the given activity class until start or startFor hands it to ActivityUtil. Flags such
 * as newTask must be added before the start call, since they change the intent that is then sent.
 */
package com.lib.with.util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * Screen tools for the games: start another activity, leave the game screen, and buzz.
 */
public class ToolsUtil {
    /**
     * Length of the buzz in milliseconds, used on both platform paths.
     */
    private static final long VIBRATE_MILLIS = 100;
    private final Context context;

    private ToolsUtil(Context context) {
        this.context = context;
    }

    public static ToolsUtil get(Context context) {
        return new ToolsUtil(context);
    }

    public static Starter startActivity(Context context, Class<?> activity) {
        return new Starter(context, new Intent(context, activity));
    }

    /** Leaves the game screen, back to the one that opened it (the end screen's home choice). */
    public void close() {
        ActivityUtil.of(context).finishScreen();
    }

    /** A short buzz. */
    public void vibrate() {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Without a vibrator service the call does nothing.
        if (vibrator == null) return;
        // VibrationEffect exists from API 26; older devices take the plain duration overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(VIBRATE_MILLIS, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(VIBRATE_MILLIS);
        }
    }

    public static class Starter {
        private final Context context;
        private final Intent intent;

        private Starter(Context context, Intent intent) {
            this.context = context;
            this.intent = intent;
        }

        public Starter newTask() {
            // Needed when the context is not an activity, since the platform then requires a new
            // task to start one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return this;
        }

        public void start() {
            ActivityUtil.start(context, intent);
        }

        public void startFor(int requestCode) {
            // The request code lets the caller tell this result apart in its result callback.
            ActivityUtil.startForResult(context, intent, requestCode);
        }
    }
}
