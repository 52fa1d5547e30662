/*
 * Shows the panel that ends a quiz level and decides how play continues. bind stores the round
 * controller and fills the panel through bindState only for the DESC state; FAIL and CLEAR are
 * passed back to the controller as END_RETRY and END_NEXT. bindState picks the heading and which
 * buttons stay from level and showType. It then schedules delayed ticks that add to the round's
 * prize and redraw it. Next resumes play through continueGame, sometimes after an AdFlow, and End
 * posts RESULT.
 */
package com.lansanex.hun

import android.content.Context
import android.view.ViewGroup
import com.base.AdManager
import com.wellerel.util.DelayedAction
import com.wellerel.util.Formatter
import com.lib.media.MediaManager
import com.lib.with.util.PopupBuilder
import com.lib.with.util.ResourceHelper
import com.mcu.game.puzzle.quiz.free.R
import com.lansanex.air.AdFlow
import screen.BaseScreen
import com.lansanex.hun.GameRound as PlayController

class ResultView(pCon: Context, root: ViewGroup) : BaseScreen(pCon, root, R.layout.hun) {
    private val profile: ConfigProvider

    init {
        profile = ConfigProvider(pCon)
    }

    private val textLevel = find(R.id.groDescLevel)
    private val textMore = find(R.id.groDescMore)
    private val textSurvivors = find(R.id.groDescLevel0)
    private val textQuit = find(R.id.groDescLevel1)
    private val textReward = find(R.id.groDescLevel2)
    private val textPrice = find(R.id.groDescPrice)
    private val textDesc = find(R.id.groDescDesc)
    /**
     * Opens a popup whose image is the drawable resource looked up from the current quiz's id.
     */
    private val btnMore = find(R.id.groDescMoreBtn).bindClickAction {
        round.mediaManager.playClick()
        PopupBuilder.create(pCon)
            .setResId(ResourceHelper.getInstance(pCon).getDrawableId(round.stats.getQuizEty().getQuizId()))
            .show()
    }
    private val btnNext = find(R.id.groDescNext).bindClickAction {
        round.mediaManager.playClick()
        continueGame()
    }
    private val btnEnd = find(R.id.groDescEnd).bindClickAction {
        round.mediaManager.playClick()
        showResult()
    }

