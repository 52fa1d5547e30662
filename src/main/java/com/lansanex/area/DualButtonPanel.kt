/*
 * Gives a quiz screen two counted item buttons, a description button and a hint button, whose
 * counts are kept in preferences. Each ItemButton keeps its count under a key built from project
 * and name. increment and decrement change that count, and refresh writes the matching label to
 * the view. setOnClick connects the view's press handler to a callback. dismissWith opens an
 * ItemPurchaseDialog, and when that dialog calls back, the label is refreshed and then the
 * completion callback runs. Both buttons are given the same EffectBuilder, so each refresh
 * replaces whatever label that view showed before.
 */
package com.lansanex.area

import android.content.Context
import com.wellerel.util.Messenger
import com.lib.media.Prefs
import com.lib.with.vtil.ViewEffects.EffectBuilder
import com.mcu.game.puzzle.quiz.free.R
import com.lansanex.air.ScoreCalculator
import com.lansanex.hun.ConfigProvider

class DualButtonPanel(pCon: Context, groView: EffectBuilder) {

    val hintButton: ItemButton
    var context: Context = pCon
    var view: EffectBuilder = groView
    val descButton: ItemButton

    init {
        val project: String = ConfigProvider(pCon).project
        val calculator = ScoreCalculator

        // Both buttons use step 3, so an unset count reads as 3, and both use a value of twice the
        // calculator's base value; only their names, and so their keys, differ.
        descButton = ItemButton(pCon, project, "Desc", 3, calculator.baseValue() * 2, R.drawable.hun_icon_desc, view)
        hintButton = ItemButton(context, ConfigProvider(context).project, context.getString(R.string.en10), 3, calculator.baseValue() * 2, R.drawable.hun_icon_hint, view)
    }

    class ItemButton(pCon: Context, project: String, name: String, step: Int, value: Int, icon: Int, groView: EffectBuilder) {
        var clickListener: OnClickListener? = null
        var project: String = project
        var completeListener: OnCompleteListener? = null
        var name: String = name
        var step: Int = step
        var value: Int = value
        var icon: Int = icon
        var context: Context = pCon; var view: EffectBuilder = groView
        var store: Prefs.Editor = Prefs.with(pCon)

        // Stored under project + name; an unset count reads as step
        var count: Int get() = store.readInt("$project$name", step); set(i) { store.writeInt("$project$name", i) }
        /**
         * A count of 3 shows "x3", while a count of 0 or below shows "+".
         */
        val label: String get() = if (count > 0) "x$count" else "+"

        fun showToast() {
            val toast: Messenger = Messenger(context)
            toast.show(context.getString(R.string.en37))
        }

        fun setOnClick(backFun: () -> Unit): ItemButton {
            clickListener = ClickAdapter(backFun)
            // The press handler calls backFun directly, and clickListener only keeps a copy of the
            // same callback.
            view.onPressClick95 { backFun() }
            return this
        }

        fun dismissWith(backFun: () -> Unit) {
            completeListener = CompleteAdapter(backFun)
            // refresh runs before the completion callback, so the label already shows the stored
            // count when that callback fires.
            ItemPurchaseDialog(context, project).setBackFun { refresh(); completeListener?.onComplete() }.onItemClicked(this)
        }

        fun refresh(): ItemButton { view.setTextMarkup(label); return this }

        /**
         * Adds a full step rather than one, so a count of 3 with step 3 becomes 6.
         */
        fun increment(): ItemButton { count = step + count; return this }

        /**
         * Has no lower bound, so a count of 0 becomes -1 and the label then shows "+".
         */
        fun decrement(): ItemButton { count = count - 1; return this }

        class ClickAdapter(private val backFun: () -> Unit) : OnClickListener {
            override fun onClick() { backFun() }
        }

        class CompleteAdapter(private val backFun: () -> Unit) : OnCompleteListener {
            override fun onComplete() { backFun() }
        }

        interface OnClickListener {
            fun onClick()
        }

        interface OnCompleteListener {
            fun onComplete()
        }
    }
}
