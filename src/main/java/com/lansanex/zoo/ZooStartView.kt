/*
 * Shows the start screen, logs an event when its start button is pressed, and maps the
 * controller's last phase to a handler. FAIL and CLEAR ask the controller for END_RETRY or
 * END_NEXT, which in turn run finishLevel with false or true.
 */
package com.lansanex.zoo

import android.content.Context
import android.view.ViewGroup
import com.wellerel.util.EventLogger
import com.lib.with.vtil.ViewEffects
import com.mcu.game.puzzle.quiz.free.R
import screen.BaseScreen

class ZooStartView(pCon: Context, root: ViewGroup)
        : BaseScreen(pCon, root, R.layout.zoo) {

        private var controller: ZooGameController? = null
        private val model = ProgressModel(pCon)

        private val btnStart: ViewEffects.EffectBuilder =
                find(R.id.groStart)
                        .setTextMarkup("Start")
                        .setDefaultFonts()
                        .onPressClick95 {
                                logStart()
                        }

        private fun logStart() {
                EventLogger(context).log("Start")
        }

    /**
     * Phases without their own branch, such as END_RETRY, fall to the else branch and do nothing;
     * a null lastState, as before startGame's delayed transition fires, also ends up there.
     */
    fun dispatchState(gameController: ZooGameController){
        controller = gameController
        when(gameController.lastState){
            GamePhase.CREATE   -> onCreateState()
            GamePhase.START    -> onStartState()
            GamePhase.RESUME   -> onResumeState()
            GamePhase.FAIL     -> gameController.transitionTo(GamePhase.END_RETRY)
            GamePhase.CLEAR    -> gameController.transitionTo(GamePhase.END_NEXT)
            else -> ""
        }
    }

    fun onCreateState() {

    }

    fun onStartState() {

    }

    fun onPauseState() {

    }

    fun onResumeState() {

    }

    fun onClearState() {

    }
}