    /**
     * Set only by bind; the click handlers and bindState all read it, so using them before bind
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var round: PlayController

    private fun showResult() {
        round.postState(GameEvent.RESULT)
    }

    private fun continueGame() {
        // Shared completion step: removes the groDesc panel and hands control back to the round.
        val goNext = {
            find(R.id.groDesc).remove()
            round.resume()
        }
        // showType 1 always goes through AdFlow before resuming; other types resume at once unless
        // level is exactly 1.
        if (round.stats.showType == 1) {
            AdFlow(context).onComplete {
                goNext()
            }.showIf(AdManager.rewardEnabled, AdManager.getInstance(context).canShowRewardAd())
        } else {
            if (round.stats.level != 1) {
                find(R.id.groDesc).remove()
                round.resume()
            } else {
                // Level is raised before the ad is shown. round.resume() runs only from
                // onComplete.
                round.stats.level += 1
                AdFlow(context).onComplete {
                    goNext()
                }.showIf(AdManager.rewardEnabled, AdManager.getInstance(context).canShowRewardAd())
            }
        }
    }

    fun bindState() {
        textMore.setTextMarkup(round.stats.getQuizEty().getSolName())
        textDesc.setTextMarkup(round.stats.getQuizEty().getDesc())
        // Level 1 starts the loader, plays the result sound and keeps both buttons, with Next
        // showing the ad-only icon.
        if (round.stats.level == 1) {
            round.startLoader()
            round.mediaManager.playResult()
            textLevel.setTextMarkup("${round.stats.round}레벨 - 최후의 1인")
            btnNext
                .setTextMarkup("계속도전")
                .image(R.drawable.hun_icon_ad_only)
            btnEnd
                .prepare()
                .setTextMarkup("종료")
        } else {
            // With showType 1, a positive level removes Next, while level 0 or below keeps it with
            // the ad icon; showType 2 keeps only Next, and any other showType leaves both buttons
            // as they are.
            if (round.stats.showType == 1) {
                if (round.stats.level > 0) {
                    textLevel.setTextMarkup("${round.stats.round}레벨 - 도전 종료")
                    btnNext.detach()
                } else {
                    textLevel.setTextMarkup("${round.stats.round}레벨 - 도전 실패")
                    btnNext
                        .setTextMarkup("부활")
                        .image(R.drawable.hun_icon_ad_only)
                }
                btnEnd
                    .prepare()
                    .setTextMarkup("종료")
            } else if (round.stats.showType == 2) {
                textLevel.setTextMarkup("${round.stats.round}레벨 - 도전 성공")
                btnNext
                    .setTextMarkup("계속")
                    .image(R.drawable.empty)
                btnEnd.detach()
            }
        }
        textSurvivors.setTextMarkup("생존자 ${round.stats.survivorCount}명")
        textQuit.setTextMarkup("탈락자 ${round.stats.eliminatedCount}명")
        textPrice.setTextMarkup(Formatter(round.stats.prize).toNumber() + "원")
        // Above level 1, only showType 2 animates the prize; level 1 and below take the
        // per-eliminated-player path instead.
        if(round.stats.level > 1) {
            if (round.stats.showType == 2) {
                textReward.setTextMarkup("상금 x 2배")
                DelayedAction(1.0).schedule {
                    // One percent of the prize, floored at 1 so animateAmount never divides by
                    // zero; for example, a prize of 50,000 gives a step of 500.
                    val amountAnimationInc = maxOf(1L, round.stats.prize / 100)

                    textPrice.setTextMarkup(Formatter(round.stats.prize).toNumber() + "원")
                    animateAmount(amountAnimationInc)
                }
            }
        } else {
            textReward.setTextMarkup("1 x ${round.stats.round}만원")
            DelayedAction(1.0).schedule {
                // The count is read when the delayed block fires; if it is 0 or negative, 1..n is
                // empty and the prize stays unchanged.
                val giftCountTarget = round.stats.eliminatedCount

                // 탈락자 수만큼 0.08초 간격으로 상금을 더해 표시
                for(i in 1..giftCountTarget) {
                    // Ticks run 0.08 s apart after the 1 s delay, and each adds 10,000 × round;
                    // for example, 3 eliminated at round 2 add 20,000 three times, 60,000 in all.
                    DelayedAction(i * 0.08).schedule {
                        MediaManager.with(context).playClick()

                        textReward.setTextMarkup("$i x ${round.stats.round}만원")

                        round.stats.prize += 10_000 * round.stats.round
                        textPrice.setTextMarkup(Formatter(round.stats.prize).toNumber() + "원")
                    }
                }
            }
        }
    }

    // 0.03초 간격으로 step 만큼씩 금액을 더해 표시
    private fun animateAmount(step: Long) {
        // The tick count is fixed from the amount before any tick runs, because each delayed tick
        // raises prize by step.
        val total = round.stats.prize / step
        // With step = prize/100, this adds about the starting prize again; for example, 50,000 /
        // 500 gives 100 ticks over 3 s, ending at 100,000. A prize below 100 uses step 1, and a
        // prize of 0 schedules nothing.
        for (i in 1..total) {
            DelayedAction(i * 0.03).schedule {
                MediaManager.with(context).playClick()
                round.stats.prize += step
                textPrice.setTextMarkup(Formatter(round.stats.prize).toNumber() + "원")
            }
        }
    }

    fun bind(round: PlayController) {
        this.round = round

        // Only DESC draws the panel; any state outside the three listed leaves the view and
        // controller untouched.
        when (round.state) {
            GameEvent.DESC -> bindState()
            GameEvent.FAIL -> {
                round.postState(GameEvent.END_RETRY)
            }
            GameEvent.CLEAR -> {
                round.postState(GameEvent.END_NEXT)
            }
            else -> {
            }
        }
    }
}
