/*
 * Wraps an AlertDialogBuilder on the hun_hint layout, with setters for text scale, texts and
 * background, and show(). Instances come only from create(). Each setter returns the same object,
 * so calls chain before show().
 */
package com.lib.dit

import android.content.Context
import com.mcu.game.puzzle.quiz.free.R
import com.wellerel.vtil.AlertDialogBuilder

/**
 * A message on a dialog of its own (layout hun_hint: the title over the message).
 */
class MessageDialog private constructor(context: Context) {

    private val dialog = AlertDialogBuilder(context, R.layout.hun_hint)

    /**
     * The texts are drawn at this many times their size.
     */
    fun setScale(scale: Double): MessageDialog {
        // toInt drops the fraction: 1.5 becomes 150, and 0.999 becomes 99.
        val percent = (scale * 100).toInt()
        dialog.bindAction(R.id.groTitle) { it.scaleTextSize(percent) }
            .bindAction(R.id.groBody) { it.scaleTextSize(percent) }
        return this
    }

    /**
     * A null message leaves the body empty.
     */
    fun setText(title: String, message: String?): MessageDialog {
        dialog.setTitle(title).setMessage(message ?: "")
        return this
    }

    fun setBackground(backgroundRes: Int): MessageDialog {
        dialog.root.setBackgroundResource(backgroundRes)
        return this
    }

    fun show() {
        dialog.show()
    }

    companion object {
        @JvmStatic
        fun create(context: Context) = MessageDialog(context)
    }
}
