package com.base.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.BaseDao;
import com.lib.fram.database.DatabaseManager;
import com.lib.fram.database.DatabaseRow;

/**
 * The DAEty table that AppDatabaseHelper registers; its rows hold only the id and regTime
 * columns every row has.
 */
public class ADatabase {

    public static ADao obtain(SQLiteOpenHelper helper, DatabaseManager.Session session) {
        return new ADao(helper, session);
    }

    private ADatabase() {
    }

    public static class ADao extends BaseDao {
        private ADao(SQLiteOpenHelper helper, DatabaseManager.Session session) {
            super(helper, session);
        }

        @Override
        public DatabaseRow createEntity() {
            return new ARow(connection);
        }
    }

    public static class ARow extends DatabaseRow {
        public ARow() {
        }

        public ARow(DatabaseManager.Session session) {
            super(session);
        }

        public ARow(Cursor cursor) {
            super(cursor);
        }

        @Override
        public String getTableName() {
            return "DAEty";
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
            return new ARow(cursor);
        }
    }
}
