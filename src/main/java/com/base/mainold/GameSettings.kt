/*
 * Wraps a SettingsStore with typed accessors keyed by PrefKey. Each read or write builds its key
 * as project followed by the constant's name, and falls back to that constant's default of the
 * matching type. Stage is held only in memory, starts at 1 and is not written to the store.
 */
package com.base.mainold

import android.content.Context
import com.lib.with.util.MoneyFormat
import com.lib.with.util.Lang
import com.mcu.game.puzzle.quiz.free.R
import com.lansanex.area.SettingsStore

class GameSettings(pCon: Context) : SettingsStore(pCon, "ofam", "https://youtu.be/0c5sfMO4-ss", Lang.with("예전 가족오락관"), R.drawable.main_game_game_ver20, R.color.this_navy, ActOld::class.java) {

    /**
     * Every constant carries defaults for all three types, and each accessor uses only the default
     * of its own type.
     */
    enum class PrefKey(
        public val defaultString: String,
        public val defaultInt: Int,
        public val defaultBoolean: Boolean
    ) {
        HintShow("", -1, true),
    }

    private var level = 1

    override var stage: Int
        get() {
            return level
        }
        set(pValue) {
            level = pValue
        }

    fun readCurrency(pre: GameSettings.PrefKey): String {
        val value = store.readInt(project + pre.name, pre.defaultInt)
        // A missing value formats defaultInt, which is -1 for HintShow.
        return MoneyFormat.won(value)
    }
    fun readString(pre: GameSettings.PrefKey): String {
        return store.read(project + pre.name, pre.defaultString)
    }
    fun readBoolean(pre: GameSettings.PrefKey): Boolean {
        return store.readBoolean(project + pre.name, pre.defaultBoolean)
    }
    fun readInt(pre: GameSettings.PrefKey): Int {
        return store.readInt(project + pre.name, pre.defaultInt)
    }
    fun writeInt(pre: GameSettings.PrefKey, value: Int) {
        store.writeInt(project + pre.name, value)
    }
    fun writeBoolean(pre: GameSettings.PrefKey, value: Boolean) {
        store.writeBoolean(project + pre.name, value)
    }
    fun writeString(pre: GameSettings.PrefKey, value: String) {
        store.write(project + pre.name, value)
    }
    fun resetInt(pre: GameSettings.PrefKey) {
        // Writes 0 instead of removing the key, so later reads return 0 rather than the default.
        return store.writeInt(project + pre.name, 0)
    }
    fun increaseInt(pre: GameSettings.PrefKey, inc: Int) {
        // A missing key starts from defaultInt, so HintShow with inc 3 stores -1 + 3 = 2. The read
        // and write are separate calls with no locking, and the sum wraps on Int overflow.
        val value = readInt(pre)
        val newest = value + inc
        writeInt(pre, newest)
    }
}
