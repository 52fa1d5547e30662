/*
 * obtain gives AppDatabaseHelper an SDao whose createEntity returns an SRow bound to the DAO's
 * connection. SRow names the table and adds no columns of its own.
 */
package com.base.data;

import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.BaseDao;
import com.lib.fram.database.DatabaseManager;
import com.lib.fram.database.DatabaseRow;
import com.lib.fram.database.IdRow;

/**
 * The DSEty table that AppDatabaseHelper registers; its rows hold only the id and regTime
 * columns every row has.
 */
public class SDatabase {

    public static SDao obtain(SQLiteOpenHelper helper, DatabaseManager.Session session) {
        return new SDao(helper, session);
    }

    /**
     * Private, so the class serves only as a holder for obtain and the nested types.
     */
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

    public static class SRow extends IdRow {
        public SRow() {
            super("DSEty");
        }

        public SRow(DatabaseManager.Session session) {
            super("DSEty", session);
        }
    }
}
