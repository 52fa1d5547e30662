package com.base.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.BaseDao;
import com.lib.fram.database.DatabaseManager;
import com.lib.fram.database.DatabaseRow;

/**
 * The DCEty table that AppDatabaseHelper registers; its rows hold only the id and regTime
 * columns every row has.
 */
public class CDatabase {

    public static CDao obtain(SQLiteOpenHelper helper, DatabaseManager.Session session) {
        return new CDao(helper, session);
    }

    private CDatabase() {
    }

    public static class CDao extends BaseDao {
        private CDao(SQLiteOpenHelper helper, DatabaseManager.Session session) {
            super(helper, session);
        }

        @Override
        public DatabaseRow createEntity() {
            return new CRow(connection);
        }
    }

    public static class CRow extends DatabaseRow {
        public CRow() {
        }

        public CRow(DatabaseManager.Session session) {
            super(session);
        }

        public CRow(Cursor cursor) {
            super(cursor);
        }

        @Override
        public String getTableName() {
            return "DCEty";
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
            return new CRow(cursor);
        }
    }
}
