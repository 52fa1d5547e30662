/*
 * Tracks the zoo round's stage in preferences and each stage's best score in the zoo table, always
 * using play 1. The stage getter reads the preference again on every use. advanceProgress,
 * currentEntry and adjustScore each look up rows by play 1 and that stage.
 */
package com.lansanex.zoo

import android.content.Context
import com.base.AppDatabaseHelper
import com.lib.media.Prefs

/**
 * The zoo round's place among the DZooEty levels of play 1: the stage is kept in the preferences
 * under the project "zoo", each level's best score in its row.
 */
class ProgressModel(pCon: Context) {

    private val context: Context = pCon
    private val project = "zoo"
    private val store: Prefs.Editor = Prefs.with(pCon)
    private val table: ZooDatabaseFactory.ZooTable
        get() = AppDatabaseHelper.getInstance(context).zooDao
    private val stage: Int
        get() = store.getIndexed(project, 1, 1)

    fun getProject(): String = project

    /**
     * Moves to the next stage, or back to the first after the last one.
     */
    fun advanceProgress() {
        // For example, at stage 6 with no row for stage 7, stage 1 is saved.
        store.putIndexed(project, 1, if (table.getRowByPlayStage(1, stage + 1) == null) 1 else stage + 1)
    }

    /**
     * The saved stage's row; a stage with no row goes back to the first.
     */
    fun currentEntry(): ZooDatabaseFactory.ZooRow {
        return table.getRowByPlayStage(1, stage) ?: run {
            store.putIndexed(project, 1, 1)
            table.getRowByPlayStage(1, 1)
        }
    }

    /**
     * Keeps newScore as the level's score when none is kept yet or newScore beats it, and returns
     * newScore.
     */
    fun adjustScore(newScore: Int): Int {
        val row = currentEntry()
        // A stored 0 counts as empty: stored 0 with newScore 0 writes 0, while stored 40 with
        // newScore 30 writes nothing.
        if (row.score == 0 || newScore > row.score) table.updateScore(row.id, newScore)
        return newScore
    }
}
