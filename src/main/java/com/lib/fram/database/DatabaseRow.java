/*
 * A ContentValues-backed record plus a small query builder. Subclasses supply the table name,
 * columns, schema and fromCursor, which every read uses to turn cursor rows into the subclass
 * type. Only the session constructor gives a row a database, so the queries (select, selectOne,
 * rawQuery, exists, insert, insertValues, update, delete) need a row made that way. Rows built
 * from a cursor, or with no argument, hold values only. The where values are kept in put order,
 * which gives both the clause and its arguments.
 */
package com.lib.fram.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One row of a table, and the query object of its DAO. A row keeps its column values; the put
 * calls made after reset() (until endWhere() or the next operation) are the where values
 * instead, matched with "and" in the order they were put, and given as the arguments of a raw
 * query's "?" marks. Every operation clears the values and the where values afterwards.
 */
public abstract class DatabaseRow {
    private final ContentValues values = new ContentValues();
    /**
     * Insertion order fixes both the order of the "and" terms and the order of the arguments, so
     * whereClause and whereArgs stay aligned.
     */
    private final LinkedHashMap<String, Object> where = new LinkedHashMap<>();
    /**
     * While true, put writes into the where values instead of the row's values.
     */
    private boolean inWhere;
    private DatabaseManager.Session session;
    /**
     * Held outside the values, so it is never written to or read from the table.
     */
    private int displayValue;
    private int offset;

    public DatabaseRow() {
    }

    /**
     * A new row, to be filled and written through a DAO.
     */
    public DatabaseRow(boolean isNew) {
    }

