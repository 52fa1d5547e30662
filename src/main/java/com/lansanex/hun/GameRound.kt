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

    var eis: StageState? = null
    var level = 0
    var ended = false
    var progress = 0
    var context: Context = pCon
    var mediaManager: MediaManager.MediaRequest = MediaManager.with(pCon)
    private val config = ConfigProvider(context)
    lateinit var dPlayEty: GameStateStore.GameStateRow
    private val resultPanel = GameResultPanel(context)

    // Reacts to the button code reported by the end screen
    private val randomEndScreen = EndScreen(context, config.project)
        .onBack {
            when (it) {
                0 -> {
                    restart()
                }

                1 -> {
                    // Refreshes the config before restart(), so create() builds the new play row
                    // from the updated config.
                    config.refresh()
                    restart()
                }

                2 -> {
                    ToolsUtil.get(context).close()
                }

                3 -> {
                    postEis(StageState.START)
                }
            }
        }

    /**
     * Requires create() to have run first; otherwise the lateinit dPlayEty throws.
     */
    private fun buildPlayKey(): String {
        return dPlayEty.key + AppConfig.get().userKey
    }

    fun startLoader(): GameRound {
        RoundScreen(context, config.project).show()
        return this
    }

    fun setBackListener(backFun: () -> Unit): GameRound {
        this.endListener = BackListener(backFun, this)
        return this
    }

    interface EndListener {
        fun onEnd()
    }

    fun postEis(eis: StageState) {
        dispatchEis(eis, 0.001)
    }

    /**
     * END is always dropped here; every other state is deferred by delay and then reported to
     * endListener, if one is set.
     */
    fun dispatchEis(eis: StageState, delay: Double) {
        if (eis == StageState.END) {
            return
        }
        // The duplicate check compares against eis, which only changes once the delayed
        // action runs, so two quick posts of the same state both go through.
        if (eis != StageState.RESUME && eis == this.eis) {
            return
        }
        DelayedAction(delay).schedule {
            this.eis = eis
            // END_NEXT calls finish(true) and END_RETRY calls finish(false).
            if (eis == StageState.END_RETRY || eis == StageState.END_NEXT) {
                finish(eis == StageState.END_NEXT)
            }
            endListener?.onEnd()
        }
    }

    fun create() {
        // Runs only while no state is set; restart() clears eis so that a new round can
        // start.
        if (eis != null) return
        dPlayEty = config.newPlayEty()
        ended = false
        stats.reset()
        progress = 0
        level = 0
        postEis(StageState.CREATE)
        randomEndScreen.markPlayed().loadStage(
            buildPlayKey()
        )
    }

    fun restart() {
        postEis(StageState.END)
        this.eis = null
        create()
    }

    fun showSummary(backFun: (item: GameRecords.Item) -> Unit) {
        // With level 0, a zero time is both stored and reported.
        if (stats.level == 0) stats.elapsedTime = 0L
        AppDatabaseHelper.getInstance(context).hunRecordDao
            .insertRound(stats.round, if (stats.level > 0) 1 else 0, stats.elapsedTime)
        // Ten points per round, capped at 100; for example, round 12 gives 120, which becomes 100.
        progress = stats.round * 10
        if (progress > 100) progress = 100
        LeaderboardManager(context).addScoreAndSubmit(progress)
        level = ScoreCalculator(context).calculate(progress)
        StageSync(context, config).reportAndLoad(
            playKey = buildPlayKey(),
            elapsedTime = stats.elapsedTime,
            function = backFun
        )
        randomEndScreen.setProjectAndReward(config.project)
        postEis(StageState.END)
        MediaManager.with(context).play()
    }

    fun queryInfo(backFun: (item: GameRecords.Item) -> Unit) {
        StageSync(context, config).loadStages(buildPlayKey(), backFun)
    }

    fun pause() {
        this.randomEndScreen.restart()
    }

    fun resume() {
        stats.advance()
        postEis(StageState.START)
    }

    fun finish(z: Boolean) {
        // This reads the old dPlayEty.score, because it is only updated below.
        randomEndScreen.showWithAd(
            resultPanel.maxScore,
            resultPanel.score, z,
            dPlayEty.score == 0
        ).showEndDialog()
        if (z) {
            dPlayEty.score = config.getScoreFor(resultPanel.score)
        }
        postEis(StageState.END)
        MediaManager.with(context).play()
    }

    fun stop() {
        randomEndScreen.clearStage()
    }

    fun sendEvents(key2LongEties: List<EventKeyList.Entry>, backFun: (item: GameRecords.Item) -> Unit) {
        StageSync(context, config).saveStages(
            buildPlayKey(),
            EventKeyList(key2LongEties).build(),
            backFun
        )
    }

    class BackListener(private val backFun: () -> Unit, private val gameRound: GameRound) :
        EndListener {
        override fun onEnd() {
            backFun()
            DebugLogger.d(gameRound.config.project, gameRound.eis)
        }
    }

    var endListener: EndListener? = null

    var stats = QuizBoard(context)
}
