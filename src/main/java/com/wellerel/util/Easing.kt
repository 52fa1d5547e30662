package com.wellerel.util

import java.util.Locale
import kotlin.random.Random

/**
 * A decimal number to show or draw from.
 */
class Easing(private val value: Double) {

    /**
     * A random number from the value up to, not including, max: Easing(1.0).upTo(1.5) gives
     * 1.0 to 1.5.
     */
    fun upTo(max: Double): Double = value + Random.nextDouble() * (max - value)

    /**
     * The value with the given number of decimals: 4.75 with 1 gives "4.8".
     */
    fun format(decimals: Int): String = String.format(Locale.US, "%.${decimals}f", value)
}
