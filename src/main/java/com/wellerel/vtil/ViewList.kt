/*
 * Every add method calls createViews with an effect code. It clears views, finds each view by
 * prefix plus index through ViewEffects.withParent and tags it with setIndex. It then binds the
 * listener the code picks and sets callback to forward to backFun. getView, scaleOutAll and
 * setTextColorAll work on whatever the latest call left in views.
 */
package com.wellerel.vtil

import android.content.Context
import android.view.ViewGroup
import com.lib.with.vtil.ViewEffects
import com.lib.with.vtil.ViewEffects.EffectBuilder

/**
 * Holds one list of views created from a shared name prefix and routes their events to a single
 * callback.
 */
class ViewList(var context: Context, var root: ViewGroup) {

    /**
     * A public var: a list assigned here is what getView and the bulk methods use, until the next
     * add call clears it.
     */
    var views = ArrayList<EffectBuilder>()

    /**
     * Reading it before any add call throws UninitializedPropertyAccessException.
     */
    lateinit var callback: Callback

    fun addItems(count: Int, name: String): ViewList {
        return createViews(0, count, name, null)
    }

    fun addItemsWithBack(
        count: Int, name: String, backFun: ((index: Int, view: EffectBuilder) -> Unit)
    ): ViewList {
        return createViews(1, count, name, backFun)
    }

    fun addLongPressable(
        count: Int, name: String, backFun: ((index: Int, view: EffectBuilder) -> Unit)
    ): ViewList {
        return createViews(4, count, name, backFun)
    }

    fun addPressable95(
        count: Int, name: String, backFun: ((index: Int, view: EffectBuilder) -> Unit)
    ): ViewList {
        return createViews(3, count, name, backFun)
    }

    fun addPressable(
        count: Int, name: String, backFun: ((index: Int, view: EffectBuilder) -> Unit)
    ): ViewList {
        return createViews(2, count, name, backFun)
    }

    private fun createViews(
        effect: Int, count: Int, name: String, backFun: ((index: Int, view: EffectBuilder) -> Unit)?
    ): ViewList {
        // Each add call replaces the whole list, so views from an earlier call are no longer
        // reachable through getView, scaleOutAll or setTextColorAll.
        views.clear()
        // Names run from prefix+0 to prefix+(count-1). For example, "item" with 3 gives item0,
        // item1 and item2. A count of 0 or less adds nothing but still replaces the callback.
        for (i in 0..count - 1) {

            val view = ViewEffects.withParent(context, root, name + i).setIndex(i)

            // Effect codes: 2 binds setOnPressClick (addPressable), 3 binds onPressClick95
            // (addPressable95), 4 binds bindLongPressAction (addLongPressable).
            when (effect) {

                // addItems uses this code, so its views get no listener and the callback never
                // runs for them.
                0 -> {}

                // The listener reads the callback field when the event fires, so it reaches the
                // callback set below or one set by any later add call.
                1 -> view.bindClickAction {
                    // i is a fresh val on each pass, so each listener reports its own index even
                    // after later calls change the list.
                    callback.onItemEvent(i, view)
                }

                2 -> view.setOnPressClick {
                    callback.onItemEvent(i, view)
                }

                3 -> view.onPressClick95 {
                    callback.onItemEvent(i, view)
                }

                4 -> view.bindLongPressAction {
                    callback.onItemEvent(i, view)
                }
            }

            views.add(view)
        }

        // Set after the loop. With a null backFun, events do nothing.
        callback = object : Callback {
            override fun onItemEvent(index: Int, view: EffectBuilder) {
                backFun?.invoke(index, view)
            }
        }

        return this
    }

    /**
     * Calls scaleOut on each held view in list order and returns this for chaining.
     */
    fun scaleOutAll(): ViewList {
        for (view in views)
            view.scaleOut()
        return this
    }

    /**
     * Throws IndexOutOfBoundsException outside 0 until views.size.
     */
    fun getView(index: Int): EffectBuilder {
        return views[index]
    }

    /**
     * colorRes is a colour resource id, handed to textColorRes for each held view.
     */
    fun setTextColorAll(colorRes: Int) {
        for (view in views)
            view.textColorRes(colorRes)
    }

    /**
     * index is the i the view was created with, and view is its wrapper from that same call.
     */
    interface Callback {
        fun onItemEvent(index: Int, view: EffectBuilder)
    }
}
