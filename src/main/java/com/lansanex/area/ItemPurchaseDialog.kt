/*
 * Handles a tap on an item button. A held item is used at once. Otherwise the item is bought with
 * gold: through a confirm dialog when the balance covers item.value, or through GoldPurchaseDialog
 * when it doesn't. After the shop's resume callback fires, the purchase is retried and en8 is
 * shown if spendGold still refuses. Each completed path ends with resumeListener, set via
 * setBackFun.
 */
package com.lansanex.area

import android.content.Context
import com.base.AdManager
import com.wellerel.util.Delay
import com.wellerel.util.Messenger
import com.wellerel.vtil.AlertDialogBuilder
import com.mcu.game.puzzle.quiz.free.R
import com.lansanex.air.ScoreCalculator

/**
 * 도구 구매/사용 다이얼로그 (dia11_item)
 *
 * 도구가 있으면 사용하고, 없으면 황금이 충분할 때 구매 확인 다이얼로그를,
 * 부족할 때 황금 구매 다이얼로그를 표시.
 */
class ItemPurchaseDialog(pCon: Context, project: String) {

    var context: Context = pCon
    var project: String = project
    private val dialog: AlertDialogBuilder = AlertDialogBuilder(pCon, R.layout.dia11_item)
    var resumeListener: ItemResumeListener? = null

    fun setBackFun(backFun: () -> Unit): ItemPurchaseDialog {
        resumeListener = object : ItemResumeListener { override fun onResume() = backFun() }
        return this
    }

    fun onItemClicked(kItemEty: DualButtonPanel.ItemButton) {
        if (kItemEty.count > 0) {
            // 보유 아이템 → 즉시 1개 소비
            kItemEty.decrement()
            resumeListener?.onResume()
            return
        }
        // 보유 없음 → 황금 충분하면 구매 확인, 부족하면 골드 구매
        if (ScoreCalculator(context).hasGold(kItemEty.value)) {
            showConfirmPurchase(kItemEty)
        } else {
            GoldPurchaseDialog(context, project)
                .setBackFun {
                    // Runs after any credit in the shop. If spendGold returns false, only the en8
                    // message shows and the caller's callback is not run.
                    if (ScoreCalculator(context).spendGold(kItemEty.value)) {
                        // Same increment-then-decrement pair that applyItemPurchase uses after
                        // spending gold; if each changes the count by one, the count ends where it
                        // began.
                        kItemEty.increment().decrement()
                        resumeListener?.onResume()
                    } else {
                        Messenger(context).show(R.string.en8)
                    }
                }
                .show()
        }
    }

    private fun showConfirmPurchase(item: DualButtonPanel.ItemButton) {
        // Shows the item's icon, name and formatted step above a row with its gold price.
        dialog.setTitle(context.getString(R.string.en5))
            .bindAction(R.id.groItem) {
                it.image(item.icon)
                    .setText(item.name)
                    .setButtonText(Delay(item.step).format())
            }
            .bindAction(R.id.groBuy) {
                it.image(R.drawable.main_gold)
                    .setText(context.getString(R.string.mcu_do_you_want_to_buy))
                    .setButtonText(item.value.toString())
            }
            .setPositiveButton(context.getString(R.string.mcu_buy)) {
                applyItemPurchase(item)
            }
            .setNegativeButton(context.getString(R.string.en7)) {}
            .build().show()

        // With rewards enabled, tapping the title calls increment three times and spends no gold.
        if (AdManager.rewardEnabled) {
            dialog.bindAction(R.id.groTitle) { title ->
                title.bindClickAction {
                    item.increment().increment().increment()
                    Messenger(context).show(R.string.mcu_congratulations_charged)
                    dialog.dismiss()
                    resumeListener?.onResume()
                }
            }
        }
    }

    private fun applyItemPurchase(item: DualButtonPanel.ItemButton) {
        // The Boolean from spendGold is not checked here. This path opens only after
        // hasGold(item.value) was true.
        ScoreCalculator(context).spendGold(item.value)
        item.increment().decrement()
        resumeListener?.onResume()
    }

    /**
     * Callback fired once an item has been used or bought.
     */
    interface ItemResumeListener { fun onResume() }
}
