/*
 * The String constructor decodes and sorts the text, while the List constructor keeps the given
 * order. entries hands out the held list for edits, and build writes it back in its current order.
 */
package com.wellerel.util

import java.net.URLDecoder
import java.net.URLEncoder

/**
 * A ranking kept in one text: entries of user id, name and value, written as
 * "id,name,value;id,name,value" with each field URL-encoded. Text read in is ordered by value,
 * highest first.
 */
class EventKeyList(list: List<Entry>) {

    private val items = ArrayList(list)

    /**
     * Null, blank or malformed entries read as nothing.
     */
    constructor(text: String?) : this(
        (text ?: "").split(";").mapNotNull { row ->
            val f = row.split(",").map { URLDecoder.decode(it, "UTF-8") }
            // A row needs exactly three fields and a whole-number value. "a,b,7" is kept, while
            // "a,b" and "a,b,x" are dropped, as is the single empty row that blank text splits
            // into.
            if (f.size == 3) f[2].toLongOrNull()?.let { Entry(f[0], f[1], it) } else null
        }.sortedByDescending { it.value }
    )

    /**
     * The list itself, so changes to it are written by build.
     */
    fun entries(): ArrayList<Entry> = items

    fun entries(count: Int): List<Entry> = items.take(count)

    /**
     * URLEncoder escapes "," and ";" inside a field, so a title such as "x,y" reads back as one
     * field.
     */
    fun build(): String = items.joinToString(";") { e ->
        listOf(e.userId(), e.title, e.value.toString()).joinToString(",") { URLEncoder.encode(it, "UTF-8") }
    }

    /**
     * title is the name shown; value is the score, or the time for timed entries.
     */
    class Entry(private val userId: String, var title: String, var value: Long) {

        fun userId(): String = userId
    }
}
