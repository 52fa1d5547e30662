/*
 * addItem resolves the string at once and returns the builder for chaining. getItems returns the
 * held list itself, so later addItem calls still show up in it.
 */
package com.wellerel.util

import android.content.Context

/**
 * Collects menu entries from string resources, in the order added.
 */
class MenuBuilder(private val context: Context) {

    private val items = ArrayList<String>()

    fun addItem(resId: Int): MenuBuilder {
        items.add(context.getString(resId))
        return this
    }

    fun getItems(): ArrayList<String> = items
}
