/*
 * Stores quiz names, scores and the chosen team through the inherited settings store, with one
 * entry per ScoreKey. Every accessor builds its storage key as project followed by the constant's
 * name, and reads fall back to that constant's defaults: points for numbers, label for text and
 * isTeam for flags.
 */
package com.base.main

import android.content.Context

import com.base.ActMain
import com.lib.with.util.MoneyFormat
import com.mcu.game.puzzle.quiz.free.R
import com.lansanex.area.SettingsStore

class GamePrefs(pCon: Context) : SettingsStore(pCon,
    "main", "", pCon.getString(R.string.app_name),
    R.drawable.main_game_game_ver10, R.color.this_black, ActMain::class.java) {

    var baseUrl = "https://images.example/home_image/gal/"

    enum class ScoreKey(val label: String, val points: Int, private val team: Boolean) {
        RedName("", -1, false),
        BlueName("", -1, false),
        RedChar("", 0, false),
        BlueChar("", 0, false),

        RedTotal("", 0, false),
        BlueTotal("", 0, false),

        RedScore("", 0, false),
        BlueScore("", 0, false),

        TeamScore("", 0, false),

        TeamRed("", -1, true);

        val isTeam: Boolean get() = team
    }

    fun resetInt(pre: ScoreKey) {
        store.writeInt(project + pre.name, 0)
    }

    fun addInt(pre: ScoreKey, plus: Int) {
        // Reads before writing, so an unset key adds to its default: an unset RedScore plus 5
        // stores 5, but an unset RedName plus 5 stores 4.
        store.writeInt(project + pre.name, getInt(pre) + plus)
    }

    fun setInt(pre: ScoreKey, value: Int) {
        store.writeInt(project + pre.name, value)
    }

    fun setBoolean(pre: ScoreKey, value: Boolean) {
        store.writeBoolean(project + pre.name, value)
    }

    fun getInt(pre: ScoreKey): Int {
        return store.readInt(project + pre.name, pre.points)
    }

    fun getWon(pre: ScoreKey): String {
        // Reads the same stored number as getInt, then formats it with MoneyFormat.won.
        return MoneyFormat.won(
                store.readInt(project + pre.name, pre.points))
    }

    fun getBoolean(pre: ScoreKey): Boolean {
        return store.readBoolean(project + pre.name, pre.isTeam)
    }

    fun setString(pre: ScoreKey, data: String) {
        store.write(project + pre.name, data)
    }

    fun getString(pre: ScoreKey): String {
        return store.read(project + pre.name, pre.label)
    }
}
