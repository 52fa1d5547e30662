/*
 * setup adds one bottom-aligned row of empty bars to the frame and appends them to bars. draw
 * later sizes, colours, shows or hides every bar held. Calling setup again adds another row,
 * continues the bar list and replaces barHeight.
 */
package com.wellerel.vtil

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.lib.with.vtil.ScreenMetrics

/**
 * A row of bars in the group barId of root, bottom-aligned. draw sets one bar per value; bars past
 * the last value are hidden.
 */
class ValueBar(var context: Context, root: ViewGroup, barId: Int) {

    private val frame: ViewGroup = root.findViewById(barId)!!
    private val bars = ArrayList<View>()
    /**
     * In pixels, set by setup; before setup, every shown bar gets only the minimum height.
     */
    private var barHeight = 0

    /**
     * count bars of barWidth, gap apart, up to barHeight tall (sizes in dp).
     */
    fun setup(count: Int, gap: Int, barHeight: Int, barWidth: Int): ValueBar {
        val metrics = ScreenMetrics.from(context)
        this.barHeight = metrics.toPixels(barHeight)
        val row = LinearLayout(context)
        row.gravity = Gravity.BOTTOM
        frame.addView(row, ViewGroup.LayoutParams.WRAP_CONTENT, this.barHeight)
        repeat(count) {
            val bar = View(context)
            // Bars start 0 tall, and the gap margin follows every bar, the last one included.
            row.addView(bar, LinearLayout.LayoutParams(metrics.toPixels(barWidth), 0).also {
                it.rightMargin = metrics.toPixels(gap)
            })
            bars.add(bar)
        }
        return this
    }

    /**
     * A value of maxValue or more fills its bar; each shown bar is at least minHeight (dp) tall.
     */
    fun draw(values: MutableList<Int>, colorRes: Int, maxValue: Int, minHeight: Int) {
        val min = ScreenMetrics.from(context).toPixels(minHeight)
        val color = context.getColor(colorRes)
        for (i in bars.indices) {
            val bar = bars[i]
            if (i >= values.size) {
                bar.visibility = View.GONE
                continue
            }
            bar.visibility = View.VISIBLE
            bar.setBackgroundColor(color)
            // maxValue must be above 0. Integer math floors the result: with barHeight 100 px and
            // maxValue 10, a value of 4 gives 40 px, 15 gives 100 px, and 0 gives min.
            bar.layoutParams.height = maxOf(min, barHeight * minOf(values[i], maxValue) / maxValue)
            bar.requestLayout()
        }
    }
}
