/*
 * One Runnable, next, is posted to the main-thread Handler. start clears the old count and resume
 * posts next; each advance reposts it until the last step. pause only removes it, while stop also
 * clears tick, which is how resume tells an ended count from a paused one.
 */
package com.wellerel.util

import android.os.Handler
import android.os.Looper

/**
 * Counts steps on the main thread, a second each unless given: start(3) calls back with 1, 2 and
 * 3 at one-step intervals, the last with true.
 */
class Sequencer @JvmOverloads constructor(stepSeconds: Double = 1.0) {

    private val stepMillis = (stepSeconds * 1000).toLong()
    private val handler = Handler(Looper.getMainLooper())
    private var tick: ((Int, Boolean) -> Unit)? = null
    private var count = 0
    private var step = 0
    private val next = Runnable { advance() }

    /**
     * Replaces any count still running.
     */
    fun start(count: Int, tick: (Int, Boolean) -> Unit) {
        stop()
        this.count = count
        this.tick = tick
        step = 0
        resume()
    }

    private fun advance() {
        step++
        val last = step >= count
        val current = tick
        // State is settled before the callback runs, so a callback that calls start, stop or pause
        // is not undone afterwards.
        if (last) tick = null else handler.postDelayed(next, stepMillis)
        current?.invoke(step, last)
    }

    /**
     * Ends the count; no later callback comes, and resume does not restart it.
     */
    fun stop() {
        handler.removeCallbacks(next)
        tick = null
    }

    fun pause() {
        handler.removeCallbacks(next)
    }

    /**
     * Goes on with the next step one step from now, if a count is running.
     */
    fun resume() {
        if (tick == null) return
        handler.removeCallbacks(next)
        // Removing first keeps only one post queued. The wait restarts at a full step, so time
        // already spent in a paused step is dropped.
        handler.postDelayed(next, stepMillis)
    }
}
