/*
 * Holds ListBinder's row height, row spacing and bottom padding in dp, all 0 until set. vertical
 * and fill change nothing and return the same object so they fit in a chain. Values are read when
 * bind runs.
 */
package com.lib.view

import android.content.Context

/**
 * How a ListBinder lays out its rows, in dp: the row height, the space between rows and the
 * space left under the last row. Rows run down the list and fill its width.
 */
class ListStyle private constructor() {

    var itemHeight = 0
    var spacing = 0
    var bottomPadding = 0

    companion object {
        @JvmStatic
        fun of(context: Context) = ListStyle()
    }

    fun itemHeight(height: Int) = apply { itemHeight = height }

    fun vertical() = this

    fun spacing(spacing: Int) = apply { this.spacing = spacing }

    fun fill() = this

    fun bottomPadding(padding: Int) = apply { bottomPadding = padding }
}
