/*
 * obtain gives AppDatabaseHelper a LoadDao whose createEntity returns a LoadRow bound to the DAO's
 * connection. LoadRow names the table and adds no columns of its own.
 */
package com.base.data;

import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.BaseDao;
import com.lib.fram.database.DatabaseManager;
import com.lib.fram.database.DatabaseRow;
import com.lib.fram.database.IdRow;

/**
 * The DLoadEty table that AppDatabaseHelper registers; its rows hold only the id and regTime
 * columns every row has.
 */
public class LoadDatabase {

    public static LoadDao obtain(SQLiteOpenHelper helper, DatabaseManager.Session session) {
        return new LoadDao(helper, session);
    }

    /**
     * Private, so the class serves only as a holder for obtain and the nested types.
     */
    private LoadDatabase() {
    }

    public static class LoadDao extends BaseDao {
        private LoadDao(SQLiteOpenHelper helper, DatabaseManager.Session session) {
            super(helper, session);
        }

        @Override
        public DatabaseRow createEntity() {
            return new LoadRow(connection);
        }
    }

    public static class LoadRow extends IdRow {
        public LoadRow() {
            super("DLoadEty");
        }

        public LoadRow(DatabaseManager.Session session) {
            super("DLoadEty", session);
        }
    }
}
