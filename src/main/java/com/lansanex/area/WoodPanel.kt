/*
 * Keeps a wood-styled view, a style value and an optional label callback for a panel. It also
 * shows message dialogs on a wood background image. withLabels wraps a lambda in LabelAdapter so
 * that other code can ask for labels by int through LabelProvider.
 */
package com.lansanex.area

import android.content.Context
import com.lib.dit.MessageDialog
import com.lib.with.vtil.ViewEffects.EffectBuilder
import com.mcu.game.puzzle.quiz.free.R

class WoodPanel(pCon: Context, style: Int, groWood: EffectBuilder) {

    var labelProvider: LabelProvider? = null
    var context: Context = pCon
    var wood: EffectBuilder = groWood
    var style: Int = style

    /**
     * Returns this so calls can be chained, and replaces any earlier label provider.
     */
    fun withLabels(callback: (Int) -> String): WoodPanel { labelProvider = LabelAdapter(callback); return this }

    fun addEntry(key: String, title: String): WoodPanel { return this }

    fun showDialog(title: String, message: String?) {
        // The dialog is drawn at scale 2.0 on the wood background; message may be null.
        MessageDialog.create(context).setScale(2.0).setText(title, message).setBackground(R.drawable.moregame_wood_big).show()
    }

    class LabelAdapter(private val callback: (Int) -> String) : LabelProvider {
        /**
         * Passes the int straight to the wrapped lambda and returns its string unchanged.
         */
        override fun label(p0: Int): String { return callback(p0) }
    }

    interface LabelProvider {
        fun label(p0: Int): String
    }
}
