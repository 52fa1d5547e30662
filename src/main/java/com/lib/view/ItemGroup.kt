/*
 * Builds rows of equal cells in a vertical LinearLayout added to a group and keeps the cells in
 * groList in the order made. The layout is tagged with the class, so a later ItemGroup on the same
 * group finds and removes it first. addCells makes cells and addItems also binds taps.
 */
package com.lib.view

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import com.lib.with.vtil.ScreenMetrics
import com.lib.with.vtil.ViewEffects.EffectBuilder
import com.wellerel.vtil.ViewBuilder

/**
 * Items laid out in rows in the group of root, each an image, text and button (ViewBuilder) centred
 * in its cell and handed on as an effect builder. A new ItemGroup on a group replaces the items an
 * earlier one put there.
 */
class ItemGroup private constructor(var context: Context, group: ViewGroup, private val size: ItemSize) {

    val groList: MutableList<EffectBuilder> = ArrayList()

    private val grid = LinearLayout(context)

    companion object {
        // The !! throws when root has no view with groupId.
        @JvmStatic
        fun with(context: Context, root: ViewGroup, groupId: Int, size: ItemSize) =
            ItemGroup(context, root.findViewById(groupId)!!, size)
    }

    init {
        group.findViewWithTag<LinearLayout>(ItemGroup::class.java)?.let { group.removeView(it) }
        grid.tag = ItemGroup::class.java
        grid.orientation = LinearLayout.VERTICAL
        group.addView(grid)
    }

    /**
     * Adds rows by cols items; a tap on one hands its index in the group and the item to onTap.
     */
    fun addItems(rows: Int, cols: Int, onTap: (Int, EffectBuilder) -> Unit): ItemGroup {
        // Only the cells added by this call get a tap handler, but the index passed is the cell's
        // place in the whole group: after a 2 by 3 call, adding one row of 3 hands out indices 3
        // to 5.
        val first = groList.size
        addCells(rows, cols)
        for (i in first until groList.size) groList[i].bindClickAction { onTap(i, groList[i]) }
        return this
    }

    fun addCells(rows: Int, cols: Int): ItemGroup {
        // A height of 0 or less gives square items.
        val height = if (size.height > 0) size.height else size.width
        val builder = ViewBuilder(context).setParamSize(size.width, height).matchParentButton()
        val metrics = ScreenMetrics.from(context)
        // Half the cell's spare dp goes on each side, centring the item: cell 80 and width 60 give
        // 10 dp each way.
        val x = metrics.toPixels((size.cell - size.width) / 2)
        val y = metrics.toPixels((size.cell - height) / 2)
        builder.paramEty.setMargins(x, y, x, y)
        repeat(rows) {
            val row = LinearLayout(context)
            grid.addView(row)
            repeat(cols) {
                val item = builder.buildChild()
                row.addView(item.root)
                groList.add(item)
            }
        }
        return this
    }

    fun bindEach(bind: (Int, EffectBuilder) -> Unit): ItemGroup {
        groList.forEachIndexed(bind)
        return this
    }

    fun getItem(index: Int): EffectBuilder = groList[index]

    fun clear(): ItemGroup {
        grid.removeAllViews()
        groList.clear()
        return this
    }
}
