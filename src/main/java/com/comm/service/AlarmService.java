/*
 * Runs as a sticky foreground service that AlarmReceiver starts on each alarm tick. onStartIntent
 * builds a notification with the launcher icon that targets ActMain and promotes the service to
 * the foreground with it.
 */
package com.comm.service;

import android.content.Context;
import android.content.Intent;

import com.base.ActMain;
import com.base.AdManager;
import com.lib.fram.service.BaseService;
import com.lib.with.util.DebugLogger;
import com.lib.with.vtil.NotificationHelper;
import com.mcu.game.puzzle.quiz.free.R;

public class AlarmService extends BaseService {

    private void readFlags() {
        boolean flag = AdManager.rewardEnabled;
    }

	@Override
	public void onClose() {
        DebugLogger.log("AlarmService", "CloseService");
	}

	@Override
	public int getStartMode() {
		// START_STICKY asks the system to recreate the service after it kills it for memory.
		return START_STICKY;
	}

	@Override
	public Context getServiceContext() {
		return this;
	}

	@Override
	public void onStartIntent(Intent intent) {
        NotificationHelper.Info notice = NotificationHelper
                .of(
                        context,
                        R.mipmap.ic_launcher,
                        ActMain.class)
                .build();
        // Has to follow soon after startForegroundService, or Android stops the app with an error.
        startForeground(notice.getId(), notice.getNotification());


        readFlags();
	}

}
