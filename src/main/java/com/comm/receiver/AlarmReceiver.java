/*
 * Keeps a repeating alarm running and turns each delivery into a start of AlarmService.
 * scheduleAlarm always cancels and restarts the alarm, while checkAlarm restarts it only when
 * AlarmScheduler reports it is not alive. Both read the first delay and the repeat interval from
 * PrefsManager, falling back to 1 and DEFAULT_REPEAT when nothing is stored.
 */
package com.comm.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.comm.game.PrefsManager;
import com.comm.service.AlarmService;
import com.lib.fram.receiver.AlarmScheduler;
import com.lib.fram.receiver.BaseReceiver;
import com.lib.fram.receiver.IntentReceiver;
import com.lib.with.util.DebugLogger;
import com.lib.with.util.IntentWrapper;

public class AlarmReceiver extends BaseReceiver {
    /**
     * Used for cancel, start and isAlive alike, so all three refer to the same scheduled alarm.
     */
    public static final int ALARM_REQUEST_CODE = 512357552;
    public static final String FIRST_DELAY_KEY = "SEC_FirstDelay";
    public static final String REPEAT_KEY = "SEC_Repeat";

    public static final int DEFAULT_REPEAT = 10; // 10 secs

    public static void scheduleAlarm(Context c) {
        // Cancelling first means newly stored delays replace the running alarm rather than leaving
        // its old timing in place.
        AlarmScheduler.of(c, AlarmReceiver.class, ALARM_REQUEST_CODE).cancel();
        AlarmScheduler.of(c, AlarmReceiver.class, ALARM_REQUEST_CODE).start(
                PrefsManager.getInstance(c).getInt(FIRST_DELAY_KEY, 1),
                PrefsManager.getInstance(c).getInt(REPEAT_KEY, DEFAULT_REPEAT));

    }

    public static void checkAlarm(Context c) {
        if (AlarmScheduler.of(c, AlarmReceiver.class,
                ALARM_REQUEST_CODE).isAlive()) {
            DebugLogger.log("AppMain - Alarm Check",
                    "isAlive");

        } else {
            AlarmScheduler.of(c, AlarmReceiver.class,
                    ALARM_REQUEST_CODE).start(
                    PrefsManager.getInstance(c)
                            .getInt(FIRST_DELAY_KEY, 1),
                    PrefsManager.getInstance(c)
                            .getInt(REPEAT_KEY, DEFAULT_REPEAT));
            DebugLogger.log("AppMain - Alarm Check",
                    "dead - restart Alarm");

        }
    }

    @Override
    public void handleIntent(Context c, Intent i) {
        IntentReceiver.of(c, i).handle(new IntentReceiver.Handler.Listener() {
            @Override
            public void onReceived(Context c, IntentWrapper.Holder notice) {
                try {
                    // From Android O on, a background start must use startForegroundService, and
                    // the service then has to call startForeground, which AlarmService does in
                    // onStartIntent.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                        Intent in = new Intent(c, AlarmService.class);
                        c.startForegroundService(in);
                    } else {
                        c.startService(new Intent(c,
                                AlarmService.class));
                    }
                } catch (Exception e) {
                    // A failed start is only printed; the tick is still logged below.
                    e.printStackTrace();
                }
                // The logged UId is 0 when the delivered intent has no such extra.
                DebugLogger.log("Alarm onReceive",
                        "IT_Tick: ",
                        notice.getIntent().getIntExtra(
                                "UId", 0));
            }
        });
    }

}
