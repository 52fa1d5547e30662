/*
 * bindRows and setItems install a RowAdapter that inflates rowLayout against the list without
 * attaching it. RowAdapter reuses rows the list hands back, so the binder must set every view it
 * touches, since a reused row may still show another item.
 */
package com.wellerel.vtil

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.GridView

/**
 * The list or grid view listId in root. Each row is made from rowLayout and handed with its index
 * to the binder.
 */
class RankListView(var context: Context, root: View, listId: Int, var rowLayout: Int) {

    /**
     * Throws NullPointerException when root has no view with that id.
     */
    val listView: AbsListView = root.findViewById(listId)!!

    fun bindRows(items: List<*>, binder: (View, Int) -> Unit): RankListView {
        listView.adapter = RowAdapter(items, { LayoutInflater.from(context).inflate(rowLayout, it, false) }, binder)
        return this
    }

    /**
     * For a grid: the items in the given number of columns.
     */
    fun setItems(items: List<*>, columns: Int, binder: (View, Int) -> Unit): RankListView {
        (listView as GridView).numColumns = columns
        // The cast throws ClassCastException unless listId is a GridView; columns are set before
        // the adapter.
        return bindRows(items, binder)
    }

    fun scrollTo(index: Int) {
        listView.setSelection(index)
    }
}

/**
 * One row per item: made by makeRow when no old row is handed back, then bound.
 */
internal class RowAdapter(
    private val items: List<*>,
    private val makeRow: (ViewGroup) -> View,
    private val binder: (View, Int) -> Unit
) : BaseAdapter() {

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any? = items[position]

    /**
     * Ids are positions, so an id does not follow an item that moves.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = convertView ?: makeRow(parent)
        binder(row, position)
        return row
    }
}
