/*
 * Reduces the Service lifecycle to four hooks. onCreate fills context from getServiceContext. Each
 * start command calls onStartIntent, then returns getStartMode's value to the system. onDestroy
 * calls onClose before the platform's own teardown. onBind returns null, so the service cannot be
 * bound.
 */
package com.lib.fram.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * A started service: each start goes to onStartIntent and is answered with getStartMode (a
 * Service.START_ value); onClose runs when the service is destroyed.
 */
public abstract class BaseService extends Service {
    protected Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set after super.onCreate and before any start command, and null before onCreate.
        context = getServiceContext();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null when the system restarts a sticky service.
        onStartIntent(intent);
        return getStartMode();
    }

    @Override
    public void onDestroy() {
        onClose();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public abstract void onClose();

    public abstract int getStartMode();

    public abstract Context getServiceContext();

    public abstract void onStartIntent(Intent intent);
}
