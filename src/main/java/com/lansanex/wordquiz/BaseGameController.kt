/*
 * Runs the shared lifecycle of a quiz round: it holds the current GamePhase, score counters, lives
 * and the end-of-round screen, and leaves setup and the team score to subclasses. Calls to
 * changePhase schedule the switch through DelayedAction, store the new phase, submit the score for
 * END_RETRY and END_NEXT, and then notify every callback added by subscribe. initialize runs
 * prepare and requests CREATE only while no phase is set, and restart clears the phase so that
 * this can happen again. The end screen reports button steps back through handleStep, which can
 * replay, advance, close or restart.
 */
package com.lansanex.wordquiz

import android.content.Context
import com.wellerel.util.DelayedAction
import com.lib.dit.SlideWriter
import com.lib.media.MediaManager
import com.lib.with.util.DebugLogger
import com.lib.with.util.ToolsUtil
import com.lansanex.air.ResultTracker
import com.lansanex.area.EndScreen
import com.lansanex.area.GameResultPanel
import com.lansanex.area.RoundScreen
import com.lansanex.wordquiz.QuizTable.QuizRecord

abstract class BaseGameController(var context: Context) {

    val limit = 100

    var sessionKey: String? = null

    var round = 0
    var lives = 0

    var phase: GamePhase? = null

    var baseScore = 0
    var bonus = 0
    var hits = 0
    var streak = 0

    var stateListener: StateListener? = null
    var callbacks = mutableListOf<StateCallback>()

    /**
     * Base style for buildMessage: centered, single line, alpha 150, no padding, shown for 1.5.
     */
    var slideSpec: SlideWriter.Builder = SlideWriter.with(context)
            .alignCenter()
            .singleLine()
            .setAlpha(150)
            .setPadding(0)
            .setSec(1.5)
    var title: String? = null

    /**
     * Has to be assigned before endGame or submitScore run; otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var playEntity: QuizRecord

    var gameState: FamStore = FamStore(context)
    var hud = GameResultPanel(context)
    /**
     * Depends on gameState being declared above it, because Kotlin runs property initializers in
     * declaration order and this one reads gameState.project.
     */
    var router = EndScreen(context, gameState.project).onBack { step -> handleStep(step) }

    // Reacts to the step index reported by the end screen
    private fun handleStep(step: Int) {
        // Step 0 replays the current level. Step 1 advances the level first, then replays. Step 2
        // closes the screen and step 3 requests START. Any other step is ignored.
        when (step) {
            0 -> {
                restart()
            }
            1 -> {
                gameState.moveToNext()
                restart()
            }
            2 -> {
                ToolsUtil.get(this.context).close()
            }
            3 -> {
                changePhase(GamePhase.START)
            }
        }
    }

    abstract fun prepare()

    abstract val teamScore: Int

    open fun resume() {
        router.clearStage()
    }

    open fun pause() {
        router.restart()
    }

    open fun loadResources() {
        RoundScreen(context, gameState.project).show()
    }

    fun mediaRequest(): MediaManager.MediaRequest {
        return MediaManager.with(this.context)
    }

    val isActive: Boolean
        get() {
            return true
        }

    interface StateListener {
        fun onStateChanged(phase: GamePhase)
    }

    class StateCallback(var callback: (GamePhase) -> Unit)

    /**
     * The level advances before the end screen and the record update, so both of them see the next
     * project.
     */
    fun endGame() {
        gameState.moveToNext()
        router.showWithAd(teamScore, teamScore, true, false)
        playEntity.setScore(gameState.updateRecord(teamScore))
        this.mediaRequest().play()
        router.setProjectAndReward(gameState.project)
        DelayedAction(2.0).schedule { router.markPlayed() }
    }

    /**
     * Each call appends to callbacks and replaces stateListener with one that walks the whole
     * list. Every registered callback therefore receives each phase, and a callback added twice
     * runs twice.
     */
    fun subscribe(callback: (GamePhase) -> Unit) {
        callbacks.add(StateCallback(callback))
        this.stateListener = object : StateListener {
            override fun onStateChanged(phase: GamePhase) {
                for (cb in callbacks) {
                    cb.callback(phase)
                    DebugLogger.log(gameState.stage, phase)
                }
            }
        }
    }

    fun isInPhase(phase: GamePhase): Boolean {
        return (this.phase == phase)
    }

    @JvmOverloads
    fun changePhase(next: GamePhase, time: Double = 0.001) {
        // END is never stored or delivered; the call returns without scheduling anything.
        if (next == GamePhase.END) {
            return
        }

        // RESUME is delivered even when it is already the current phase
        if (next != GamePhase.RESUME && isInPhase(next)) {
            return
        }

        DelayedAction(time).schedule {
            // The phase is assigned before scoring and notification, so listeners that call
            // isInPhase see the new value.
            phase = next

            if (next == GamePhase.END_RETRY || next == GamePhase.END_NEXT) {
                submitScore(next == GamePhase.END_NEXT)
            }

            stateListener?.onStateChanged(next)
        }
    }

    /**
     * Runs only while phase is null, so repeated calls after CREATE has been set do nothing.
     */
    fun initialize() {
        if (phase != null) {
            return
        }

        prepare()

        changePhase(GamePhase.CREATE)
    }

    fun restart() {
        changePhase(GamePhase.END)
        // Clearing the phase lets the guard in initialize pass, which runs prepare again and
        // requests CREATE.
        this.phase = null
        initialize()
    }

    fun trackEvent(key: String) {
        router.markPlayed().loadStage(key)
    }

    fun decrementLives() {
        this.lives -= 1
        // Clamps at zero: with lives at 0 the value goes to -1 and is reset to 0.
        if (this.lives < 0) {
            this.lives = 0
        }
    }

    /**
     * END_NEXT passes true, so the level moves on before the project is reported and the record is
     * updated.
     */
    fun submitScore(moveToNext: Boolean) {
        if (moveToNext) {
            gameState.moveToNext()
        }

        ResultTracker.get(this.context)
                .report(gameState.project, this.sessionKey, this.teamScore, null)

        playEntity.setScore(gameState.updateRecord(this.teamScore))
        changePhase(GamePhase.END)
    }

    fun buildMessage(msg: String): SlideWriter.Builder {
        return slideSpec
                .setText(msg)
                .forSlideW()
    }

}
