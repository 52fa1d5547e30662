/*
 * Wraps GoldManager so game code reaches the gold balance through one object. Each instance call
 * fetches GoldManager for the current context and forwards to it. The companion and Rates only
 * return GoldManager's constants, with the prices formatted as text.
 */
package com.lansanex.air

import android.content.Context
import com.comm.game.GoldManager
import com.lib.with.util.MoneyFormat

/**
 * The player's gold, kept in the preferences by GoldManager's wallet: gold earned by score, ads
 * and packs, and spent on items. The companion holds the shop's gold amounts and prices.
 */
class ScoreCalculator(var context: Context) {

    /**
     * This is a getter rather than a stored value, so changing context switches the wallet used by
     * the next call.
     */
    private val wallet get() = GoldManager.getInstance(context)

    /** Adds the gold the score earns and returns that amount. */
    fun calculate(score: Int): Int = wallet.addGoldForScore(score)

    fun goldText(): String = wallet.goldMidText

    fun hasGold(amount: Int): Boolean = wallet.canAfford(amount)

    /** False, and nothing spent, when the gold does not reach the amount. */
    fun spendGold(amount: Int): Boolean = wallet.spendGold(amount)

    fun addAdGold() = wallet.addSmallBonus()

    fun addPack1Gold() = wallet.addHugeBonus()

    fun addPack2Gold() = wallet.addLargeBonus()

    fun getSavedValue(): Int = wallet.goldMid

    fun setSavedValue(gold: Int) = wallet.setGoldMid(gold)

    companion object {
        val rates = Rates

        /** An item's base price in gold. */
        fun baseValue() = GoldManager.GOLD_STEP

        /** The no-ads product's price: in won, then in dollars. */
        fun getRank() = GoldManager.SCORE_LIMIT_HIGH

        fun getScore() = GoldManager.LEVEL_THREE
    }

    /**
     * Gold given for a rewarded ad and for the two packs (pack 1 is "inapp1990", pack 2 "inapp999"),
     * and the packs' prices in won and in dollars.
     */
    object Rates {
        fun adGold() = GoldManager.GOLD_REWARD_SMALL

        fun pack1Gold() = GoldManager.GOLD_REWARD_HUGE

        fun pack1DomesticPrice() = won(GoldManager.SCORE_LIMIT_LOW)

        /**
         * The dollar prices are built by plain concatenation, so the constant's number appears
         * without any formatting.
         */
        fun pack1ForeignPrice() = "$" + GoldManager.LEVEL_TWO

        fun pack2Gold() = GoldManager.GOLD_REWARD_LARGE

        fun pack2DomesticPrice() = won(GoldManager.SCORE_CAP)

        fun pack2ForeignPrice() = "$" + GoldManager.LEVEL_ONE

        /**
         * Puts the won sign in front of MoneyFormat's text for the price.
         */
        private fun won(price: Int) = "₩" + MoneyFormat.won(price)
    }
}
