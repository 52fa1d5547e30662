/*
 * Provides the DAO and row type for the DAirAEty table. obtain builds a DAO on the given helper
 * and session, and the DAO's createEntity hands out rows bound to its connection.
 */
package com.lansanex.air;

import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.BaseDao;
import com.lib.fram.database.DatabaseManager;
import com.lib.fram.database.DatabaseRow;
import com.lib.fram.database.IdRow;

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

    public static class AirARow extends IdRow {
        /**
         * The session-less constructor gives a row that carries only the table name. The DAO
         * always uses the session form and passes its own connection.
         */
        public AirARow() {
            super("DAirAEty");
        }

        public AirARow(DatabaseManager.Session session) {
            super("DAirAEty", session);
        }
    }
}
