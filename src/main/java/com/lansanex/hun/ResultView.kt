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
    private val btnMore = find(R.id.groDescMoreBtn).bindClickAction {
        state.mediaManager.playClick()
        PopupBuilder.create(pCon)
            .setResId(ResourceHelper.getInstance(pCon).getDrawableId(state.stats.getQuizEty().getQuizId()))
            .show()
    }
    private val btnNext = find(R.id.groDescNext).bindClickAction {
        state.mediaManager.playClick()
        continueGame()
    }
    private val btnEnd = find(R.id.groDescEnd).bindClickAction {
        state.mediaManager.playClick()
        showResult()
    }

    /**
     * bind must run before any click handler or bindState reads this.
     */
    private lateinit var state: PlayController

    private fun showResult() {
        state.postEis(GameEvent.RESULT)
    }

    private fun continueGame() {
        val goNext = {
            find(R.id.groDesc).remove()
            state.resume()
        }
        if (state.stats.showType == 1) {
            // With showType 1, the game resumes only after AdFlow completes.
            AdFlow(context).onComplete {
                goNext()
            }.showIf(AdManager.rewardEnabled, AdManager.getInstance(context).canShowRewardAd())
        } else {
            if (state.stats.level != 1) {
                find(R.id.groDesc).remove()
                state.resume()
            } else {
                // Level is raised before the ad is shown. state.resume() runs only from
                // onComplete.
                state.stats.level += 1
                AdFlow(context).onComplete {
                    goNext()
                }.showIf(AdManager.rewardEnabled, AdManager.getInstance(context).canShowRewardAd())
            }
        }
    }

    fun bindState() {
        textMore.setTextMarkup(state.stats.getQuizEty().getSolName())
        textDesc.setTextMarkup(state.stats.getQuizEty().getDesc())
        if (state.stats.level == 1) {
            state.startLoader()
            state.mediaManager.playResult()
            textLevel.setTextMarkup("${state.stats.round}레벨 - 최후의 1인")
            btnNext
                .setTextMarkup("계속도전")
                .image(R.drawable.hun_icon_ad_only)
            btnEnd
                .prepare()
                .setTextMarkup("종료")
        } else {
            if (state.stats.showType == 1) {
                if (state.stats.level > 0) {
                    textLevel.setTextMarkup("${state.stats.round}레벨 - 도전 종료")
                    btnNext.detach()
                } else {
                    textLevel.setTextMarkup("${state.stats.round}레벨 - 도전 실패")
                    btnNext
                        .setTextMarkup("부활")
                        .image(R.drawable.hun_icon_ad_only)
                }
                btnEnd
                    .prepare()
                    .setTextMarkup("종료")
            } else if (state.stats.showType == 2) {
                textLevel.setTextMarkup("${state.stats.round}레벨 - 도전 성공")
                btnNext
                    .setTextMarkup("계속")
                    .image(R.drawable.empty)
                btnEnd.detach()
            }
        }
        textSurvivors.setTextMarkup("생존자 ${state.stats.hintCount}명")
        textQuit.setTextMarkup("탈락자 ${state.stats.tryCount}명")
        textPrice.setTextMarkup(Formatter(state.stats.elapsedTime).toNumber() + "원")
        // Only level above 1 with showType 2 doubles the prize. Levels 0 and 1 build the prize per
        // eliminated player instead.
        if(state.stats.level > 1) {
            if (state.stats.showType == 2) {
                textReward.setTextMarkup("상금 x 2배")
                DelayedAction(1.0).schedule {
                    // The step is one hundredth of the starting amount, so the roughly 100 ticks
                    // of animateAmount about double it. For example, 250,000 gives a step of 2,500
                    // and ends near 500,000.
                    val amountAnimationInc = maxOf(1L, state.stats.elapsedTime / 100)

                    textPrice.setTextMarkup(Formatter(state.stats.elapsedTime).toNumber() + "원")
                    animateAmount(amountAnimationInc)
                }
            }
        } else {
            textReward.setTextMarkup("1 x ${state.stats.round}만원")
            DelayedAction(1.0).schedule {
                val giftCountTarget = state.stats.tryCount

                // 탈락자 수만큼 0.08초 간격으로 상금을 더해 표시
                for(i in 1..giftCountTarget) {
                    DelayedAction(i * 0.08).schedule {
                        MediaManager.with(context).playClick()

                        textReward.setTextMarkup("$i x ${state.stats.round}만원")

                        // 10,000 matches the 만원 unit in the label. For example, with round 3 and 5
                        // eliminated players, five ticks add 150,000 in total.
                        state.stats.elapsedTime += 10_000 * state.stats.round
                        textPrice.setTextMarkup(Formatter(state.stats.elapsedTime).toNumber() + "원")
                    }
                }
            }
        }
    }

    // 0.03초 간격으로 step 만큼씩 금액을 더해 표시
    private fun animateAmount(step: Long) {
        // The tick count is fixed from the amount before any tick runs, because each delayed tick
        // raises elapsedTime by step.
        val total = state.stats.elapsedTime / step
        for (i in 1..total) {
            DelayedAction(i * 0.03).schedule {
                MediaManager.with(context).playClick()
                state.stats.elapsedTime += step
                textPrice.setTextMarkup(Formatter(state.stats.elapsedTime).toNumber() + "원")
            }
        }
    }

    fun bind(kr: PlayController) {
        state = kr

        // Only DESC renders this screen. FAIL and CLEAR are forwarded to their end events, and
        // other events are ignored.
        when (kr.eis) {
            GameEvent.DESC -> bindState()
            GameEvent.FAIL -> {
                kr.postEis(GameEvent.END_RETRY)
            }
            GameEvent.CLEAR -> {
                kr.postEis(GameEvent.END_NEXT)
            }
            else -> {
            }
        }
    }
}
