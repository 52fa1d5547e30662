/*
 * Runs one game round on top of a per-stage play row. create() loads the row from ConfigProvider,
 * resets the counters and stats, and opens the end screen's stage under a play key made from the
 * row key plus the user key. State changes pass through dispatchState, which applies them after a
 * DelayedAction, runs finish() for the two end states and then notifies endListener. create() must
 * run before any call that builds the play key.
 */
package com.lansanex.hun

import android.content.Context
import com.base.AppDatabaseHelper
import com.wellerel.util.DelayedAction
import com.wellerel.util.EventKeyList
import com.lib.media.MediaManager
import com.lib.with.util.AppConfig
import com.lib.with.util.DebugLogger
import com.lib.with.util.ToolsUtil
import com.lansanex.air.GameRecords
import com.lansanex.air.LeaderboardManager
import com.lansanex.air.ScoreCalculator
import com.lansanex.air.StageSync
import com.lansanex.area.EndScreen
import com.lansanex.area.GameResultPanel
import com.lansanex.area.RoundScreen
import com.lansanex.hun.GameEvent as StageState

class GameRound(pCon: Context) {

    /**
     * Null until a round is created; create() returns early while it holds any value, and only the
     * delayed action in dispatchState or restart() writes it.
     */
    var state: StageState? = null
    var level = 0
    var ended = false
    var progress = 0
    var context: Context = pCon
    var mediaManager: MediaManager.MediaRequest = MediaManager.with(pCon)
    private val config = ConfigProvider(context)
    /**
     * Set by create(); reading it before the first create(), including through buildPlayKey(),
     * throws because it is lateinit.
     */
    lateinit var dPlayEty: GameStateStore.GameStateRow
    private val resultPanel = GameResultPanel(context)

    // Reacts to the button code reported by the end screen
    private val endScreen = EndScreen(context, config.project)
        .onBack {
            when (it) {
                0 -> {
                    restart()
                }

                1 -> {
                    // Moves to the next stage before restart(), so create() builds the new play row
                    // from the updated config.
                    config.moveToNext()
                    restart()
                }

                2 -> {
                    ToolsUtil.get(context).close()
                }

                3 -> {
                    postState(StageState.START)
                }
            }
        }

    private fun buildPlayKey(): String {
        return dPlayEty.key + AppConfig.get().userKey
    }

    fun startLoader(): GameRound {
        RoundScreen(context, config.project).show()
        return this
    }

    /**
     * Replaces any earlier listener, so backFun runs after each applied state and after finish()
     * for the end states.
     */
    fun setBackListener(backFun: () -> Unit): GameRound {
        this.endListener = BackListener(backFun, this)
        return this
    }

    interface EndListener {
        fun onEnd()
    }

    fun postState(state: StageState) {
        dispatchState(state, 0.001)
    }

    /**
     * END is never scheduled, so listeners never see it. Any other state equal to the current one
     * is dropped unless it is RESUME, which may repeat. END_NEXT leads to finish(true) and
     * END_RETRY to finish(false).
     */
    fun dispatchState(state: StageState, delay: Double) {
        if (state == StageState.END) {
            return
        }
        // The duplicate check compares against state, which only changes once the delayed
        // action runs, so two quick posts of the same state both go through.
        if (state != StageState.RESUME && state == this.state) {
            return
        }
        DelayedAction(delay).schedule {
            this.state = state
            if (state == StageState.END_RETRY || state == StageState.END_NEXT) {
                finish(state == StageState.END_NEXT)
            }
            endListener?.onEnd()
        }
    }

    fun create() {
        // Runs only while no state is set; restart() clears state so that a new round can
        // start.
        if (state != null) return
        dPlayEty = config.getCurrentRow()
        ended = false
        stats.reset()
        progress = 0
        level = 0
        postState(StageState.CREATE)
        endScreen.markPlayed().loadStage(
            buildPlayKey()
        )
    }

    fun restart() {
        postState(StageState.END)
        this.state = null
        create()
    }

    fun showSummary(backFun: (item: GameRecords.Item) -> Unit) {
        // With level 0, a zero prize is both stored and reported.
        if (stats.level == 0) stats.prize = 0L
        // The second value is 1 when any level was reached, else 0.
        AppDatabaseHelper.getInstance(context).hunRecordDao
            .insertRound(stats.round, if (stats.level > 0) 1 else 0, stats.prize)
        // Progress is the round count times ten, capped at 100: round 7 gives 70, and round 12
        // gives 120, which becomes 100.
        progress = stats.round * 10
        if (progress > 100) progress = 100
        LeaderboardManager(context).addScoreAndSubmit(progress)
        level = ScoreCalculator(context).calculate(progress)
        StageSync(context, config).reportAndLoad(
            playKey = buildPlayKey(),
            elapsedTime = stats.prize,
            function = backFun
        )
        endScreen.setProjectAndReward(config.project)
        postState(StageState.END)
        MediaManager.with(context).play()
    }

    fun queryInfo(backFun: (item: GameRecords.Item) -> Unit) {
        StageSync(context, config).loadStages(buildPlayKey(), backFun)
    }

    fun pause() {
        this.endScreen.restart()
    }

    fun resume() {
        // If START is already the current state, a second resume() still advances stats but
        // notifies no listener.
        stats.advance()
        postState(StageState.START)
    }

    fun finish(cleared: Boolean) {
        // This reads the old dPlayEty.score, because it is only updated below.
        endScreen.showWithAd(
            resultPanel.maxScore,
            resultPanel.score, cleared,
            dPlayEty.score == 0
        ).showEndDialog()
        // Only a cleared round writes the record, and the value returned by updateRecord becomes
        // the row's score.
        if (cleared) {
            dPlayEty.score = config.updateRecord(resultPanel.score)
        }
        postState(StageState.END)
        MediaManager.with(context).play()
    }

    fun stop() {
        endScreen.clearStage()
    }

    /**
     * Encodes the entries with EventKeyList and saves them under the current play key, so create()
     * must have run.
     */
    fun sendEvents(entries: List<EventKeyList.Entry>, backFun: (item: GameRecords.Item) -> Unit) {
        StageSync(context, config).saveStages(
            buildPlayKey(),
            EventKeyList(entries).build(),
            backFun
        )
    }

    class BackListener(private val backFun: () -> Unit, private val gameRound: GameRound) :
        EndListener {
        override fun onEnd() {
            backFun()
            // Logs after backFun, with the state already set by the delayed action.
            DebugLogger.d(gameRound.config.project, gameRound.state)
        }
    }

    var endListener: EndListener? = null

    /**
     * Reset in create() and advanced in resume(); showSummary() reads its round, level and prize.
     */
    var stats = QuizBoard(context)
}
