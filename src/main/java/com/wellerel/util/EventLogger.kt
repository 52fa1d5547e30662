/*
 * Each call writes one info-level Logcat line: the package name, a colon, then the event.
 */
package com.wellerel.util

import android.content.Context
import android.util.Log

/**
 * Logs app events to Logcat under the tag EventLogger, each with the app's package name.
 */
class EventLogger(private val context: Context) {

    fun log(event: String) {
        Log.i("EventLogger", "${context.packageName}: $event")
    }
}
