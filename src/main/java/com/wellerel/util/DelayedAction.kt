package com.wellerel.util

import android.os.Handler
import android.os.Looper

/**
 * Runs a block once on the main thread after the given number of seconds.
 */
class DelayedAction(private val seconds: Double) {

    fun schedule(block: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed({ block() }, (seconds * 1000).toLong())
    }
}
