package com.wellerel.util

import android.content.Context
import android.widget.Toast

/**
 * Shows a string resource as a short toast.
 */
class Toaster(private val context: Context) {

    fun show(resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }
}
