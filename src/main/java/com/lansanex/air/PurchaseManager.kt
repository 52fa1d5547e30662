/*
 * Starts in-app purchases, a query and consumptions through billing helper factories, and turns
 * their integer result codes into a caller callback, toasts or the AdManager.adsDisabled flag. The
 * two extra-product purchases first bind the caller's callback into purchaseListener, then report
 * 2 to it when billing returns 7. The main-product path sets adsDisabled on results 6 or 8.
 * consumeAllPurchases pairs a query whose result of 3 also sets adsDisabled with consumption of
 * all three product ids.
 */
package com.lansanex.air

import android.content.Context
import com.base.AdManager
import com.lib.google.inapp.BillingConsumer
import com.lib.google.inapp.BillingPurchaseFactory
import com.lib.google.inapp.BillingQueryFactory
import com.lib.with.vtil.ToastBuilder
import com.mcu.game.puzzle.quiz.free.R

class PurchaseManager(pCon: Context) {

    var context: Context = pCon
    /**
     * Holds only the latest callback; each purchase call replaces it, so results of overlapping
     * purchases all go to the last caller.
     */
    var purchaseListener: PurchaseListener? = null

    interface PurchaseListener {
        fun onResult(result: Int)
    }

    private fun bindCallback(callback: (Int) -> Unit): PurchaseManager {
        purchaseListener = object : PurchaseListener {
            override fun onResult(result: Int) {
                callback(result)
            }
        }
        return this
    }

    fun purchaseInapp1990(backFun: (Int) -> Unit) {
        // Bound before launch so the result handler already finds the callback.
        bindCallback(backFun)
        BillingPurchaseFactory.forExtraProduct(context, "YOUR_BASE64_ENCODED_PUBLIC_KEY").launch("inapp1990") { resultCode ->
            handleInapp1990Result(resultCode)
        }
    }

    fun purchaseInapp999(backFun: (Int) -> Unit) {
        bindCallback(backFun)
        BillingPurchaseFactory.forExtraProduct(context, "YOUR_BASE64_ENCODED_PUBLIC_KEY").launch("inapp999") { resultCode ->
            handleInapp999Result(resultCode)
        }
    }

    /**
     * Takes no callback; its outcome shows only through toasts and AdManager.adsDisabled.
     */
    fun queryInapp2990() {
        BillingPurchaseFactory.forMainProduct(context, "YOUR_BASE64_ENCODED_PUBLIC_KEY").launch("inapp2990") { resultCode ->
            handleInapp2990Result(resultCode)
        }
    }

    /**
     * Result 7 is forwarded as 2 to the listener; any other code shows the failure toast and the
     * listener is not called.
     */
    private fun handleInapp1990Result(i: Int) {
        if (i == 7) {
            purchaseListener?.onResult(2)
        } else {
            ToastBuilder.make(context, context.getString(R.string.mcu_purchase_failed_please_try_again_in_a_few_minutes)).show()
        }
    }

    private fun handleInapp999Result(i: Int) {
        if (i == 7) {
            purchaseListener?.onResult(2)
        } else {
            ToastBuilder.make(context, context.getString(R.string.mcu_purchase_failed_please_try_again_in_a_few_minutes)).show()
        }
    }

    /**
     * Codes 6 and 8 both set adsDisabled, but only 6 also shows a toast; every other code shows
     * the failure toast.
     */
    private fun handleInapp2990Result(i: Int) {
        if (i == 6) {
            AdManager.adsDisabled = true
            ToastBuilder.make(context, context.getString(R.string.mcu_you_have_already_purchased)).show()
        } else if (i == 8) {
            AdManager.adsDisabled = true
        } else {
            ToastBuilder.make(context, context.getString(R.string.mcu_purchase_failed_please_try_again_in_a_few_minutes)).show()
        }
    }

    fun consumeInapp2990() {
        // Null is passed as the consume callback, so no result comes back to this class.
        BillingConsumer.create(context, "YOUR_BASE64_ENCODED_PUBLIC_KEY").consume("inapp2990", null)
    }

    /** Checks the inapp2990 purchase, then consumes all in-app items. */
    fun consumeAllPurchases() {
        // The query result arrives through this callback, while the three consume calls below sit
        // in the same method rather than inside it.
        BillingQueryFactory.create(context, "YOUR_BASE64_ENCODED_PUBLIC_KEY").query("inapp2990") { result ->
            handleRestoreResult(result)
        }
        BillingConsumer.create(context, "YOUR_BASE64_ENCODED_PUBLIC_KEY").consume("inapp2990", null)
        BillingConsumer.create(context, "YOUR_BASE64_ENCODED_PUBLIC_KEY").consume("inapp999", null)
        BillingConsumer.create(context, "YOUR_BASE64_ENCODED_PUBLIC_KEY").consume("inapp1990", null)
    }

    /**
     * Only 3 has an effect; other codes leave adsDisabled unchanged and show nothing.
     */
    private fun handleRestoreResult(i: Int) {
        if (i == 3) {
            AdManager.adsDisabled = true
        }
    }
}
