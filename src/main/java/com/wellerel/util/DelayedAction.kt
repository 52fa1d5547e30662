/*
 * Each schedule call posts its own separate run of the block through UiHandler.postDelayed, using
 * the stored seconds.
 */
package com.wellerel.util

import com.lib.with.util.UiHandler

/**
 * Runs a block once on the main thread after the given number of seconds.
 */
class DelayedAction(private val seconds: Double) {

    fun schedule(block: () -> Unit) {
        UiHandler.postDelayed(seconds) { block() }
    }
}
