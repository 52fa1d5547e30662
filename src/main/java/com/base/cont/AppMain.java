/*
 * Starts the app process and, when ads have loaded, runs AlarmReceiver's alarm check.
 */
package com.base.cont;

import android.app.Application;

import com.base.AdManager;
import com.comm.receiver.AlarmReceiver;

public class AppMain extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Only Error is caught here, so such a failure in the alarm check is printed rather than
        // ending start-up.
        try {
            if (AdManager.adsLoaded) {
                AlarmReceiver.checkAlarm(getApplicationContext());
            }
        } catch (Error e) {
            e.printStackTrace();
        }
    }
}
