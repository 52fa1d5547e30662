package com.wellerel.util

import android.os.Handler
import android.os.Looper

/**
 * Counts whole seconds on the main thread: start(3) calls back with 1, 2 and 3 at one-second
 * steps, the last with true.
 */
class Sequencer {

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
        if (last) tick = null else handler.postDelayed(next, 1000)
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
     * Goes on with the next step a second from now, if a count is running.
     */
    fun resume() {
        if (tick == null) return
        handler.removeCallbacks(next)
        handler.postDelayed(next, 1000)
    }
}
