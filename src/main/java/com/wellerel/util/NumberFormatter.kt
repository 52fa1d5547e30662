package com.wellerel.util

import java.util.Locale

/**
 * A whole number with thousands separators: 1250000 gives "1,250,000".
 */
class NumberFormatter(private val value: Long) {

    fun format(): String = String.format(Locale.US, "%,d", value)
}
