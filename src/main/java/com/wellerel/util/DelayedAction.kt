package com.wellerel.util

import android.os.Handler
import android.os.Looper

/**
 * Runs a block once on the main thread after the given number of seconds. post, schedule, start
 * and after all do the same.
 */
class DelayedAction(private val seconds: Double) {

    fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed({ block() }, (seconds * 1000).toLong())
    }

    fun schedule(block: () -> Unit) = post(block)

    fun start(block: () -> Unit) = post(block)

    fun after(block: () -> Unit) = post(block)
}
