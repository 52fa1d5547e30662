/*
 * Each bindItems call puts a new RowAdapter on the list. Rows come from builder.buildLayout unless
 * the list hands back an old one. The binder gets a fresh wrapper over the row on every bind.
 */
package com.wellerel.vtil

import android.content.Context
import android.view.ViewGroup
import android.widget.AbsListView
import com.lib.with.vtil.ViewEffects
import com.lib.with.vtil.ViewEffects.EffectBuilder

/**
 * Fills a list view with rows built by a ViewBuilder, each handed to the binder as an effect
 * builder with its index.
 */
class ListBuilder(var context: Context, private val listView: AbsListView, private val builder: ViewBuilder) {

    fun bindItems(items: List<*>, binder: (EffectBuilder, Int) -> Unit) {
        listView.adapter = RowAdapter(items, { builder.buildLayout() }) { row, i ->
            binder(ViewEffects.withChild(context, null, row as ViewGroup), i)
        }
    }
}
