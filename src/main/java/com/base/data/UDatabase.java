/*
 * obtain gives AppDatabaseHelper a UDao whose createEntity returns a URow bound to the DAO's
 * connection. URow names the table and adds no columns of its own.
 */
package com.base.data;

import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.BaseDao;
import com.lib.fram.database.DatabaseManager;
import com.lib.fram.database.DatabaseRow;
import com.lib.fram.database.IdRow;

/**
 * The DUEty table that AppDatabaseHelper registers; its rows hold only the id and regTime
 * columns every row has.
 */
public class UDatabase {

    public static UDao obtain(SQLiteOpenHelper helper, DatabaseManager.Session session) {
        return new UDao(helper, session);
    }

    /**
     * Private, so the class serves only as a holder for obtain and the nested types.
     */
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

    public static class URow extends IdRow {
        public URow() {
            super("DUEty");
        }

        public URow(DatabaseManager.Session session) {
            super("DUEty", session);
        }
    }
}
