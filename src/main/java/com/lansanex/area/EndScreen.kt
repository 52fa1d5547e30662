/*
 * Shows the end-of-round result dialog, records the stage result and reports the player's choice
 * back through one listener. Callers chain the builder-style methods. A loadStage variant sets
 * stageKey, which showResult then uses when fetching and submitting results. showEndDialog binds
 * the stored best score, score and gold into the dialog and shows it. An inner RoundScreen
 * supplies the best score loaded at round start, and ad display depends on the time elapsed since
 * construction or the last markPlayed call.
 */
package com.lansanex.area

import android.content.Context

import com.wellerel.util.Delay
import com.wellerel.util.DelayedAction
import com.wellerel.vtil.AlertDialogBuilder
import com.lib.with.ctil.RankTable
import com.lib.with.util.AppConfig
import com.lib.with.util.DebugLogger
import com.lib.with.util.TimeSpan
import com.lib.with.vtil.ViewEffects.EffectBuilder
import com.lansanex.air.AdManager
import com.lansanex.air.LeaderboardManager
import com.lansanex.air.ResultTracker
import com.lansanex.air.ScoreCalculator
import com.mcu.game.puzzle.quiz.free.R

class EndScreen(var context: Context, var project: String) {
    private val dialog: AlertDialogBuilder
    /**
     * Every result reaches the caller through this listener. The codes used are 0 retry, 1 next, 2
     * home or dialog done, and 3 for the round screen's back action and the delayed stage.
     */
    var endListener: EndListener? = null
    private var roundScreen: RoundScreen
    /**
     * Delay value handed to rewardAds.showDelayed in both ad paths.
     */
    private val adDelay = 1.6
    private var rewardAds: AdManager.AdRequest
    /**
     * Set at construction and reset by markPlayed, it is the start point for the 30-second ad
     * check.
     */
    private var startDate: String

    var bestScore = 0
    var score = 0
    var gold = 0
    var stageKey: String = ""
    val loadedBest: Int
        get() = roundScreen.score
    var praises: List<String>

    fun onBack(back: (Int) -> Unit): EndScreen {
        // Replaces any listener set earlier.
        endListener = object : EndListener {
            override fun onEnd(action: Int) {
                back(action)
            }
        }
        return this
    }

    fun loadStage(key: String): EndScreen {
        stageKey = key
        ResultTracker.get(context).save(project, key, null)
        return this
    }

    fun loadStageWithLog(key: String, label: String, unit: String): EndScreen {
        stageKey = key
        ResultTracker.get(context).save(project, key, null)
        roundScreen.startStage(key, label, unit)
        return this
    }

    fun startDelayedStage(key: String): EndScreen {
        stageKey = key
        ResultTracker.get(context).save(project, key, null)
        // When the DelayedAction fires, the listener receives 3, the same code as the round
        // screen's back action. If no listener is set by then, nothing happens.
        DelayedAction(2.0).schedule { endListener?.onEnd(3) }
        return this
    }

    fun showStars(bestScoreValue: Int, currentScore: Int, showStars: Boolean): EndScreen {
        bestScore = bestScoreValue
        score = currentScore
        // Gold is computed unconditionally here, unlike in showResult.
        gold = ScoreCalculator(context).calculate(currentScore)
        LeaderboardManager(context).addScoreAndSubmit(currentScore)
        return this
    }

    fun showWithAd(bestScoreValue: Int, currentScore: Int, isNewHighScore: Boolean, showAd: Boolean): EndScreen {
        return showResult(bestScoreValue, currentScore, isNewHighScore, showAd, true)
    }

