package com.lansanex.air;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.BaseDao;
import com.lib.fram.database.DatabaseManager;
import com.lib.fram.database.DatabaseRow;

/**
 * The DAirAEty table that AppDatabaseHelper registers; its rows hold only the id and regTime
 * columns every row has.
 */
public class AirADatabase {

    public static AirADao obtain(SQLiteOpenHelper helper, DatabaseManager.Session session) {
        return new AirADao(helper, session);
    }

    private AirADatabase() {
    }

    public static class AirADao extends BaseDao {
        private AirADao(SQLiteOpenHelper helper, DatabaseManager.Session session) {
            super(helper, session);
        }

        @Override
        public DatabaseRow createEntity() {
            return new AirARow(connection);
        }
    }

    public static class AirARow extends DatabaseRow {
        public AirARow() {
        }

        public AirARow(DatabaseManager.Session session) {
            super(session);
        }

        public AirARow(Cursor cursor) {
            super(cursor);
        }

        @Override
        public String getTableName() {
            return "DAirAEty";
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
            return new AirARow(cursor);
        }
    }
}
