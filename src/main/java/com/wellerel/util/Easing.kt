package com.wellerel.util

import com.lib.with.util.AnimFactory
import java.util.Locale

/**
 * A decimal number to show or draw from.
 */
class Easing(private val value: Double) {

    /**
     * A random number from the value up to, not including, max: Easing(1.0).upTo(1.5) gives
     * 1.0 to 1.5.
     */
    fun upTo(max: Double): Double = AnimFactory.getInstance().nextDouble(value, max)

    /**
     * The value with the given number of decimals: 4.75 with 1 gives "4.8".
     */
    fun format(decimals: Int): String = String.format(Locale.US, "%.${decimals}f", value)
}
