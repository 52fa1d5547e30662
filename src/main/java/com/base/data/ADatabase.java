/*
 * obtain gives AppDatabaseHelper an ADao whose createEntity returns an ARow bound to the DAO's
 * connection. ARow names the table and adds no columns of its own.
 */
package com.base.data;

import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.BaseDao;
import com.lib.fram.database.DatabaseManager;
import com.lib.fram.database.DatabaseRow;
import com.lib.fram.database.IdRow;

/**
 * The DAEty table that AppDatabaseHelper registers; its rows hold only the id and regTime
 * columns every row has.
 */
public class ADatabase {

    public static ADao obtain(SQLiteOpenHelper helper, DatabaseManager.Session session) {
        return new ADao(helper, session);
    }

    /**
     * Private, so the class serves only as a holder for obtain and the nested types.
     */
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

    public static class ARow extends IdRow {
        public ARow() {
            super("DAEty");
        }

        public ARow(DatabaseManager.Session session) {
            super("DAEty", session);
        }
    }
}
