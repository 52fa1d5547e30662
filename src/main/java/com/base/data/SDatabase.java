package com.base.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.BaseDao;
import com.lib.fram.database.DatabaseManager;
import com.lib.fram.database.DatabaseRow;

/**
 * The DSEty table that AppDatabaseHelper registers; its rows hold only the id and regTime
 * columns every row has.
 */
public class SDatabase {

    public static SDao obtain(SQLiteOpenHelper helper, DatabaseManager.Session session) {
        return new SDao(helper, session);
    }

    private SDatabase() {
    }

    public static class SDao extends BaseDao {
        private SDao(SQLiteOpenHelper helper, DatabaseManager.Session session) {
            super(helper, session);
        }

        @Override
        public DatabaseRow createEntity() {
            return new SRow(connection);
        }
    }

    public static class SRow extends DatabaseRow {
        public SRow() {
        }

        public SRow(DatabaseManager.Session session) {
            super(session);
        }

        public SRow(Cursor cursor) {
            super(cursor);
        }

        @Override
        public String getTableName() {
            return "DSEty";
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
            return new SRow(cursor);
        }
    }
}
