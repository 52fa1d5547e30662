package com.wellerel.util

import java.util.Locale

/**
 * A prize score in won: 12000 gives "12,000원".
 */
class ScoreFormat(private val value: Number) {

    fun format(): String = String.format(Locale.US, "%,d원", value.toLong())
}
