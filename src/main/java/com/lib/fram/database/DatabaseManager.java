/*
 * Keeps one process-wide manager that wraps an SQLiteOpenHelper in a Session. getDatabase asks the
 * helper on every call, so a session holds no database of its own and the helper decides when to
 * open, create or upgrade it. A Session can only be made through open.
 */
package com.lib.fram.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens sessions on a database helper; rows and DAOs reach the database through them.
 */
public class DatabaseManager {
    private static DatabaseManager instance;

    public static DatabaseManager getInstance() {
        if (instance == null) instance = new DatabaseManager();
        return instance;
    }

    private DatabaseManager() {
    }

    public Session open(SQLiteOpenHelper helper) {
        return new Session(helper);
    }

    public static class Session {
        private final SQLiteOpenHelper helper;

        private Session(SQLiteOpenHelper helper) {
            this.helper = helper;
        }

        public SQLiteDatabase getDatabase() {
            // On first use this may create or upgrade the database, as the helper's callbacks
            // decide.
            return helper.getWritableDatabase();
        }
    }
}
