/*
 * Wraps one Int: format passes it to MoneyFormat.won, and next draws a random Int below it from
 * AnimFactory's instance.
 */
package com.wellerel.util

import com.lib.with.util.AnimFactory
import com.lib.with.util.MoneyFormat

/**
 * A whole number to show or draw from: 1234 formats as "1,234".
 */
class Delay(private val value: Int) {

    fun format(): String = MoneyFormat.won(value)

    /**
     * A random number from 0 up to, not including, the value, which must be above 0.
     */
    fun next(): Int = AnimFactory.getInstance().nextInt(value)
}
