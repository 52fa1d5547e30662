/*
 * Each setup or layout call adds a new GridLayout to the frame. setup keeps its built cells as
 * effect builders, reachable by index through views, setupEach and view. layout keeps its inflated
 * views, reached only through bind. Indices run on across calls, and clear empties the frame and
 * both lists so they start at 0 again. Flyer drives one cell's move through the view's animator.
 */
package com.wellerel.vtil

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.GridLayout
import com.lib.with.util.ResourceHelper
import com.lib.with.vtil.ScreenMetrics
import com.lib.with.vtil.ViewEffects.EffectBuilder

/**
 * The group frameId in root, filled with rows by columns of cells: cells built by a ViewBuilder
 * (each wrapped as an effect builder, and able to fly) or inflated from a layout. Each fill adds to
 * what the frame holds until clear().
 */
class FlyingFrame(var context: Context, root: ViewGroup, frameId: Int) {

    constructor(context: Context, root: ViewGroup, frameName: String) :
            this(context, root, ResourceHelper.of(context).getLayoutId(frameName))

    /**
     * Throws NullPointerException when root has no view with that id.
     */
    private val frame: ViewGroup = root.findViewById(frameId)!!
    private val items = ArrayList<EffectBuilder>()
    private val cells = ArrayList<View>()

    private fun addGrid(rows: Int, columns: Int): GridLayout {
        val grid = GridLayout(context)
        grid.rowCount = rows
        grid.columnCount = columns
        frame.addView(grid, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return grid
    }

    fun setup(rows: Int, columns: Int, builder: ViewBuilder): FlyingFrame {
        val grid = addGrid(rows, columns)
        // GridLayout places children row by row, so with 2 rows and 3 columns, index 4 is row 1,
        // column 1. A second setup starts at the index after the first grid's last cell.
        repeat(rows * columns) {
            val item = builder.buildChild()
            grid.addView(item.root)
            items.add(item)
        }
        return this
    }

    fun setupEach(action: (Int, EffectBuilder) -> Unit): FlyingFrame {
        items.forEachIndexed(action)
        return this
    }

    fun views(): List<EffectBuilder> = items

    /**
     * The ViewBuilder cell at index, to move it about.
     */
    fun view(index: Int): Flyer = Flyer(items[index].root)

    /**
     * Cells inflated from layout, each width by height (dp).
     */
    fun layout(rows: Int, columns: Int, layout: Int, width: Int, height: Int): FlyingFrame {
        val grid = addGrid(rows, columns)
        val metrics = ScreenMetrics.from(context)
        repeat(rows * columns) {
            val cell = LayoutInflater.from(context).inflate(layout, grid, false)
            grid.addView(cell, GridLayout.LayoutParams().also {
                // toPixels turns the dp sizes into pixels for this screen, and every cell gets the
                // same fixed size.
                it.width = metrics.toPixels(width)
                it.height = metrics.toPixels(height)
            })
            cells.add(cell)
        }
        return this
    }

    fun bind(binder: (Int, View) -> Unit): FlyingFrame {
        cells.forEachIndexed(binder)
        return this
    }

    fun clear() {
        frame.removeAllViews()
        items.clear()
        cells.clear()
    }

    /**
     * One cell's move: set it up with moveBy or flyTo (seconds, pixels from where the cell lies),
     * then animate(); the onEnd action runs when it has arrived.
     */
    class Flyer(private val view: View) {
        private var move: ViewPropertyAnimator? = null
        private var endAction: (() -> Unit)? = null

        fun forVisible(): Flyer {
            view.visibility = View.VISIBLE
            return this
        }

        fun onEnd(action: () -> Unit): Flyer {
            endAction = action
            return this
        }

        /**
         * Stops any move and puts the cell back where it lies in the frame.
         */
        fun reset(): Flyer {
            // A canceled animation skips its withEndAction, so reset does not run onEnd.
            view.animate().cancel()
            view.translationX = 0f
            view.translationY = 0f
            return this
        }

        fun flyTo(delay: Double, duration: Double, x: Int, y: Int): Flyer {
            // Seconds become milliseconds: a delay of 0.25 waits 250 ms. The target is an absolute
            // translation, so flyTo(0.0, 1.0, 0, 0) brings a moved cell back.
            move = view.animate().setStartDelay((delay * 1000).toLong()).setDuration((duration * 1000).toLong())
                .translationX(x.toFloat()).translationY(y.toFloat())
            return this
        }

        fun moveBy(delay: Double, dx: Int, dy: Int): Flyer {
            // Adds to the current translation and sets no duration, so the view animator's current
            // duration applies.
            move = view.animate().setStartDelay((delay * 1000).toLong()).translationXBy(dx.toFloat()).translationYBy(dy.toFloat())
            return this
        }

        fun animate() {
            // endAction is read here, so onEnd must come before animate. Without a flyTo or moveBy
            // first, move!! throws.
            val action = endAction
            move!!.withEndAction { action?.invoke() }.start()
        }
    }
}
