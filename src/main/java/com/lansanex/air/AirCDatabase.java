/*
 * Provides the DAO and row type for the DAirCEty table. obtain builds a DAO on the given helper
 * and session, and the DAO's createEntity hands out rows bound to its connection.
 */
package com.lansanex.air;

import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.BaseDao;
import com.lib.fram.database.DatabaseManager;
import com.lib.fram.database.DatabaseRow;
import com.lib.fram.database.IdRow;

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

    public static class AirCRow extends IdRow {
        /**
         * The session-less constructor gives a row that carries only the table name. The DAO
         * always uses the session form and passes its own connection.
         */
        public AirCRow() {
            super("DAirCEty");
        }

        public AirCRow(DatabaseManager.Session session) {
            super("DAirCEty", session);
        }
    }
}
