/*
 * QDao reads and writes the quiz-word table through the single QuizRecord held in row, so every
 * method needs createEntity to have run first. Records are found by key, rewritten field by field,
 * fetched last by id, or converted from and to ContentValues.
 */
package com.base.data;

import android.content.ContentValues;
import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.BaseDao;
import com.lib.fram.database.DatabaseManager;
import com.lib.fram.database.DatabaseRow;

import java.util.ArrayList;

/**
 * The DAO of the quiz-word table (QuizRecord).
 */
public class QDatabase {

    public static QDao obtain(SQLiteOpenHelper helper, DatabaseManager.Session session) {
        return new QDao(helper, session);
    }

    private QDatabase() {
    }

    public static class QDao extends BaseDao {
        public QuizRecord row;

        private QDao(SQLiteOpenHelper helper, DatabaseManager.Session session) {
            super(helper, session);
        }

        @Override
        public DatabaseRow createEntity() {
            // Keeping the record in row gives the other methods their working row. Until this
            // runs, row is null and every method that uses it throws a NullPointerException.
            return row = new QuizRecord(connection);
        }

        @Override
        public ArrayList<QuizRecord> getAll() {
            ArrayList<QuizRecord> records = new ArrayList<>();
            for (DatabaseRow r : row.select()) records.add((QuizRecord) r);
            return records;
        }

        public QuizRecord insert(ContentValues cv) {
            return (QuizRecord) row.insertValues(cv);
        }

        public void insert(ArrayList<ContentValues> list) {
            // Each value set is queued, and finishSetup runs once after the loop, so it runs even
            // for an empty list.
            for (ContentValues cv : list) queue(cv);
            finishSetup();
        }

        public QuizRecord findByKey(String key) {
            row.reset();
            row.setKey(key);
            // The index on key in QuizRecord is not unique, so several rows can share a key;
            // selectOne still returns a single record.
            return (QuizRecord) row.selectOne();
        }

        /**
         * Writes the fields of the word with the given key.
         */
        public boolean update(String key, String word, String salt, int type, String wrong, int points, String comment, int level, String creator) {
            row.setWord(word);
            row.setSalt(salt);
            row.setType(type);
            row.setWrong(wrong);
            row.setPoints(points);
            row.setComment(comment);
            row.setLevel(level);
            row.setCreator(creator);
            row.reset();
            row.setKey(key);
            return row.update();
        }

        /**
         * The row with the highest id, or null when the table is empty.
         */
        public QuizRecord getLast() {
            return (QuizRecord) row.rawQueryOne("select * from " + row.getTableName() + " order by id desc limit 1");
        }

        public QuizRecord toRecord(ContentValues cv) {
            return (QuizRecord) row.parseValues(cv);
        }

        public ArrayList<QuizRecord> toRecords(ArrayList<ContentValues> list) {
            ArrayList<QuizRecord> records = new ArrayList<>();
            for (ContentValues cv : list) records.add(toRecord(cv));
            return records;
        }
    }
}
