package com.wellerel.util

import android.content.Context
import android.widget.Toast

/**
 * Shows a text as a short toast.
 */
class ToastHelper(private val context: Context) {

    fun show(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
