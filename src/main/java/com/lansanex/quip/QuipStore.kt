/*
 * Keeps the quip game's position among the quip stage rows, each stage's best score and its
 * background image path. It also looks up quizzes and the subject and difficulty entries played.
 * The play comes from loadInt() and the stage from getSaved(), both inherited preference reads.
 * current() repairs a missing position before syncCount reads and updates the score, and next()
 * checks for the next stage's row before saving. findQuiz and subjectEntry use other DAOs from the
 * same AppDatabaseHelper.
 */
package com.lansanex.quip

import android.content.Context
import com.base.AppDatabaseHelper
import com.lib.fram.database.DatabaseRow
import com.lib.with.util.Lang
import com.mcu.game.puzzle.quiz.free.R
import com.lansanex.area.SettingsStore

class QuipStore(pCon: Context) : SettingsStore(pCon, "quip", "https://youtube.com/shorts/quipDemo01",
                Lang.with("대국민 퀴즈"), R.drawable.main_game_game_ver11, R.color.this_navy, ActQuip::class.java
        ) {

        override var stage: Int = 3
        /**
         * This is the base of the path built by backImageUrl, which appends the row id and an
         * image suffix to it.
         */
        override var url: String = "https://quiz-assets.example/home/quizAgain/"

        /**
         * Every read runs a fresh query and copies each row's stage from its QuipTables.QuipRow form
         * onto the shared row field. Any row of another type makes the cast throw.
         */
        override val entries: ArrayList<DatabaseRow>
                get() {
                        val rows = quipDb.listRows()
                        kotlin.repeat(rows.size) {
                                rows[it].displayValue = (rows[it] as QuipTables.QuipRow).stage
                        }
                        return rows
                }

        /**
         * This is a getter rather than a stored value, so each use asks AppDatabaseHelper for the
         * DAO again.
         */
        private val quipDb : QuipTables.QuipTable
                get() = AppDatabaseHelper.getInstance(context).quipDao

        fun next() {
                // Moves on only when a row exists for the next stage; otherwise play goes back to
                // defaultStage, so the last stage wraps around.
                if (quipDb.findByPlayAndStage(loadInt(), getSaved() + 1) == null) {
                        saveIndexed(loadInt(), unit)
                }else {
                        saveIndexed(loadInt(), getSavedOr(loadInt()) + 1)
                }
        }

        fun current() : QuipTables.QuipRow {
                var row = quipDb.findByPlayAndStage(loadInt(), getSaved())
                // A saved play and stage with no row are reset to the defaults and read again. The
                // !! throws if the defaults have no row either.
                if(row == null){
                        saveBoth(base, unit)
                        row = quipDb.findByPlayAndStage(loadInt(), getSaved())
                }
                return row!!
        }

        fun syncCount(newScore: Int) : Int {
                val row = current()
                // A score of 0 means none is recorded yet, so any newScore replaces it; otherwise only
                // a higher newScore is stored. newScore is returned either way.
                if(row.score == 0 || newScore > row.score){
                        // For example, with a stored 50, a newScore of 40 leaves the row alone and
                        // 70 replaces it.
                        quipDb.updateScore(row.id, newScore)
                }
                return newScore
        }


        fun backImageUrl() : String {
                val row = quipDb.findByPlayAndStage(loadInt(), getSaved())
                var url = ""
                if(row != null){
                        // The image suffix cycles 0–4 by stage, e.g. stage 7 gives "_back2.png".
                        // With no row the result is an empty string.
                        url = this.url +row.id+ "_back" + (getSaved() % 5) + ".png"
                }
                return url
        }

        // Drops the entries that have no score yet.
        fun scoredRows(): ArrayList<QuipTables.QuipRow> {
                // The list findAll returns is edited in place and then returned, so the caller
                // gets that same list.
                val rows = quipDb.findAll()
                // Walks backwards so removeAt does not shift indexes still to be visited.
                for(n in rows.size-1 downTo 0)
                        if(rows[n].score == 0)
                                rows.removeAt(n)
                return rows
        }

        // The first quiz of DQuizEty with the subject and difficulty codes ("01".."10"), or null.
        fun findQuiz(subject: String, diff: String): DaoProvider.QuizEntity? =
                AppDatabaseHelper.getInstance(context).quipEntryDao.findBy(subject, diff).firstOrNull()

        // Creates the entry for the subject and difficulty on first use.
        fun subjectEntry(subject: String, diff: String): SubjectTable.Entry {
                // The subject table is queried twice: once to learn whether the pair exists, and
                // again after any insert to read the row back.
                if (AppDatabaseHelper.getInstance(context).forSubject().selectFromSubject(subject, diff).size == 0) {
                        AppDatabaseHelper.getInstance(context).forSubject().insert(subject, diff)
                }
                // Queried again after the insert, so rows[0] always exists here.
                val rows = AppDatabaseHelper.getInstance(context).forSubject().selectFromSubject(subject, diff)
                // num is the row id, so this update targets exactly the entry just read.
                AppDatabaseHelper.getInstance(context).forSubject().updateFromNum(rows[0].num, 1)
                return rows[0]
        }
}
