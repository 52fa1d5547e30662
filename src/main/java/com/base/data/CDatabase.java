/*
 * obtain gives AppDatabaseHelper a CDao whose createEntity returns a CRow bound to the DAO's
 * connection. CRow names the table and adds no columns of its own.
 */
package com.base.data;

import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.BaseDao;
import com.lib.fram.database.DatabaseManager;
import com.lib.fram.database.DatabaseRow;
import com.lib.fram.database.IdRow;

/**
 * The DCEty table that AppDatabaseHelper registers; its rows hold only the id and regTime
 * columns every row has.
 */
public class CDatabase {

    public static CDao obtain(SQLiteOpenHelper helper, DatabaseManager.Session session) {
        return new CDao(helper, session);
    }

    /**
     * Private, so the class serves only as a holder for obtain and the nested types.
     */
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

    public static class CRow extends IdRow {
        public CRow() {
            super("DCEty");
        }

        public CRow(DatabaseManager.Session session) {
            super("DCEty", session);
        }
    }
}
