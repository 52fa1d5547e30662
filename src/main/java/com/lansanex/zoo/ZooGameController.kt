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
    var maker: GameResultPanel = GameResultPanel(context)
    /**
     * End-screen choices: 0 replays the same level, 1 advances progress and then replays, 2 calls
     * launch, 3 returns to START.
     */
    var history: EndScreen = EndScreen(context, progress.getHostContext())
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
    lateinit var dPlayEty: ZooDatabaseFactory.ZooRow

    fun showPopup(){
        RoundScreen(context, progress.getHostContext()).show()
    }

    fun setOnBackAction(backFun: () -> Unit): ZooGameController {
        backCallback = FunctionBackCallback(backFun)
        return this
    }

    fun transitionTo(eis: GamePhase) {
        transitionWithDelay(eis, 0.001)
    }

    fun transitionWithDelay(eis: GamePhase, d: Double) {
        // END is never posted. A repeat of the current phase is dropped, except RESUME, which may
        // be sent again.
        if (eis == GamePhase.END || lastState == eis && eis != GamePhase.RESUME)
            return

        DelayedAction(d).schedule {
            // lastState changes only when the delayed action runs, so two quick calls for the same
            // phase can both pass the repeat check.
            lastState = eis
            if (eis == GamePhase.END_RETRY || eis == GamePhase.END_NEXT)
                finishLevel(eis == GamePhase.END_NEXT)
            backCallback?.onBack()
        }
    }

    fun startGame() {
        // Runs only from the initial null state; restartGame clears lastState before calling this.
        if (lastState != null) return
        dPlayEty = progress.nextEntry()
        transitionTo(GamePhase.CREATE)
        history.markPlayed().loadStageWithLog(dPlayEty.key, "Lv." + dPlayEty.stage, "")
    }

    fun restartGame() {
        transitionTo(GamePhase.END)
        lastState = null
        startGame()
    }

    fun finishLevel(z: Boolean) {
        // The last flag is true when the level had no score before this play. It is read before
        // the score is updated below.
        history.showWithAd(maker.maxScore, maker.score,
            z, dPlayEty.score == 0).showEndDialog()
        // Only a cleared level stores a new score.
        if (z)
            dPlayEty.score = progress.adjustScore(maker.score)
        transitionTo(GamePhase.END)
        MediaManager.getInstance(context).stop()
    }

    fun onBackPressed() {
        history.restart()
    }

    fun onScreenClosed() {
        history.clearStage()
    }

    private class FunctionBackCallback(private val backFun: () -> Unit) : BackCallback {
        override fun onBack() { backFun() }
    }

    interface BackCallback { fun onBack() }
}
