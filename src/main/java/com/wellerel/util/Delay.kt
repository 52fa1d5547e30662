package com.wellerel.util

import java.util.Locale
import kotlin.random.Random

/**
 * A whole number to show or draw from: 1234 formats as "1,234".
 */
class Delay(private val value: Int) {

    fun format(): String = String.format(Locale.US, "%,d", value)

    /**
     * A random number from 0 up to, not including, the value, which must be above 0.
     */
    fun next(): Int = Random.nextInt(value)
}
