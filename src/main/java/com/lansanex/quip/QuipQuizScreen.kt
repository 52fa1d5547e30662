package com.lansanex.quip

import android.content.Context
import com.base.AppDatabaseHelper
import com.lib.fram.database.DatabaseRow
import com.lib.with.util.Lang
import com.mcu.game.puzzle.quiz.free.R
import com.lansanex.area.SettingsStore

class QuipQuizScreen(pCon: Context) : SettingsStore(pCon, "quip", "https://youtube.com/shorts/quipDemo01",
                Lang.with("대국민 퀴즈"), R.drawable.main_game_game_ver11, R.color.this_navy, ActQuip::class.java
        ) {

        override var stage: Int = 3
        override var url: String = "https://quiz-assets.example/home/quizAgain/"

        /**
         * Every read runs a fresh query and copies each row's stage from its QuipTables.QuipRow form
         * onto the shared row field. Any row of another type makes the cast throw.
         */
        override val entries: ArrayList<DatabaseRow>
                get() {
                        val ary = base.listRows()
                        kotlin.repeat(ary.size) {
                                ary[it].displayValue = (ary[it] as QuipTables.QuipRow).stage
                        }
                        return ary
                }

        private val base : QuipTables.QuipTable
                get() = AppDatabaseHelper.getInstance(context).quipDao

        fun next() {
                // Moves on only when a row exists for the next stage; otherwise play goes back to
                // defaultStage, so the last stage wraps around.
                if (base.findByPlayAndStage(play, stageLv + 1) == null) {
                        putExtra(play, defaultStage)
                }else {
                        putExtra(play, stageOf(play) + 1)
                }
        }

        fun current() : QuipTables.QuipRow {
                var m = base.findByPlayAndStage(play, stageLv)
                // A saved play and stage with no row are reset to the defaults and read again. The
                // !! throws if the defaults have no row either.
                if(m == null){
                        initExtra(defaultPlay, defaultStage)
                        m = base.findByPlayAndStage(play, stageLv)
                }
                return m!!
        }

        fun add(n: Int) : Int {
                val m = current()
                // A score of 0 means none is recorded yet, so any n replaces it; otherwise only a
                // higher n is stored. n is returned either way.
                if(m.score == 0 || n > m.score){
                        base.updateScore(m.id, n)
                }
                return n
        }


        fun goNext() : String {
                val m = base.findByPlayAndStage(play, stageLv)
                var url = ""
                if(m != null){
                        // The image suffix cycles 0–4 by stage, e.g. stage 7 gives "_back2.png".
                        // With no row the result is an empty string.
                        url = this.url +m.id+ "_back" + (stageLv % 5) + ".png"
                }
                return url
        }

        // Drops the entries that have no score yet.
        fun scoreMinuse(): ArrayList<QuipTables.QuipRow> {
                val rows = base.findAll()
                // Walks backwards so removeAt does not shift indexes still to be visited.
                for(n in rows.size-1 downTo 0)
                        if(rows[n].score == 0)
                                rows.removeAt(n)
                return rows
        }

        // Creates the entry for the subject and difficulty on first use.
        fun subjectEntry(subject: String, diff: String): SubjectTable.Entry {
                if (AppDatabaseHelper.getInstance(context).forSubject().selectFromSubject(subject, diff).size == 0) {
                        AppDatabaseHelper.getInstance(context).forSubject().insert(subject, diff)
                }
                // Queried again after the insert, so rows[0] always exists here.
                val rows = AppDatabaseHelper.getInstance(context).forSubject().selectFromSubject(subject, diff)
                AppDatabaseHelper.getInstance(context).forSubject().updateFromNum(rows[0].num, 1)
                return rows[0]
        }
}
