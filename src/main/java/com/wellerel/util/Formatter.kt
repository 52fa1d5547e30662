/*
 * toNumber truncates the value with toLong before MoneyFormat.won, so 12000.9 also gives "12,000";
 * toText adds 원 after that.
 */
package com.wellerel.util

import com.lib.with.util.MoneyFormat

/**
 * An amount of won: 12000 gives "12,000" as a number and "12,000원" as text.
 */
class Formatter(private val value: Number) {

    fun toNumber(): String = MoneyFormat.won(value.toLong())

    fun toText(): String = toNumber() + "원"
}
