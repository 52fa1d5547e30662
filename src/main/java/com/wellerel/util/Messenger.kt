/*
 * Every form ends in show(String), which builds and shows a toast through ToastBuilder.make. The
 * resource forms resolve their string first, and showResult only chooses which id.
 */
package com.wellerel.util

import android.content.Context
import com.lib.with.vtil.ToastBuilder

/**
 * Shows messages as short toasts.
 */
class Messenger(private val context: Context) {

    fun show(text: String) {
        ToastBuilder.make(context, text).show()
    }

    fun show(resId: Int) {
        show(context.getString(resId))
    }

    /**
     * Shows the first message on success, else the second.
     */
    fun showResult(success: Boolean, successResId: Int, failResId: Int) {
        show(if (success) successResId else failResId)
    }
}
