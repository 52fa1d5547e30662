/*
 * obtain ignores both the helper and the session and returns a new EDao with no members, so every
 * call gives a fresh object.
 */
package com.base.data;

import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.DatabaseManager;

/**
 * A DAO that AppDatabaseHelper hands out but whose row it does not register, so no table stands
 * behind it.
 */
public class EDatabase {

    public static EDao obtain(SQLiteOpenHelper helper, DatabaseManager.Session session) {
        return new EDao();
    }

    private EDatabase() {
    }

    public static class EDao {
        private EDao() {
        }
    }
}
