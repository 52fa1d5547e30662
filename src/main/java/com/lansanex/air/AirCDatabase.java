package com.lansanex.air;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.BaseDao;
import com.lib.fram.database.DatabaseManager;
import com.lib.fram.database.DatabaseRow;

/**
 * The DAirCEty table that AppDatabaseHelper registers; its rows hold only the id and regTime
 * columns every row has.
 */
public class AirCDatabase {

    public static AirCDao obtain(SQLiteOpenHelper helper, DatabaseManager.Session session) {
        return new AirCDao(helper, session);
    }

    private AirCDatabase() {
    }

    public static class AirCDao extends BaseDao {
        private AirCDao(SQLiteOpenHelper helper, DatabaseManager.Session session) {
            super(helper, session);
        }

        @Override
        public DatabaseRow createEntity() {
            return new AirCRow(connection);
        }
    }

    public static class AirCRow extends DatabaseRow {
        public AirCRow() {
        }

        public AirCRow(DatabaseManager.Session session) {
            super(session);
        }

        public AirCRow(Cursor cursor) {
            super(cursor);
        }

        @Override
        public String getTableName() {
            return "DAirCEty";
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
            return new AirCRow(cursor);
        }
    }
}
