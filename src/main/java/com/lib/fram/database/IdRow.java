/*
 * A DatabaseRow for any table named at runtime, holding only id and regTime. The session
 * constructor makes a query row and the one-argument constructor a detached row. fromCursor
 * carries the table name onto every row read. The schema makes id an INTEGER PRIMARY KEY, so
 * SQLite assigns it when an insert leaves it out.
 */
package com.lib.fram.database;

import android.database.Cursor;

/**
 * A row of a table that holds only the id and regTime columns every row has.
 */
public class IdRow extends DatabaseRow {
    private final String tableName;

    public IdRow(String tableName) {
        this.tableName = tableName;
    }

    public IdRow(String tableName, DatabaseManager.Session session) {
        super(session);
        this.tableName = tableName;
    }

    /**
     * Private, so rows read from a cursor come only through fromCursor.
     */
    private IdRow(String tableName, Cursor cursor) {
        super(cursor);
        this.tableName = tableName;
    }

    @Override
    public String getTableName() {
        return tableName;
    }

    @Override
    public String[] getColumnNames() {
        return new String[] { "id", "regTime" };
    }

    @Override
    public String createTableSql() {
        return "CREATE TABLE [" + tableName + "] ( [id] INTEGER PRIMARY KEY, [regTime] TEXT)";
    }

    @Override
    public DatabaseRow fromCursor(Cursor cursor) {
        return new IdRow(tableName, cursor);
    }
}
