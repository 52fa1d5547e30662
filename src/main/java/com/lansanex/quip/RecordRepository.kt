/*
 * Reads and writes each quiz's review record in a local table and mirrors every write to the
 * cloud. load queries the DAO's shared entity by quizId and answers the listener at once, with
 * loaded always true. When no record exists, it hands over a new empty one. save updates the row
 * with that quizId, or inserts one when nothing was updated, sends the quiz to the cloud, then
 * reloads for the listener if one is given. saveQuizResult chains the two: it loads, builds a new
 * entity with raised counts, and saves.
 */
package com.lansanex.quip

import android.content.ContentValues
import android.content.Context
import com.base.AppDatabaseHelper
import com.lib.google.fire.AsyncLoader
import com.lansanex.quip.QuizReviewDatabase.QuizReviewEntity

/**
 * Each quiz's review record (attempts, correct answers, likes and the answer distribution) in the
 * review table, found by quizId, and kept in step in the cloud records under [CLOUD_PATH].
 */
class RecordRepository private constructor(private val context: Context, private val dao: QuizReviewDatabase.QuizReviewDao) {

    fun interface RecordListener {
        fun onRecord(loaded: Boolean, record: QuizReviewEntity, records: ArrayList<QuizReviewEntity>)
    }

    /**
     * Hands the quiz's record to the listener; a quiz nobody has answered yet gets an empty one.
     */
    fun load(quizId: String, listener: RecordListener) {
        // The entity is shared by every call, so it is reset before quizId is set as the filter
        // and select runs.
        dao.entity.reset()
        dao.entity.setQuizId(quizId)
        val records = dao.entity.asEntityList(dao.entity.select())
        listener.onRecord(true, records.firstOrNull() ?: QuizReviewEntity(true).apply { setQuizId(quizId) }, records)
    }

    /**
     * Writes the values set on the quiz over its record, or adds the record, here and in the cloud.
     */
    fun save(quiz: DaoProvider.QuizEntity, listener: RecordListener?) {
        val db = dao.connection.database
        val values = quiz.toContentValues()
        // update returns the number of rows changed; 0 means no row has this quizId yet, so the
        // values are inserted instead.
        if (db.update(dao.entity.tableName, values, "quizId = ?", arrayOf(quiz.getQuizId())) == 0)
            db.insert(dao.entity.tableName, null, values)
        object : AsyncLoader(context) {
            override fun newRow() = QuizReviewEntity(true)
            override fun onComplete(ok: Boolean, one: ContentValues?, list: ArrayList<ContentValues>?, finished: Boolean) = false
        }.update(quiz, CLOUD_PATH, quiz.getQuizId())
        listener?.let { load(quiz.getQuizId(), it) }
    }

    /**
     * Counts one more attempt at the quiz, and one more correct answer when it was cleared.
     */
    fun saveQuizResult(quiz: DaoProvider.QuizEntity, cleared: Boolean, backLevel: RecordListener?) {
        load(quiz.getQuizId()) { _, record, _ ->
            val result = DaoProvider.QuizEntity(true)
            result.setQuizId(record.getQuizId())
            result.setAttend(record.getAttend() + 1)
            // For example, a record with attend 4 and correct 2 becomes attend 5 and correct 3
            // when cleared, or attend 5 and correct 2 when not.
            result.setCorrect(record.getCorrect() + if (cleared) 1 else 0)
            save(result, backLevel)
        }
    }

    companion object {
        const val CLOUD_PATH = "quizReview"

        /**
         * The constructor is private, so this is the only way to build one; it binds the context
         * to the app database's review DAO.
         */
        @JvmStatic
        fun createSaver(context: Context) = RecordRepository(context, AppDatabaseHelper.getInstance(context).quipGroupDao)
    }
}
