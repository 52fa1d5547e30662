package com.base.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.BaseDao;
import com.lib.fram.database.DatabaseManager;
import com.lib.fram.database.DatabaseRow;

/**
 * The DLoadEty table that AppDatabaseHelper registers; its rows hold only the id and regTime
 * columns every row has.
 */
public class LoadDatabase {

    public static LoadDao obtain(SQLiteOpenHelper helper, DatabaseManager.Session session) {
        return new LoadDao(helper, session);
    }

    private LoadDatabase() {
    }

    public static class LoadDao extends BaseDao {
        private LoadDao(SQLiteOpenHelper helper, DatabaseManager.Session session) {
            super(helper, session);
        }

        @Override
        public DatabaseRow createEntity() {
            return new LoadRow(connection);
        }
    }

    public static class LoadRow extends DatabaseRow {
        public LoadRow() {
        }

        public LoadRow(DatabaseManager.Session session) {
            super(session);
        }

        public LoadRow(Cursor cursor) {
            super(cursor);
        }

        @Override
        public String getTableName() {
            return "DLoadEty";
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
            return new LoadRow(cursor);
        }
    }
}
