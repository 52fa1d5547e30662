/*
 * Defines the DGameRecordsEty table and its DAO. obtain builds the DAO, which makes Item rows
 * bound to its session, and Item maps the esc2, rankKey and best columns to getters and setters.
 * Item also supplies the column list, the CREATE TABLE statement and the cursor conversion that
 * the database layer calls.
 */
package com.lansanex.air;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.BaseDao;
import com.lib.fram.database.DatabaseManager;
import com.lib.fram.database.DatabaseRow;

/**
 * A play's cloud record (ResultTracker): esc2 holds its ranking list (EventKeyList text), rankKey
 * its rank table (RankTable text, the values recorded so far) and best the best value.
 */
public class GameRecords {

    public static GameRecordsDao obtain(SQLiteOpenHelper helper, DatabaseManager.Session session) {
        return new GameRecordsDao(helper, session);
    }

    private GameRecords() {
    }

    public static class GameRecordsDao extends BaseDao {
        private GameRecordsDao(SQLiteOpenHelper helper, DatabaseManager.Session session) {
            super(helper, session);
        }

        @Override
        public DatabaseRow createEntity() {
            return new Item(connection);
        }
    }

    public static class Item extends DatabaseRow {
        public Item() {
        }

        /**
         * These constructors follow DatabaseRow's forms: a new-row flag, a session binding, or
         * values filled from a cursor.
         */
        public Item(boolean isNew) {
            super(isNew);
        }

        public Item(DatabaseManager.Session session) {
            super(session);
        }

        public Item(Cursor cursor) {
            super(cursor);
        }

        /**
         * esc2 and rankKey read as null while unset. best reads as 0, which matches the column's
         * DEFAULT 0.
         */
        public String getEsc2() { return getString("esc2", null); }

        public void setEsc2(String esc2) { putString("esc2", esc2); }

        public String getRankKey() { return getString("rankKey", null); }

        public void setRankKey(String rankKey) { putString("rankKey", rankKey); }

        public int bestValue() { return getInt("best", 0); }

        public void setBest(int best) { putInt("best", best); }

        @Override
        public String getTableName() {
            return "DGameRecordsEty";
        }

        @Override
        public String[] getColumnNames() {
            // This must list the same columns that createTableSql creates.
            return new String[] { "id", "regTime", "esc2", "rankKey", "best" };
        }

        @Override
        public String createTableSql() {
            return "CREATE TABLE [" + getTableName() + "] ( [id] INTEGER PRIMARY KEY, [regTime] TEXT, [esc2] TEXT, [rankKey] TEXT, [best] INTEGER DEFAULT 0)";
        }

        @Override
        public DatabaseRow fromCursor(Cursor cursor) {
            // Returns a new Item read from the cursor and leaves this one untouched.
            return new Item(cursor);
        }
    }
}
