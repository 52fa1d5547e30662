/*
 * Drives a presenter through LaunchStage events. startIfIdle runs the subclass's onCreate and then
 * schedules CREATE. transitionDelayed applies each later event through a DelayedAction, storing it
 * in currentEvent before passing it to the listener. The listener built by addCallback hands each
 * event to every registered callback. END_RETRY and END_NEXT report the session result through
 * ResultTracker, and release reports it as well and stops MediaManager playback.
 */
package com.base.main

import android.content.Context
import com.wellerel.util.DelayedAction
import com.lib.dit.SlideWriter
import com.lib.media.MediaManager
import com.lib.with.util.DebugLogger
import com.lansanex.air.ResultTracker

abstract class BaseSlidePresenter(pCon: Context) {
    var context: Context = pCon
    var prefs: GamePrefs = GamePrefs(pCon)

    var currentEvent: LaunchStage? = null
    var listener: EventListener? = null
    var sessionId: String? = null
    var extraInfo: String? = null

    var startPosition = 0
    var endPosition = 0
    var pageCode = 0
    var pendingCount = 0

    val limit = 100
    var slideCount = 0
    var offset = 0

    var callbacks: MutableList<CallbackEntry> = mutableListOf()

    var slideOptions: SlideWriter.Builder =
        SlideWriter.with(context).alignCenter().singleLine().setAlpha(150).setPadding(0).setSec(1.5)

    abstract fun onCreate()
    abstract val trackId: Int

    fun canHandle(): Boolean = true

    fun isCurrentEvent(event: LaunchStage): Boolean = currentEvent == event

    fun release() {
        ResultTracker.get(context).report(prefs.project, sessionId, trackId, null)
        media.stop()
    }

    fun addCallback(callback: (LaunchStage) -> Unit) {
        callbacks.add(CallbackEntry(callback))
        // Each call replaces the listener, but every replacement loops over the shared callbacks
        // list, so all registered callbacks still receive each event in the order they were added.
        listener = object : EventListener {
            override fun onEvent(event: LaunchStage) {
                for (cb in callbacks) {
                    cb.callback(event)
                    DebugLogger.d(prefs.project, event)
                }
            }
        }
    }

    fun transition(event: LaunchStage) {
        transitionDelayed(event, 0.0010)
    }

    // END is never dispatched; a repeated event is dropped unless it is RESUME.
    fun transitionDelayed(event: LaunchStage, delay: Double) {
        if (event == LaunchStage.END) return
        if (event != LaunchStage.RESUME && isCurrentEvent(event)) return

        DelayedAction(delay).schedule {
            // currentEvent changes only when the scheduled action runs, so the repeat check above
            // compares against the last applied event, not the last requested one.
            currentEvent = event
            if (event == LaunchStage.END_RETRY || event == LaunchStage.END_NEXT) {
                endSession(event == LaunchStage.END_NEXT)
            }
            listener?.onEvent(event)
        }
    }

    fun startIfIdle(): Boolean {
        if (currentEvent != null) return false
        onCreate()
        transition(LaunchStage.CREATE)
        return true
    }

    fun restart() {
        transition(LaunchStage.END)
        // Clearing currentEvent lets startIfIdle pass its null check and run onCreate and CREATE
        // again.
        currentEvent = null
        startIfIdle()
    }

    /**
     * Clamps at zero: with pendingCount at 0, the decrement gives -1, which is then reset to 0.
     */
    fun decrementPending() {
        pendingCount--
        if (pendingCount < 0) pendingCount = 0
    }

    fun endSession(next: Boolean) {
        ResultTracker.get(context).report(prefs.project, sessionId, trackId, null)
        transition(LaunchStage.END)
    }

    val media get() = MediaManager.getInstance(context)

    fun buildSlideMessage(msg: String): SlideWriter.Builder {
        return slideOptions.setText(msg).forSlideW()
    }

    class CallbackEntry(var callback: (LaunchStage) -> Unit)

    interface EventListener {
        fun onEvent(event: LaunchStage)
    }
}
