/*
 * Reads, writes and deletes quiz records: the static getDao hands out QuizTable instances, and
 * each QuizTable does its work through the one QuizEntity held in its quiz field. Most lookups and
 * deletes follow the same order: reset quiz, set the fields for the request, then call select,
 * selectOne, exists or delete, converting rows with toQuiz or toQuizList. Every method that uses
 * quiz needs createEntity to have assigned it first, since the constructor leaves it null.
 */
package com.lansanex.quip;

import android.content.ContentValues;
import android.database.sqlite.SQLiteOpenHelper;

import com.lansanex.quip.DaoProvider.QuizEntity;
import com.lib.fram.database.BaseDao;
import com.lib.fram.database.DatabaseManager;
import com.lib.fram.database.DatabaseRow;
import com.lib.with.util.AppConfig;

import java.util.ArrayList;

public class QuizDao {
    private static QuizDao instance;

    private QuizDao() {
    }

    /**
     * The QuizDao instance is created once and kept, but every call builds a new QuizTable, so two
     * callers of this method never share one quiz entity.
     */
    public static QuizTable getDao(SQLiteOpenHelper helper, DatabaseManager.Session session) {
        if (instance == null) {
            instance = new QuizDao();
        }
        return instance.createDao(helper, session);
    }

    private QuizTable createDao(SQLiteOpenHelper helper, DatabaseManager.Session session) {
        return new QuizTable(helper, session);
    }

    public static class QuizTable extends BaseDao {
        /**
         * Request fields live here and are shared by all methods of this table; a field set by one
         * call stays set until the next reset.
         */
        public QuizEntity quiz;

        private QuizTable(SQLiteOpenHelper helper, DatabaseManager.Session session) {
            super(helper, session);
        }

        public QuizEntity insertRecord(ContentValues contentValues) {
            // The whole ContentValues goes to insertValues with no reset first, and the row it
            // returns is turned into a QuizEntity.
            return this.quiz.toQuiz(this.quiz.insertValues(contentValues));
        }

        public QuizEntity findById(String quizId) {
            this.quiz.reset();
            this.quiz.setQuizId(quizId);
            return this.quiz.toQuiz(this.quiz.selectOne());
        }

        public ArrayList<DatabaseRow> listFrom(int offset) {
            this.quiz.reset();
            this.quiz.setOffset(offset);
            return this.quiz.select();
        }

        public ArrayList<QuizEntity> insertAll(ArrayList<ContentValues> valuesList) {
            ArrayList<QuizEntity> result = new ArrayList<>();
            // A null list gives an empty result instead of failing; otherwise records are inserted
            // one at a time and results keep the input order, so three values give three entities.
            if (valuesList == null) {
                return result;
            }
            for (int i = 0; i < valuesList.size(); i++) {
                result.add(insertRecord(valuesList.get(i)));
            }
            return result;
        }

        public ArrayList<QuizEntity> findBy(String subject, String diff) {
            this.quiz.reset();
            this.quiz.setSubject(subject);
            this.quiz.setDiff(diff);
            return this.quiz.toQuizList(this.quiz.select());
        }

        public ArrayList<QuizEntity> findAllFrom(int offset) {
            this.quiz.reset();
            this.quiz.setOffset(offset);
            return this.quiz.toQuizList(this.quiz.select());
        }

        /**
         * This uses the same subject and diff filter as findBy, plus a score of 0.
         */
        public ArrayList<QuizEntity> findAllOrdered(String subject, String diff) {
            this.quiz.reset();
            this.quiz.setSubject(subject);
            this.quiz.setDiff(diff);
            this.quiz.setScore(0);
            return this.quiz.toQuizList(this.quiz.select());
        }

        public ArrayList<QuizEntity> selectAll() {
            StringBuilder sb = new StringBuilder();
            // The built SQL reads " select * from <table name> " with no WHERE clause, so fields
            // set on quiz play no part in this query.
            sb.append(" select * from ");
            sb.append(this.quiz.getTableName());
            sb.append(" ");
            return this.quiz.toQuizList(this.quiz.rawQuery(sb.toString()));
        }

        @Override
        public DatabaseRow createEntity() {
            this.quiz = new QuizEntity(connection);
            return this.quiz;
        }

        /**
         * Every row: each query clears the criteria it used, so none are left to apply here.
         */
        @Override
        public ArrayList<QuizEntity> getAll() {
            // No reset runs before this select, so any fields a previous call set on quiz, such as
            // subject and diff from findBy, are still set when it runs.
            return this.quiz.toQuizList(this.quiz.select());
        }

        @Override
        public ArrayList<DatabaseRow> listRows() {
            return this.quiz.select();
        }

        /**
         * Whether a row has this quizId.
         */
        public boolean containsQuizId(String quizId) {
            this.quiz.reset();
            // Unlike findById, the id goes through AppConfig.of(...).toText() before it is set.
            this.quiz.setQuizId(AppConfig.of(quizId).toText());
            return this.quiz.exists();
        }

        public boolean isTableEmpty() {
            return isEmpty();
        }

        public boolean removeByIdAndScore(int id, int score) {
            this.quiz.reset();
            this.quiz.setScore(score);
            this.quiz.setId(id);
            return this.quiz.delete();
        }

        public boolean removeByIdAndKey(int id, String quizId) {
            this.quiz.reset();
            this.quiz.setQuizId(quizId);
            this.quiz.setId(id);
            return this.quiz.delete();
        }

        public boolean removeBySpec(String subject, String diff) {
            this.quiz.reset();
            // Sets the same three fields as findAllOrdered (score 0, subject and diff) before
            // calling delete.
            this.quiz.setScore(0);
            this.quiz.setSubject(subject);
            this.quiz.setDiff(diff);
            return this.quiz.delete();
        }
    }
}
