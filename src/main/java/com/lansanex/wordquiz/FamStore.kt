/*
 * Keeps the family game's settings, scores and progress. Every score, flag and name is stored
 * under the project prefix plus the ScoreKey name, and an unset value falls back to a default
 * taken from the key itself. Questions come from the cache DAO, looked up by the loaded quiz code
 * and the saved slot. When a lookup finds nothing, saveBoth(base, unit) resets both values and the
 * lookup runs once more.
 */
package com.lansanex.wordquiz

import android.content.Context
import com.base.AppDatabaseHelper
import com.lib.fram.database.DatabaseRow
import com.lib.with.util.Lang
import com.lib.with.util.MoneyFormat
import com.mcu.game.puzzle.quiz.free.R
import com.lansanex.area.SettingsStore
import com.base.main.GamePrefs.ScoreKey as ScoreKind

class FamStore(context: Context) : SettingsStore(
    context, "fam",
    "https://youtu.be/-iu4dz51XdU",
    Lang.with("가족오락관"), R.drawable.main_game_game_ver10, R.color.this_navy, ActFam::class.java
) {

    private val famDb: QuizTable.RecordDao
        get() = AppDatabaseHelper.getInstance(context).getCacheDao()

    /**
     * Read-modify-write: adds points to the stored value under this project's key for pre.
     */
    fun addToTotal(pre: ScoreKind, points: Int) {
        store.writeInt(project + pre.name, readScore(pre) + points)
    }

    /**
     * The picked game's code, 1 to 12: the current index of this project.
     */
    var progress: Int
        get() = loadInt()
        set(code) = putInt(code)

    fun moveToNext() {
        val key: Int
        val slot: Int
        // Probes the next slot: if no record exists there, progress wraps back to unit; otherwise
        // the stored slot is one past getSavedOr's value.
        if (famDb.queryFirst(loadInt(), getSaved() + 1) == null) {
            key = loadInt()
            slot = unit
        } else {
            key = loadInt()
            slot = getSavedOr(loadInt()) + 1
        }
        saveIndexed(key, slot)
    }

    fun updateRecord(score: Int): Int {
        val current = getCurrentQuestion()
        // Writes only when there is no best yet (0) or score beats it. It returns score either way.
        if (current.score == 0 || score > current.score) {
            famDb.updateField(current.id, score)
        }
        return score
    }

    fun hasFlag(pre: ScoreKind): Boolean {
        // An unset flag defaults to the key's isTeam value.
        return store.readBoolean(project + pre.name, pre.isTeam)
    }

    fun getBackgroundPath(): String {
        val record = famDb.queryFirst(loadInt(), getSaved())
        // The background cycles through five files, so saved slot 7 gives the suffix _back2.png;
        // with no record the result is an empty string.
        return if (record != null) url + record.key + "_back" + (getSaved() % 5) + ".png"
        else ""
    }

    fun getQuestionsFor(): ArrayList<QuizTable.QuizRecord> {
        var list = famDb.queryRange(loadInt(), getSaved())
        // If the lookup is still null after the reset, the !! below throws.
        if (list == null) {
            saveBoth(base, unit)
            list = famDb.queryRange(loadInt(), getSaved())
        }
        return list!!
    }

    fun getNonZeroQuestions(): ArrayList<QuizTable.QuizRecord> {
        val list = famDb.getAll()
        // Walks from the end so that removeAt never shifts an index that is still to be checked.
        for (i in list.indices.reversed()) {
            if (list[i].score == 0) {
                list.removeAt(i)
            }
        }
        return list
    }

    fun getCurrentQuestion(): QuizTable.QuizRecord {
        var record = famDb.queryFirst(loadInt(), getSaved())
        if (record == null) {
            saveBoth(base, unit)
            record = famDb.queryFirst(loadInt(), getSaved())
        }
        return record!!
    }

    fun getTeamName(pre: ScoreKind): String {
        return store.read(project + pre.name, pre.label)
    }

    fun getWonText(pre: ScoreKind): String {
        return MoneyFormat.won(store.readInt(project + pre.name, pre.points))
    }

    fun isFirstRun(): Boolean {
        // Returns true until setFirstRun writes a value.
        return store.readBoolean(project + "isFirst", true)
    }

    fun setFlag(pre: ScoreKind, value: Boolean) {
        store.writeBoolean(project + pre.name, value)
    }

    fun setFirstRun(firstRun: Boolean) {
        store.writeBoolean(project + "isFirst", firstRun)
    }

    fun setScore(pre: ScoreKind, score: Int) {
        store.writeInt(project + pre.name, score)
    }

    fun setName(pre: ScoreKind, value: String) {
        store.write(project + pre.name, value)
    }

    fun resetScore(pre: ScoreKind) {
        store.writeInt(project + pre.name, 0)
    }

    // rows with cols == 1, each given its stage as display value
    override val entries: ArrayList<DatabaseRow> get() {
        val iterable = famDb.listRows()
        val list = ArrayList<DatabaseRow>()
        // Each row must be a QuizRecord, or the cast throws.
        for (row in iterable!!) {
            if ((row as QuizTable.QuizRecord).cols == 1) {
                list.add(row)
            }
        }
        for (item in list) {
            item.setDisplayValue((item as QuizTable.QuizRecord).stage)
        }
        return list
    }

    /**
     * stage starts at 2 and is held only in this field, never written to the store.
     */
    private var currentLevel = 2

    override var stage: Int
        set(level) {
            this.currentLevel = level
        }
        get() {
            return currentLevel
        }

    /**
     * An unset score reads as the key's points, so addToTotal adds onto that default.
     */
    fun readScore(pre: ScoreKind): Int {
        return store.readInt(project + pre.name, pre.points)
    }
}
