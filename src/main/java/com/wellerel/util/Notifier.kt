package com.wellerel.util

import android.content.Context
import android.widget.Toast

/**
 * Tells the user something with a short toast.
 */
class Notifier(private val context: Context) {

    fun show(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
