/*
 * Holds the dp sizes ItemGroup reads: width starts at cell, a height of 0 makes items square, and
 * inner, done and build return the same object for chaining.
 */
package com.lib.view

import android.content.Context

/**
 * The sizes of an ItemGroup's items in dp: each cell is cell square, the item inside it width by
 * height (height is the width unless set).
 */
class ItemSize private constructor(val cell: Int) {

    var width = cell
    var height = 0

    companion object {
        @JvmStatic
        fun of(context: Context, cell: Int) = ItemSize(cell)
    }

    fun inner() = this

    fun width(width: Int) = apply { this.width = width }

    fun done() = this

    fun height(height: Int) = apply { this.height = height }

    fun build() = this
}
