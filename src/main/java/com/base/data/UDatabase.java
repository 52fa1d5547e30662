package com.base.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.BaseDao;
import com.lib.fram.database.DatabaseManager;
import com.lib.fram.database.DatabaseRow;

/**
 * The DUEty table that AppDatabaseHelper registers; its rows hold only the id and regTime
 * columns every row has.
 */
public class UDatabase {

    public static UDao obtain(SQLiteOpenHelper helper, DatabaseManager.Session session) {
        return new UDao(helper, session);
    }

    private UDatabase() {
    }

    public static class UDao extends BaseDao {
        private UDao(SQLiteOpenHelper helper, DatabaseManager.Session session) {
            super(helper, session);
        }

        @Override
        public DatabaseRow createEntity() {
            return new URow(connection);
        }
    }

    public static class URow extends DatabaseRow {
        public URow() {
        }

        public URow(DatabaseManager.Session session) {
            super(session);
        }

        public URow(Cursor cursor) {
            super(cursor);
        }

        @Override
        public String getTableName() {
            return "DUEty";
        }

        @Override
        public String[] getColumnNames() {
            return new String[] { "id", "regTime" };
        }

        @Override
        public String createTableSql() {
            return "CREATE TABLE [" + getTableName() + "] ( [id] INTEGER PRIMARY KEY, [regTime] TEXT)";
        }

        @Override
        public DatabaseRow fromCursor(Cursor cursor) {
            return new URow(cursor);
        }
    }
}
