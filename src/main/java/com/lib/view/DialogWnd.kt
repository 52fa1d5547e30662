/*
 * Builds a dialog from a layout through chained calls that forward to an AlertDialogBuilder and
 * return the same Builder. setList fills its list at once: it makes a ListViewHelper over the
 * dialog's root and hands that binding to fill before the chain goes on. forShow shows the dialog
 * and close dismisses it.
 */
package com.lib.view

import android.content.Context
import com.lib.with.vtil.ListViewHelper
import com.wellerel.vtil.AlertDialogBuilder

/**
 * A window on a layout with a title (groTitle), a cancel group (groClose) and a list whose rows are
 * made from a row layout.
 */
object DialogWnd {

    @JvmStatic
    fun create(context: Context, layout: Int) = Builder(context, AlertDialogBuilder(context, layout))

    class Builder(private val context: Context, private val dialog: AlertDialogBuilder) {

        fun setTitle(title: String) = apply { dialog.setTitle(title) }

        /**
         * The cancel group shows text and closes the window.
         */
        fun setCancel(text: String) = apply { dialog.setCloseButton(text) }

        fun setList(listId: Int, rowLayout: Int, fill: (ListViewHelper.Binding) -> Unit) =
            apply { fill(ListViewHelper.create(context, dialog.root, listId, rowLayout)) }

        fun forShow() = apply { dialog.show() }

        fun close() = dialog.dismiss()
    }
}
