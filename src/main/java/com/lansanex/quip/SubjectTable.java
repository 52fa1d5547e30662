/*
 * Defines the subject table's row type and a DAO over it. The DAO holds one Entry, made by
 * createEntity, and every select, insert and update runs through that same object. Values set on
 * it therefore carry from one call into the next unless reset is called first. selectFromSubject
 * filters by subject and diff, insert adds a pair, and updateFromNum addresses a row by its id.
 */
package com.lansanex.quip;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.BaseDao;
import com.lib.fram.database.DatabaseManager;
import com.lib.fram.database.DatabaseRow;

import java.util.ArrayList;

/**
 * The subject and difficulty pairs played, one row each, made on first use by
 * QuipStore.subjectEntry. An entry's num is its row id; updateFromNum sets its score.
 */
public class SubjectTable {

    public static Dao getDao(SQLiteOpenHelper helper, DatabaseManager.Session session) {
        return new Dao(helper, session);
    }

    public static class Dao extends BaseDao {
        Entry entry;

        private Dao(SQLiteOpenHelper helper, DatabaseManager.Session session) {
            super(helper, session);
        }

        @Override
        public DatabaseRow createEntity() {
            // The new Entry is kept in the field, so the query methods below all work on the
            // entity created here.
            return entry = new Entry(connection);
        }

        public ArrayList<Entry> selectFromSubject(String subject, String diff) {
            // reset comes first so the select filters on subject and diff alone.
            entry.reset();
            entry.putString("subject", subject);
            entry.putString("diff", diff);
            ArrayList<Entry> list = new ArrayList<>();
            // Each row from select is cast to Entry; fromCursor builds every result row as an
            // Entry, so the cast holds.
            for (DatabaseRow row : entry.select()) list.add((Entry) row);
            return list;
        }

        public boolean insert(String subject, String diff) {
            entry.putString("subject", subject);
            entry.putString("diff", diff);
            return entry.insert();
        }

        public boolean updateFromNum(int num, int score) {
            entry.setScore(score);
            entry.reset();
            entry.setId(num);
            return entry.update();
        }
    }

    public static class Entry extends DatabaseRow {
        public Entry() {}

        Entry(DatabaseManager.Session session) { super(session); }

        /**
         * fromCursor uses this constructor to turn each result row into an Entry.
         */
        Entry(Cursor cursor) { super(cursor); }

        /**
         * num is just the row id, the INTEGER PRIMARY KEY column.
         */
        public int getNum() { return getId(); }

        @Override
        public String getTableName() { return "DSubjectEty"; }

        @Override
        public String[] getColumnNames() { return new String[] { "id", "regTime", "subject", "diff", "score" }; }

        @Override
        public String createTableSql() {
            // A new row starts with a score of 0, and SQLite assigns id on insert because it is an
            // INTEGER PRIMARY KEY.
            return "CREATE TABLE [" + getTableName() + "] ( [id] INTEGER PRIMARY KEY, [regTime] TEXT, [subject] TEXT, [diff] TEXT, [score] INTEGER DEFAULT 0)";
        }

        @Override
        public DatabaseRow fromCursor(Cursor cursor) { return new Entry(cursor); }
    }
}
