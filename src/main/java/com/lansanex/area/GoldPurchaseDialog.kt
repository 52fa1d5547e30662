/*
 * Shows a gold shop with three options, each of which closes the dialog and hands off to an ad or
 * purchase flow that adds gold through ScoreCalculator. The current balance is read once, when the
 * dialog is built. Every path that adds gold ends by calling resumeListener, which setBackFun
 * installs, so the caller must set it before show() for its callback to run.
 */
package com.lansanex.area

import android.content.Context
import com.base.AdManager
import com.wellerel.util.Delay
import com.wellerel.util.Messenger
import com.wellerel.vtil.AlertDialogBuilder
import com.lib.with.util.LocaleChecker
import com.mcu.game.puzzle.quiz.free.R
import com.lansanex.air.PurchaseHelper
import com.lansanex.air.RewardAdRequest
import com.lansanex.air.ScoreCalculator

/**
 * 황금 구매 다이얼로그 (dia13_gold)
 *
 * 3단계 황금 구매 옵션:
 *   - groGold0: 광고 시청 → 황금 지급
 *   - groGold1: 첫 번째 황금 상품 구매
 *   - groGold2: 두 번째 황금 상품 구매
 */
class GoldPurchaseDialog(pCon: Context, project: String) {

    var context: Context = pCon
    var project: String = project
    private val dialog: AlertDialogBuilder = AlertDialogBuilder(pCon, R.layout.dia13_gold)
    /**
     * Null until setBackFun is called; every grant path calls it with ?., so without a listener
     * the callback is simply skipped.
     */
    var resumeListener: ResumeListener? = null

    fun setBackFun(backFun: () -> Unit): GoldPurchaseDialog {
        // Wraps the lambda in the interface and returns this so the call can be chained before
        // show().
        resumeListener = object : ResumeListener { override fun onResume() = backFun() }
        return this
    }

    fun show() {
        dialog.setTitle(context.getString(R.string.en1))
            .bindAction(R.id.groGoldNow) {
                val goldNow = ScoreCalculator(context).goldText()
                it.setText(goldNow)
            }
            .build()
            .setupOption(R.id.groGold0, { opt ->
                opt.image(R.drawable.main_gold0)
                    .setButtonText("+" + Delay(ScoreCalculator.rates.adGold()).format())
                    .setText(context.getString(R.string.en3))
            }, {
                // The ad option adds no gold itself; the credit waits for the ad's reward
                // callback.
                showRewardVideo()
            })
            .setupOption(R.id.groGold1, { opt ->
                val rates = ScoreCalculator.rates
                opt.image(R.drawable.main_gold1)
                    .setButtonText("+" + Delay(rates.pack1Gold()).format())
                    .setText(LocaleChecker.getInstance(context).choose(rates.pack1DomesticPrice(), rates.pack1ForeignPrice()))
            }, {
                // Starts the first pack's purchase through PurchaseHelper.buyPack1.
                grantGoldByAd()
            })
            .setupOption(R.id.groGold2, { opt ->
                val rates = ScoreCalculator.rates
                opt.image(R.drawable.main_gold2)
                    .setButtonText("+" + Delay(rates.pack2Gold()).format())
                    .setText(LocaleChecker.getInstance(context).choose(rates.pack2DomesticPrice(), rates.pack2ForeignPrice()))
            }, {
                grantGoldByPurchase()
            })
            .setPositiveButton(context.getString(R.string.en4)) {}
            .build().show()

        // Only when rewards are enabled, tapping the title adds pack2's gold directly, with no ad
        // or purchase. It then shows the same message, closes the dialog and calls back like the
        // paid paths.
        if (AdManager.rewardEnabled) {
            dialog.bindAction(R.id.groTitle) { title ->
                title.bindClickAction {
                    ScoreCalculator(context).addPack2Gold()
                    Messenger(context).show(R.string.mcu_congratulations_charged)
                    dialog.dismiss()
                    resumeListener?.onResume()
                }
            }
        }
    }

    private fun showRewardVideo() {
        dialog.dismiss()
        // resumeListener runs only inside onReward here, so an ad that grants no reward calls
        // nothing back.
        RewardAdRequest(context)
            .onReward { ScoreCalculator(context).addAdGold(); resumeListener?.onResume() }
            .show(project, true)
    }

    private fun grantGoldByAd() {
        dialog.dismiss()
        // Gold is added only when the callback's count is exactly 2. For a count of 1, the success
        // message and resume callback still run, but no gold is added.
        PurchaseHelper.create(context).buyPack1 { purchaseCount ->
            if (purchaseCount == 2) ScoreCalculator(context).addPack1Gold()
            Messenger(context).show(R.string.mcu_congratulations_charged)
            resumeListener?.onResume()
        }
    }

    private fun grantGoldByPurchase() {
        dialog.dismiss()
        // Same rule for pack2: a count of 2 adds the gold, and any other count only shows the
        // message and calls back.
        PurchaseHelper.create(context).buyPack2 { count ->
            if (count == 2) ScoreCalculator(context).addPack2Gold()
            Messenger(context).show(R.string.mcu_congratulations_charged)
            resumeListener?.onResume()
        }
    }

    /**
     * Single callback that every successful path fires after the balance may have changed.
     */
    interface ResumeListener { fun onResume() }
}
