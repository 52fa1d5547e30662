/*
 * Reads and writes settings for one project through a shared Prefs editor. Each Pref constant
 * gives a key suffix through its name, plus defaults: label for strings, code for ints and enabled
 * for booleans. A current index is stored with putCurrent and read with getCurrent, defaulting to
 * base 1. Values per index are stored with putIndexed and read with getIndexed, defaulting to unit
 * 1. Subclasses can override stage, url, loadInt, getSaved and entries.
 */
package com.lansanex.area

import android.content.Context
import com.lib.fram.database.DatabaseRow
import com.lib.media.Prefs
import com.lib.with.util.MoneyFormat
import java.util.ArrayList

open class SettingsStore(pCon: Context, project: String, youTube: String, title: String, icon: Int, color: Int, act: Class<*>) {
    var project: String = project
    var youTube: String = youTube
    var title: String = title
    var icon: Int = icon
    open var stage: Int = 0
    var color: Int = color
    var context: Context = pCon
    var activity: Class<*> = act
    /**
     * Built once when the object is created, so changing project later does not change url.
     */
    open var url: String = "https://assets.example/home_image/$project/"
    val base: Int = 1
    val unit: Int = 1
    var store: Prefs.Editor = Prefs.with(pCon)

    fun putInt(index: Int) { store.putCurrent(project, index) }

    /**
     * Sets the current index to index first, then stores value under that index.
     */
    fun saveBoth(index: Int, value: Int) { putInt(index); saveIndexed(index, value) }

    fun saveIndexed(index: Int, value: Int) { store.putIndexed(project, index, value) }

    // Preference keys are the project name followed by the Pref constant's name
    fun putString(pre: Pref, value: String) { store.write(project + pre.name, value) }

    /**
     * Writes 0 rather than the constant's code, so after reset RateStar reads 0 instead of its
     * default -1.
     */
    fun reset(pre: Pref) { store.writeInt(project + pre.name, 0) }

    /**
     * Reads before writing, so an unset RateStar starts from its code: -1 plus 1 stores 0.
     */
    fun increment(pre: Pref, amount: Int) { store.writeInt(project + pre.name, getValue(pre) + amount) }

    fun getValue(pre: Pref): Int { return store.readInt(project + pre.name, pre.code) }

    fun hasKey(pre: Pref): Boolean { return store.readBoolean(project + pre.name, pre.enabled) }

    open fun loadInt(): Int { return store.getCurrent(project, base) }

    /**
     * Reads the value stored at the current index, so with nothing saved it reads index 1 and
     * returns 1.
     */
    open fun getSaved(): Int { return store.getIndexed(project, loadInt(), unit) }

    fun getSavedOr(index: Int): Int { return store.getIndexed(project, index, unit) }

    fun loadString(pre: Pref): String { return store.read(project + pre.name, pre.label) }

    /**
     * Uses the same int key and default as getValue, formatted as won.
     */
    fun getFormatted(pre: Pref): String { return MoneyFormat.won(store.readInt(project + pre.name, pre.code)) }

    fun putBoolean(pre: Pref, value: Boolean): SettingsStore { store.writeBoolean(project + pre.name, value); return this }

    fun setValue(pre: Pref, value: Int) { store.writeInt(project + pre.name, value) }

    /**
     * Builds a new empty list on each access unless a subclass overrides it.
     */
    open val entries: ArrayList<DatabaseRow> get() { return ArrayList<DatabaseRow>() }

    enum class Pref(val label: String, val code: Int, val enabled: Boolean) { RateStar("", -1, false) }
}