    /**
     * Takes every column of the cursor's current row.
     */
    public DatabaseRow(Cursor cursor) {
        // Each column keeps its SQLite storage type: INTEGER is stored as Long and REAL as Double,
        // so getInt and getLong read them as a Number.
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            String name = cursor.getColumnName(i);
            switch (cursor.getType(i)) {
                case Cursor.FIELD_TYPE_NULL: values.putNull(name); break;
                case Cursor.FIELD_TYPE_INTEGER: values.put(name, cursor.getLong(i)); break;
                case Cursor.FIELD_TYPE_FLOAT: values.put(name, cursor.getDouble(i)); break;
                case Cursor.FIELD_TYPE_BLOB: values.put(name, cursor.getBlob(i)); break;
                default: values.put(name, cursor.getString(i));
            }
        }
    }

    /**
     * The DAO's query row, working on the session's database.
     */
    public DatabaseRow(DatabaseManager.Session session) {
        this.session = session;
    }

    public abstract String getTableName();

    public abstract String[] getColumnNames();

    public abstract String createTableSql();

    public abstract DatabaseRow fromCursor(Cursor cursor);

    /**
     * The index statements run after createTableSql when the table is made; null makes none.
     */
    public String createFirstIndexSql() { return null; }

    public String createSecondIndexSql() { return null; }

    public String createThirdIndexSql() { return null; }

    public String getFirstIndexName() { return getTableName() + "_index1"; }

    public String getSecondIndexName() { return getTableName() + "_index2"; }

    public String getThirdIndexName() { return getTableName() + "_index3"; }

    /**
     * For values, null becomes putNull, Integer and Long stay numeric, and anything else is stored
     * as text. Where values are kept as given, and a null one later becomes "is null".
     */
    private void put(String key, Object value) {
        if (inWhere) where.put(key, value);
        else if (value == null) values.putNull(key);
        else if (value instanceof Integer) values.put(key, (Integer) value);
        else if (value instanceof Long) values.put(key, (Long) value);
        else values.put(key, value.toString());
    }

    public void putInt(String key, int value) { put(key, value); }

    public void putLong(String key, long value) { put(key, value); }

    public void putString(String key, String value) { put(key, value); }

    public int getInt(String key, int def) {
        Object v = values.get(key);
        // A Number is narrowed with intValue, so a long beyond int range wraps. Text is parsed, so
        // "42" gives 42 and non-numeric text throws NumberFormatException. A missing or null
        // column gives def.
        return v instanceof Number ? ((Number) v).intValue() : v instanceof String ? Integer.parseInt((String) v) : def;
    }

    public long getLong(String key, long def) {
        Object v = values.get(key);
        return v instanceof Number ? ((Number) v).longValue() : v instanceof String ? Long.parseLong((String) v) : def;
    }

    public String getString(String key, String def) {
        Object v = values.get(key);
        // Any stored value comes back as text, so a Long 7 gives "7". A missing or null column
        // gives def.
        return v == null ? def : v.toString();
    }

    public int getId() { return getInt("id", 0); }

    /**
     * After reset this sets the where id, not a value, because put follows inWhere. Example:
     * reset(), setId(5), then delete() removes row 5.
     */
    public void setId(int id) { putInt("id", id); }

    public String getRegTime() { return getString("regTime", null); }

    public void setRegTime(String regTime) { putString("regTime", regTime); }

    public int getPlay() { return getInt("play", 0); }

    public void setPlay(int play) { putInt("play", play); }

    public int getScore() { return getInt("score", 0); }

    public void setScore(int score) { putInt("score", score); }

    /**
     * The state column that a DAO's addStateColumn adds; a game also marks a question's answer
     * with it.
     */
    public int getState() { return getInt("state", 0); }

    public void setState(int state) { putInt("state", state); }

    /**
     * The number a list screen shows for this row.
     */
    public int getDisplayValue() { return displayValue; }

    public void setDisplayValue(int value) { displayValue = value; }

    /**
     * The image and the text a list cell shows for this row, when the row carries them.
     */
    public String tintUrl() { return getString("tintUrl", null); }

    public String tintText() { return getString("tintText", null); }

    /**
     * Starts the where values, clearing the earlier ones.
     */
    public void reset() {
        where.clear();
        // Values put before the call are kept, and from here on put fills the where values.
        inWhere = true;
    }

    /**
     * The next select skips this many of its rows (in id order).
     */
    public void setOffset(int offset) {
        // Only select reads the offset, and done sets it back to 0 after any operation.
        this.offset = offset;
    }

    public void endWhere() {
        inWhere = false;
    }

    public void clearValues() {
        values.clear();
    }

    public ContentValues toContentValues() {
        // Returns a copy, so changes to it do not reach the row.
        return new ContentValues(values);
    }

    /**
     * A row of this type holding the given values.
     */
    public DatabaseRow parseValues(ContentValues cv) {
        // Keys and values are copied in the same order into a one-row MatrixCursor. moveToFirst
        // puts the cursor on that row, so the subclass's fromCursor reads it as if it came from
        // the table.
        String[] keys = cv.keySet().toArray(new String[0]);
        Object[] data = new Object[keys.length];
        for (int i = 0; i < keys.length; i++) data[i] = cv.get(keys[i]);
        MatrixCursor cursor = new MatrixCursor(keys, 1);
        cursor.addRow(data);
        cursor.moveToFirst();
        try {
            return fromCursor(cursor);
        } finally {
            cursor.close();
        }
    }

    private String whereClause() {
        // A null clause matches every row in query, update and delete.
        if (where.isEmpty()) return null;
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : where.entrySet()) {
            if (sb.length() > 0) sb.append(" and ");
            // Column names are bracket-quoted, and a null value writes "is null" with no marker.
            // Example: id 3 and regTime null give "[id] = ? and [regTime] is null" with the
            // argument "3".
            sb.append("[").append(e.getKey()).append(e.getValue() == null ? "] is null" : "] = ?");
        }
        return sb.toString();
    }

    private String[] whereArgs() {
        ArrayList<String> args = new ArrayList<>();
        // Null values are skipped because their term has no "?", which keeps the argument count
        // equal to the marker count.
        for (Object v : where.values()) if (v != null) args.add(v.toString());
        return args.toArray(new String[0]);
    }

    /**
     * Runs after every operation, so values and where values never leak into the next call. Each
     * new query needs reset again.
     */
    private void done() {
        values.clear();
        where.clear();
        inWhere = false;
        offset = 0;
    }

    private SQLiteDatabase db() {
        return session.getDatabase();
    }

    private ArrayList<DatabaseRow> read(Cursor cursor) {
        ArrayList<DatabaseRow> rows = new ArrayList<>();
        try {
            while (cursor.moveToNext()) rows.add(fromCursor(cursor));
        } finally {
            cursor.close();
            done();
        }
        return rows;
    }

    /**
     * The rows matching the where values, in id order.
     */
    public ArrayList<DatabaseRow> select() {
        // With an offset the limit takes the "offset,count" form, with Long.MAX_VALUE as the
        // count. Example: offset 20 gives "20,9223372036854775807", which skips 20 rows and keeps
        // the rest. Without an offset there is no limit.
        return read(db().query(getTableName(), null, whereClause(), whereArgs(), null, null, "id",
                offset > 0 ? offset + "," + Long.MAX_VALUE : null));
    }

    /**
     * The first matching row, or null.
     */
    public DatabaseRow selectOne() {
        // A limit of 1 in id order returns the lowest matching id.
        ArrayList<DatabaseRow> rows = read(db().query(getTableName(), null, whereClause(), whereArgs(), null, null, "id", "1"));
        return rows.isEmpty() ? null : rows.get(0);
    }

    public ArrayList<DatabaseRow> rawQuery(String sql) {
        // The raw SQL's "?" marks take the where values in put order, and no where clause is
        // added. Example: reset(), putInt("score", 10), then rawQuery("select * from T where score
        // > ?").
        return read(db().rawQuery(sql, whereArgs()));
    }

    public DatabaseRow rawQueryOne(String sql) {
        ArrayList<DatabaseRow> rows = rawQuery(sql);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public boolean exists() {
        // Fetches only the id column, at most one row, just to test for a match.
        Cursor cursor = db().query(getTableName(), new String[] { "id" }, whereClause(), whereArgs(), null, null, null, "1");
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
            done();
        }
    }

    /**
     * Inserts the values; true when a row was added.
     */
    public boolean insert() {
        // Writes the row's own values and ignores the where values. done then clears both.
        long id = db().insert(getTableName(), null, values);
        done();
        return id != -1;
    }

    /**
     * Inserts the given values and returns the stored row, or null when nothing was added.
     */
    public DatabaseRow insertValues(ContentValues cv) {
        // Inserts cv, not the row's values, then matches the returned row id and reads the stored
        // row back with selectOne. That read's done() clears any values or where values held
        // before.
        long id = db().insert(getTableName(), null, cv);
        if (id == -1) return null;
        reset();
        setId((int) id);
        return selectOne();
    }

    /**
     * Writes the values into the rows matching the where values; true when a row changed.
     */
    public boolean update() {
        // With no values the database is not touched and false is returned, though the state is
        // still cleared. With no where values every row is updated.
        int n = values.size() == 0 ? 0 : db().update(getTableName(), values, whereClause(), whereArgs());
        done();
        return n > 0;
    }

    /**
     * Deletes the rows matching the where values; true when a row was deleted.
     */
    public boolean delete() {
        // With no where values, every row of the table is deleted.
        int n = db().delete(getTableName(), whereClause(), whereArgs());
        done();
        return n > 0;
    }
}
