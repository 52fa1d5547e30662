package com.lansanex.quip;

import android.content.ContentValues;
import android.database.sqlite.SQLiteOpenHelper;

import com.lansanex.quip.DaoProvider.QuizEntity;
import com.lib.fram.database.BaseDao;
import com.lib.fram.database.DatabaseManager;
import com.lib.fram.database.DatabaseRow;
import com.lib.with.util.AppConfig;

import java.util.ArrayList;

/**
 * Only the factory is a singleton. Each getDao call returns a new QuizTable with its own entity.
 */
public class QuizDao {
    private static QuizDao instance;

    private QuizDao() {
    }

    public static QuizTable getDao(SQLiteOpenHelper sQLiteOpenHelper, DatabaseManager.Session schema) {
        if (instance == null) {
            instance = new QuizDao();
        }
        return instance.createDao(sQLiteOpenHelper, schema);
    }

    private QuizTable createDao(SQLiteOpenHelper sQLiteOpenHelper, DatabaseManager.Session schema) {
        return new QuizTable(sQLiteOpenHelper, schema);
    }

    /**
     * All queries go through the one shared quiz entity. Lookups reset it first so that criteria
     * from an earlier call are not carried into the next one.
     */
    public static class QuizTable extends BaseDao {
        /**
         * This is null until createEntity assigns it, and every method below dereferences it.
         */
        public QuizEntity quiz;

        private QuizTable(SQLiteOpenHelper sQLiteOpenHelper, DatabaseManager.Session schema) {
            super(sQLiteOpenHelper, schema);
        }

        public QuizEntity insertRecord(ContentValues contentValues) {
            return this.quiz.toQuiz(this.quiz.insertValues(contentValues));
        }

        public QuizEntity findById(String str) {
            this.quiz.reset();
            this.quiz.setQuizId(str);
            return this.quiz.toQuiz(this.quiz.selectOne());
        }

        public ArrayList<DatabaseRow> listFrom(int i) {
            this.quiz.reset();
            this.quiz.setOffset(i);
            return this.quiz.select();
        }

        /**
         * A null list gives an empty result. Otherwise rows are inserted one at a time, and the
         * results keep the input order.
         */
        public ArrayList<QuizEntity> insertAll(ArrayList<ContentValues> arrayList) {
            ArrayList<QuizEntity> arrayList2 = new ArrayList<>();
            if (arrayList == null) {
                return arrayList2;
            }
            for (int i = 0; i < arrayList.size(); i++) {
                arrayList2.add(insertRecord(arrayList.get(i)));
            }
            return arrayList2;
        }

        public ArrayList<QuizEntity> findBy(String str, String str2) {
            this.quiz.reset();
            this.quiz.setSubject(str);
            this.quiz.setDiff(str2);
            return this.quiz.toQuizList(this.quiz.select());
        }

        public ArrayList<QuizEntity> findAllFrom(int i) {
            this.quiz.reset();
            this.quiz.setOffset(i);
            return this.quiz.toQuizList(this.quiz.select());
        }

        /**
         * This uses the same subject and diff filter as findBy, plus a score of 0.
         */
        public ArrayList<QuizEntity> findAllOrdered(String str, String str2) {
            this.quiz.reset();
            this.quiz.setSubject(str);
            this.quiz.setDiff(str2);
            this.quiz.setScore(0);
            return this.quiz.toQuizList(this.quiz.select());
        }

        /**
         * The raw query names only the table, so no criteria set on quiz apply here.
         */
        public ArrayList<QuizEntity> selectAll() {
            StringBuilder sb = new StringBuilder();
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
            return this.quiz.toQuizList(this.quiz.select());
        }

        @Override
        public ArrayList<DatabaseRow> listRows() {
            return this.quiz.select();
        }

        /**
         * Whether a row has this quizId.
         */
        public boolean containsName(String str) {
            this.quiz.reset();
            this.quiz.setQuizId(AppConfig.of(str).toText());
            return this.quiz.exists();
        }

        public boolean isTableEmpty() {
            return isEmpty();
        }

        public boolean removeByIdAndOrder(int i, int i2) {
            this.quiz.reset();
            this.quiz.setScore(i2);
            this.quiz.setId(i);
            return this.quiz.delete();
        }

        public boolean removeByIdAndKey(int i, String str) {
            this.quiz.reset();
            this.quiz.setQuizId(str);
            this.quiz.setId(i);
            return this.quiz.delete();
        }

        public boolean removeBySpec(String str, String str2) {
            this.quiz.reset();
            this.quiz.setScore(0);
            this.quiz.setSubject(str);
            this.quiz.setDiff(str2);
            return this.quiz.delete();
        }
    }
}
