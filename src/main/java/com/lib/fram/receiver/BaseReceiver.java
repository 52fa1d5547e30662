/*
 * Routes BroadcastReceiver.onReceive to the abstract handleIntent, so a subclass implements only
 * that. It runs on the main thread, as onReceive does, and the broadcast ends when handleIntent
 * returns.
 */
package com.lib.fram.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A broadcast receiver that hands each broadcast to handleIntent.
 */
public abstract class BaseReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        handleIntent(context, intent);
    }

    public abstract void handleIntent(Context context, Intent intent);
}
