/*
 * Runs one zoo level at a time. startGame loads the current progress entry into stageRow and moves
 * to CREATE. Every later phase change goes through transitionWithDelay, which records the phase in
 * lastState after a delay and then calls the registered back callback. The END_RETRY and END_NEXT
 * phases end the level through finishLevel, which shows the end screen with the result panel's
 * scores, and the end screen's choices lead back into restartGame or START.
 */
package com.lansanex.zoo

import android.content.Context
import com.wellerel.util.DelayedAction
import com.lib.media.MediaManager
import com.lib.with.util.ToolsUtil
import com.lansanex.area.EndScreen
import com.lansanex.area.GameResultPanel
import com.lansanex.area.RoundScreen

class ZooGameController(pCon: Context) {

    var context: Context = pCon
    var progress: ProgressModel = ProgressModel(pCon)
    var resultPanel: GameResultPanel = GameResultPanel(context)
    /**
     * End-screen choices: 0 replays the same level, 1 advances progress and then replays, 2 closes
     * the screen, 3 returns to START.
     */
    var endScreen: EndScreen = EndScreen(context, progress.getProject())
        .onBack {
            when(it){
                0 -> restartGame()
                1 -> {
                    progress.advanceProgress()
                    restartGame()
                }
                2 -> {
                    ToolsUtil.get(context).close()
                }
                3 -> {
                    transitionTo(GamePhase.START)
                }
            }
        }

    var backCallback: BackCallback? = null
    var lastState: GamePhase? = null
    lateinit var stageRow: ZooDatabaseFactory.ZooRow

    fun showPopup(){
        RoundScreen(context, progress.getProject()).show()
    }

    fun setOnBackAction(backFun: () -> Unit): ZooGameController {
        backCallback = FunctionBackCallback(backFun)
        return this
    }

    fun transitionTo(phase: GamePhase) {
        transitionWithDelay(phase, 0.001)
    }

    fun transitionWithDelay(phase: GamePhase, delay: Double) {
        // END is never scheduled, and a phase equal to lastState is dropped unless it is RESUME;
        // for example, a second START while lastState is START does nothing.
        if (phase == GamePhase.END || lastState == phase && phase != GamePhase.RESUME)
            return

        // lastState changes only when this delayed block runs, so checks made before then still
        // see the previous phase.
        DelayedAction(delay).schedule {
            lastState = phase
            if (phase == GamePhase.END_RETRY || phase == GamePhase.END_NEXT)
                finishLevel(phase == GamePhase.END_NEXT)
            backCallback?.onBack()
        }
    }

    fun startGame() {
        // Runs only from a fresh state; restartGame sets lastState to null first so that this
        // check passes.
        if (lastState != null) return
        stageRow = progress.currentEntry()
        transitionTo(GamePhase.CREATE)
        endScreen.markPlayed().loadStageWithLog(stageRow.key, "Lv." + stageRow.stage, "")
    }

    fun restartGame() {
        transitionTo(GamePhase.END)
        lastState = null
        startGame()
    }

    fun finishLevel(cleared: Boolean) {
        // The last argument is computed before the score update below, so on the first clear of a
        // stage whose stored score is 0 it is true.
        endScreen.showWithAd(resultPanel.maxScore, resultPanel.score,
            cleared, stageRow.score == 0).showEndDialog()
        if (cleared)
            stageRow.score = progress.adjustScore(resultPanel.score)
        transitionTo(GamePhase.END)
        MediaManager.getInstance(context).stop()
    }

    fun onBackPressed() {
        endScreen.restart()
    }

    fun onScreenClosed() {
        endScreen.clearStage()
    }

    private class FunctionBackCallback(private val backFun: () -> Unit) : BackCallback {
        override fun onBack() { backFun() }
    }

    interface BackCallback { fun onBack() }
}
