/*
 * Styles a ListView from a ListStyle and fills it through ListBuilder with one row per item, each
 * row handed with its index to a binder.
 */
package com.lib.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.ListView
import com.lib.with.vtil.ScreenMetrics
import com.lib.with.vtil.ViewEffects.EffectBuilder
import com.wellerel.vtil.ListBuilder
import com.wellerel.vtil.ViewBuilder

/**
 * The list view listId of root, one row per item in the style given: each row an image, text and
 * button (ViewBuilder) handed with its index to the binder.
 */
class ListBinder private constructor(var context: Context, private val listView: ListView, private val style: ListStyle) {

    companion object {
        @JvmStatic
        fun create(context: Context, root: ViewGroup, listId: Int, style: ListStyle) =
            ListBinder(context, root.findViewById(listId)!!, style)
    }

    fun bind(items: List<*>, binder: (Int, EffectBuilder) -> Unit): ListBinder {
        val metrics = ScreenMetrics.from(context)
        // A transparent divider makes dividerHeight plain space between rows; with clipToPadding
        // off, rows scroll through the bottom padding instead of being cut at it.
        listView.divider = ColorDrawable(0)
        listView.dividerHeight = metrics.toPixels(style.spacing)
        listView.clipToPadding = false
        listView.setPadding(0, 0, 0, metrics.toPixels(style.bottomPadding))
        val row = ViewBuilder(context).matchParentParam()
        row.paramEty.param.height = metrics.toPixels(style.itemHeight)
        // ListBuilder's callback gives the row first; the lambda swaps the order to the binder's
        // (index, row).
        ListBuilder(context, listView, row).bindItems(items) { item, i -> binder(i, item) }
        return this
    }
}
