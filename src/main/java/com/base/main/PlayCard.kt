/*
 * Fills a play's card with rating stars and a reply count, loaded asynchronously from cloud
 * records keyed by the store's project. Views are found by rowName + index + a digit: "0" for the
 * star frame, "1" for the reply count and "3" for points. bindPlay must set play before the
 * private request methods run, since they read the lateinit field. bindRateStar and bindRateReply
 * instead take the store as an argument and return this for chaining. Callbacks change views only
 * on success with non-null data, so a failed query leaves them as they were.
 */
package com.base.main

import android.content.Context
import android.view.ViewGroup
import com.wellerel.util.Delay
import com.wellerel.vtil.FlyingFrame
import com.wellerel.vtil.ViewBuilder
import com.lib.with.ctil.RatingMath
import com.lib.with.vtil.ViewEffects
import com.mcu.game.puzzle.quiz.free.R
import com.lansanex.air.CloudRecordHelper
import com.lansanex.air.QuipDatabase
import com.lansanex.area.SettingsStore
import screen.BaseScreen

class PlayCard(context: Context, root: ViewGroup, rName: String, index: Int, colorList: List<Int>) : BaseScreen(context, root, R.layout.main) {

    /**
     * Only bindPlay assigns this; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var play: SettingsStore
    var rowName = rName
    var index = index
    var colors = colorList
    /**
     * Side length given to setParamSquare for each star view.
     */
    val imageSize = 30

    private fun loadStartAd(success: Boolean, entry: QuipDatabase.QuipEntry?) {
        if (success && entry != null)
            CloudRecordHelper.newClient(context).loadDaysOfMonth(play.project, "KEY_startMany") { _, _, _ ->

            }
    }

    /**
     * Resets the points view to "0" first, so a failed KEY_adFull query leaves it at zero.
     */
    private fun loadFullAd() {
        effectByName(rowName + index + "3").setText("0")
        CloudRecordHelper.newClient(context).loadToday(play.project, "KEY_adFull") { success, entry, _ -> loadRewardAd(success, entry) }
    }

    private fun requestRateReply() {
        CloudRecordHelper.newClient(context).queryReply(play.project, "KEY_rateReply") { success, _, list ->
            if (success && list != null) effectByName(rowName + index + "1").setText(Delay(list.size).format()).textColorRes(colors[play.stage])
        }
    }

    fun bindRateReply(play: SettingsStore, view: ViewEffects.EffectBuilder): PlayCard {
        CloudRecordHelper.newClient(context).queryReply(play.project, "KEY_rateReply") { success, _, list ->
            if (success && list != null) view.setText(Delay(list.size).format())
        }
        return this
    }

    private fun loadRewardAd(success: Boolean, entry: QuipDatabase.QuipEntry?) {
        if (!success || entry == null) return
        // The full amount counts 7 points and the reward amount 13, so amounts 2 and 3 show 14 +
        // 39 = 53; if the reward query fails, only the full points are shown.
        val fullPoints = entry.rewardAmount().toInt() * 7
        CloudRecordHelper.newClient(context).loadToday(play.project, "KEY_adReword") { success, entry, _ ->
            var rewardPoints = 0
            if (success && entry != null) rewardPoints = entry.rewardAmount().toInt() * 13
            effectByName(rowName + index + "3").setText(Delay(fullPoints + rewardPoints).format())
        }
    }

    /**
     * Clears the frame named rowName + index + "0" before adding stars.
     */
    private fun requestRateStar() {
        CloudRecordHelper.newClient(context).queryReply(play.project, "KEY_rateStar") { success, entry, _ ->
            if (!success) return@queryReply
            if (entry == null) {
                return@queryReply
            }
            var rating = RatingMath.of(entry.ratings()).average()
            RatingMath.of(entry.ratings()).reset()

            // Round the average to whole stars; a fraction of .5 or more adds a half-marked last star
            val realRating = rating.toInt()
            // An average of 3.6 gives 3 and 0.6, so rating becomes 4, with four stars and the last
            // using suffix "1"; 3.4 gives three stars, all using suffix "2"; any average below 0.5
            // gives no stars.
            val realRatingFloat = rating - realRating
            if (realRatingFloat >= 0.5) rating = realRating + 1.0 else rating = realRating.toDouble()

            val frame = FlyingFrame(context, root, rowName + index + "0").apply { clear() }.setup(1, rating.toInt(), ViewBuilder(context).setParamSquare(imageSize).sizeTextToParam())
            for (j in 0 until frame.views().size) {
                if (j == frame.views().size - 1 && realRatingFloat >= 0.5) frame.views()[j].textBackgroundByName("main_star_${play.stage}" + "1")
                else frame.views()[j].textBackgroundByName("main_star_${play.stage}" + "2")
            }
        }
    }

    fun bindRateStar(play: SettingsStore): PlayCard {
        CloudRecordHelper.newClient(context).queryReply(play.project, "KEY_rateStar") { success, entry, _ ->
            if (!success) return@queryReply
            if (entry == null) {
                return@queryReply
            }
            var rating = RatingMath.of(entry.ratings()).average()
            RatingMath.of(entry.ratings()).reset()

            // Round the average to whole stars; a fraction of .5 or more adds a half-marked last star
            val realRating = rating.toInt()
            val realRatingFloat = rating - realRating
            if (realRatingFloat >= 0.5) rating = realRating + 1.0 else rating = realRating.toDouble()

            // The frame is named by rowName alone and is not cleared before setup.
            val frame = FlyingFrame(context, root, rowName).setup(1, rating.toInt(), ViewBuilder(context).setParamSquare(imageSize).sizeTextToParam())
            for (j in 0 until frame.views().size) {
                if (j == frame.views().size - 1 && realRatingFloat >= 0.5) frame.views()[j].textBackgroundByName("main_star_${play.stage}" + "1")
                else frame.views()[j].textBackgroundByName("main_star_${play.stage}" + "2")
            }
        }
        return this
    }

    private fun requestStartMany(success: Boolean) {
        CloudRecordHelper.newClient(context).loadToday(play.project, "KEY_startMany") { _, _, _ -> }
    }

    /**
     * Sets play, then starts the star and reply-count queries, which both read it.
     */
    fun bindPlay(oPlay: SettingsStore) {
        play = oPlay
        requestRateStar()
        requestRateReply()
    }
}
