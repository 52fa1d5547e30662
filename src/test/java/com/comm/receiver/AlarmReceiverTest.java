/*
 * Follows the periodic alarm from scheduling to the notification it leads to. checkAlarm schedules
 * a repeating alarm every DEFAULT_REPEAT seconds, and a second call still leaves only one. The
 * alarm's intent, delivered to AlarmReceiver, starts AlarmService, whose foreground notification
 * opens ActMain. scheduleAlarm then reads FIRST_DELAY_KEY and REPEAT_KEY, in seconds, from
 * PrefsManager and replaces the alarm rather than adding a second. Robolectric's shadow alarm
 * manager and clock let the trigger time be checked exactly.
 */
package com.comm.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.base.ActMain;
import com.comm.game.PrefsManager;
import com.comm.service.AlarmService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    @Test
    public void checkAlarmRepeatsEachTickStartsTheServiceWhoseNotificationOpensActMainAndScheduleAlarmTakesThePrefs() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

        AlarmReceiver.checkAlarm(app);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The interval is stored in milliseconds, so DEFAULT_REPEAT seconds times 1000.
        assertEquals(AlarmReceiver.DEFAULT_REPEAT * 1000L, alarm.getIntervalMs());
        AlarmReceiver.checkAlarm(app);
        assertEquals(1, alarms.getScheduledAlarms().size());

        Intent tick = shadowOf(alarm.operation).getSavedIntent();
        // The intent saved in the alarm's pending intent is handed to a new receiver to act out
        // one tick.
        new AlarmReceiver().onReceive(app, tick);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AlarmService.class.getName(), started.getComponent().getClassName());

        // startCommand runs onStartCommand, which is where the service posts the foreground
        // notification read below.
        AlarmService service = Robolectric.buildService(AlarmService.class, started).create().startCommand(0, 1).get();
        Notification notice = shadowOf(service).getLastForegroundNotification();
        Intent open = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(ActMain.class.getName(), open.getComponent().getClassName());

        PrefsManager.getInstance(app).putInt(AlarmReceiver.FIRST_DELAY_KEY, 5);
        PrefsManager.getInstance(app).putInt(AlarmReceiver.REPEAT_KEY, 30);
        AlarmReceiver.scheduleAlarm(app);
        assertEquals(1, alarms.getScheduledAlarms().size());
        alarm = alarms.peekNextScheduledAlarm();
        // Robolectric's clock does not move by itself, so a 5-second delay gives elapsedRealtime
        // plus 5000, and a repeat of 30 gives 30000 ms.
        assertEquals(SystemClock.elapsedRealtime() + 5000L, alarm.getTriggerAtMs());
        assertEquals(30000L, alarm.getIntervalMs());
    }
}
