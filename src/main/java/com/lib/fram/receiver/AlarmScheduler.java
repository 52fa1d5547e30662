/*
 * Schedules, cancels and checks one repeating broadcast alarm. All three methods build the same
 * PendingIntent (same receiver class, same request code), so the system treats them as one. start
 * replaces any earlier alarm with that code, while cancel and isAlive look it up with
 * FLAG_NO_CREATE so they never create one.
 */
package com.lib.fram.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * A repeating alarm that broadcasts to a receiver, kept by the system under a request code. Each
 * broadcast carries the code as the int extra "UId".
 */
public class AlarmScheduler {
    private final Context context;
    private final Class<?> receiver;
    private final int code;

    private AlarmScheduler(Context context, Class<?> receiver, int code) {
        this.context = context;
        this.receiver = receiver;
        this.code = code;
    }

    public static AlarmScheduler of(Context context, Class<?> receiver, int code) {
        return new AlarmScheduler(context, receiver, code);
    }

    private PendingIntent pending(int flag) {
        Intent intent = new Intent(context, receiver).putExtra("UId", code);
        // The request code and the intent's target identify the PendingIntent, and extras play no
        // part in matching. Two schedulers for one receiver therefore differ only by code.
        return PendingIntent.getBroadcast(context, code, intent, flag | PendingIntent.FLAG_IMMUTABLE);
    }

    private AlarmManager alarms() {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /** Starts after firstSec seconds, then repeats every repeatSec seconds. */
    public void start(int firstSec, int repeatSec) {
        // Measured in time since boot, and the alarm wakes the device. The 1000L keeps the
        // arithmetic in long milliseconds: firstSec 30 gives now + 30000 ms.
        alarms().setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + firstSec * 1000L,
                repeatSec * 1000L, pending(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    public void cancel() {
        PendingIntent pending = pending(PendingIntent.FLAG_NO_CREATE);
        // null means no alarm is scheduled under this code.
        if (pending == null) return;
        alarms().cancel(pending);
        // Cancelling the PendingIntent itself is what makes isAlive return false afterwards.
        pending.cancel();
    }

    public boolean isAlive() {
        return pending(PendingIntent.FLAG_NO_CREATE) != null;
    }
}
