/*
 * Base for an app database: subclasses supply the file name, version, table list and create and
 * upgrade hooks, and the constructor builds a SQLiteOpenHelper from them. On first creation, each
 * table's CREATE TABLE runs, then up to three index statements, before the subclass's onCreate
 * fills in data. During that hook, getWritableDatabase hands back the database being built. The
 * export methods copy the database file byte for byte into another folder.
 */
package com.lib.base.cont;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.DatabaseRow;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * An app's database: when it is first made, every table that registerTables names is created
 * with its indexes, then onCreate runs.
 */
public abstract class DatabaseHelper {
    public Context context;
    public SQLiteOpenHelper dbHelper;
    private File exportFile;

    public DatabaseHelper(Context context) {
        this.context = context;
        // getName() and getVersion() are called here, in the base constructor, before the
        // subclass's own fields are set, so their implementations must not depend on those fields.
        dbHelper = new SQLiteOpenHelper(context, getName(), null, getVersion()) {
            private SQLiteDatabase creating;

            @Override
            public void onCreate(SQLiteDatabase db) {
                ArrayList<DatabaseRow> tables = new ArrayList<>();
                registerTables(tables);
                for (DatabaseRow table : tables) {
                    db.execSQL(table.createTableSql());
                    // An index statement may be null, meaning the table has no such index; only
                    // non-null statements run.
                    for (String sql : new String[] { table.createFirstIndexSql(), table.createSecondIndexSql(), table.createThirdIndexSql() })
                        if (sql != null) db.execSQL(sql);
                }
                // SQLiteOpenHelper rejects a recursive getWritableDatabase while onCreate runs.
                // creating is set only once the tables exist and is cleared in finally, so later
                // calls open the database normally even if the subclass's onCreate throws.
                creating = db;
                try {
                    DatabaseHelper.this.onCreate(db);
                } finally {
                    creating = null;
                }
            }

            /**
             * While onCreate fills the new database, sessions opened in it are handed that database
             * rather than opening it again.
             */
            @Override
            public SQLiteDatabase getWritableDatabase() {
                return creating != null ? creating : super.getWritableDatabase();
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                DatabaseHelper.this.onUpgrade(db, oldVersion, newVersion);
            }
        };
    }

    public abstract String getName();

    public abstract int getVersion();

    public abstract void registerTables(ArrayList<DatabaseRow> tables);

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int version, int versionNew);

    /**
     * Copies the database file under the given name into the app's external files folder.
     */
    public boolean exportTo(String name) {
        // Returns false on any IOException, such as a missing database file or a target that
        // cannot be written.
        return copyDatabase(new File(context.getExternalFilesDir(null), name));
    }

    /**
     * Copies the database file for sending: to the external files folder, or else the cache.
     */
    public boolean prepareExport(boolean external) {
        // exportFile is set before copying, so getExportFile returns it even when the copy
        // returned false. Before any call it is null.
        exportFile = new File(external ? context.getExternalFilesDir(null) : context.getCacheDir(), getName());
        return copyDatabase(exportFile);
    }

    public File getExportFile() {
        return exportFile;
    }

    private boolean copyDatabase(File target) {
        // try-with-resources closes both streams whether the copy succeeds or fails.
        try (InputStream in = new FileInputStream(context.getDatabasePath(getName()));
             OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            // Copies in 8192-byte chunks; read returns -1 at the end of the stream, which ends the
            // loop.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