    /**
     * Gold stays 0 unless isNewHighScore and showRank are both true. For example, a new high score
     * with showRank false still submits to the leaderboard and tracker but shows 0 gold. The
     * non-high-score path zeroes bestScore and score, so the dialog shows 0 for both.
     */
    fun showResult(bestScoreValue: Int, currentScore: Int, isNewHighScore: Boolean, showRank: Boolean, gain: Boolean): EndScreen {
        bestScore = bestScoreValue
        score = currentScore
        gold = 0
        if (isNewHighScore && showRank) {
            gold = ScoreCalculator(context).calculate(currentScore)
        }
        if (isNewHighScore) {
            LeaderboardManager(context).addScoreAndSubmit(currentScore)
            // stageKey must be set by a loadStage variant first, otherwise its initial value is
            // used for the fetch and the submit.
            ResultTracker.get(context).fetch(project, stageKey) { hasAccess, record, _ ->
                    if (hasAccess && record != null) {
                        // The rank button text is bound only when the fetch reports access and
                        // returns a record.
                        dialog.bindAction(R.id.groGreat) { view: EffectBuilder ->
                            val rankMetric = RankTable.parse(record.rankKey)
                            val number = rankMetric.rankOf(currentScore)
                            view.setButtonText("Rank " + Delay(number).format())
                        }
                    }
                }
            // A score above the best that the round screen loaded at the start is a new record.
            if (currentScore > loadedBest) {
                dialog.bindAction(R.id.groStar) { group: EffectBuilder -> group.textBackground(R.drawable.end1_end_new) }
            } else {
                dialog.bindAction(R.id.groStar) { group: EffectBuilder -> group.textBackground(R.drawable.end1_end_victory) }
            }
            // Submitted whichever star background was chosen.
            ResultTracker.get(context).submit(project, stageKey, currentScore, bestScoreValue, gain, null)
        } else {
            bestScore = 0
            score = 0
            dialog.bindAction(R.id.groStar) { group: EffectBuilder -> group.textBackground(R.drawable.end1_end_fail) }
        }
        return this
    }

    fun markPlayed(): EndScreen {
        // Resets the ad timer's start and preloads a reward ad.
        startDate = AppConfig.get().currentTime()
        rewardAds.loadAd(null)
        return this
    }

    fun restart(): EndScreen {
        roundScreen.showFail()
        return this
    }

    fun showEndDialog(): EndScreen {
        // Only games that lasted at least 30 seconds show an ad
        val duration = TimeSpan.between(startDate, AppConfig.get().currentTime())
        // For example, 45 seconds since startDate shows an ad, while 12 seconds only logs.
        if (duration.seconds() >= 30) {
            rewardAds.showDelayed(project, adDelay)
        } else {
            DebugLogger.log("30초 미만에 끝난 게임은 광고 제외")
        }
        dialog.setCount(7)
            .bindAction(R.id.groGreat) { view: EffectBuilder -> view.setText(praises.random()) }
            .setupOption(R.id.groRetry, { }, { dispatchResult(0) })
            .setupOption(R.id.groNext, { }, { dispatchResult(1) })
            .setupOption(R.id.groHome, { }, { dispatchResult(2) })
            .bindAction(R.id.groBest) { group: EffectBuilder ->
                group.image(R.drawable.end1_end_best)
                    .setText(Delay(bestScore).format())
                    .detach().scaleIn()
            }
            .bindAction(R.id.groScore) { group: EffectBuilder ->
                group.image(R.drawable.end1_end_trophy)
                    .setText(score.toString())
                    .detach().scaleIn(0.2)
            }
            .bindAction(R.id.groGold) { group: EffectBuilder ->
                group.image(R.drawable.end1_end_gold)
                    .setText(gold.toString())
                    .detach().scaleIn(0.4)
            }
            .onDone { dispatchResult(2) }
            .show()
        return this
    }

    private fun dispatchResult(result: Int) {
        // The listener runs before dismissal.
        endListener?.onEnd(result)
        dialog.dismiss()
    }

    fun setProjectAndReward(projectName: String?): EndScreen {
        // The !! throws NullPointerException on null before anything else runs, so project is left
        // unchanged.
        project = projectName!!
        val duration = TimeSpan.between(startDate, AppConfig.get().currentTime())
        // Same 30-second rule as showEndDialog, but the skipped case is not logged.
        if (duration.seconds() >= 30) {
            rewardAds.showDelayed(projectName, adDelay)
        }
        return this
    }

    fun clearStage(): EndScreen {
        roundScreen.showTimeout()
        return this
    }

    interface EndListener {
        fun onEnd(action: Int)
    }

    init {
        this.dialog = AlertDialogBuilder(context, R.layout.area_endvic)
        rewardAds = AdManager.obtain(context)
        startDate = AppConfig.get().currentTime()
        // The back action reads endListener when it fires, so a listener set later through onBack
        // still receives code 3.
        roundScreen = RoundScreen(context, project).setBackFunction { endListener?.onEnd(3) }
        praises = listOf(
            "Awesome!",
            "Impressive!",
            "Fantastic!",
            "Bravo!",
            "Superb!",
            "Well played!",
            "Incredible!",
            "Terrific job!",
            "Excellent work!",
            "Unbelievable!",
            "Exceptional!",
            "Perfect score!"
        )
    }
}
