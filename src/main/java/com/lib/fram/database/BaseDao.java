/*
 * Base for per-table DAOs. Each works through a DatabaseRow from createEntity, which serves as
 * both the query object and the template for reads and deletes. The constructor creates that
 * entity, then fills an empty table: initDefaults queues rows with insertJson or queue, and
 * finishSetup inserts the queue in one transaction and empties it. The remaining methods forward
 * to the entity or to the session's database.
 */
package com.lib.fram.database;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A table's DAO. It makes its query row with createEntity, and when the table is empty it runs
 * initDefaults, which puts in the rows the table starts with.
 */
public abstract class BaseDao {
    public DatabaseManager.Session connection;
    public DatabaseRow entity;
    private final ArrayList<ContentValues> pending = new ArrayList<>();

    public BaseDao(SQLiteOpenHelper helper, DatabaseManager.Session connection) {
        this.connection = connection;
        // createEntity runs before any subclass constructor body, so it cannot depend on subclass
        // fields. The entity must exist before isEmpty, which reads its table name.
        entity = createEntity();
        if (isEmpty()) initDefaults();
    }

    public abstract DatabaseRow createEntity();

    public ArrayList<DatabaseRow> listRows() {
        return entity.select();
    }

    /**
     * The same list as listRows, typed with a wildcard for subclasses.
     */
    public ArrayList<? extends DatabaseRow> getAll() {
        return entity.select();
    }

    /**
     * Queues the table's starting rows with insertJson and writes them with finishSetup.
     */
    public boolean initDefaults() {
        // With nothing queued this returns true without starting a transaction.
        return finishSetup();
    }

    public boolean hasData() {
        return !isEmpty();
    }

    /**
     * Queues one row given as a JSON object of column values.
     */
    public void insertJson(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            ContentValues cv = new ContentValues();
            for (Iterator<String> it = obj.keys(); it.hasNext(); ) {
                String key = it.next();
                // Whole JSON numbers arrive as Integer or Long and stay numeric, and
                // JSONObject.NULL is caught by isNull. Any other value is stored as its text: 1.5
                // becomes "1.5" and true becomes "true".
                Object v = obj.get(key);
                if (v instanceof Integer) cv.put(key, (Integer) v);
                else if (v instanceof Long) cv.put(key, (Long) v);
                else if (obj.isNull(key)) cv.putNull(key);
                else cv.put(key, v.toString());
            }
            queue(cv);
        } catch (JSONException e) {
            // The whole JSON text becomes the exception message.
            throw new IllegalArgumentException(json, e);
        }
    }

    /**
     * Queues one row of column values.
     */
    protected void queue(ContentValues cv) {
        pending.add(cv);
    }

    /**
     * Writes the queued rows in one transaction; true when all went in (also when none was queued).
     */
    public boolean finishSetup() {
        SQLiteDatabase db = connection.getDatabase();
        // The database is fetched before the empty check, so it is opened even when nothing is
        // written.
        if (pending.isEmpty()) return true;
        boolean ok = true;
        db.beginTransaction();
        try {
            // A rejected insert (-1) turns ok false, but the transaction is still marked
            // successful. Example: with three rows and the second rejected, the result is false
            // and two rows are stored.
            for (ContentValues cv : pending) ok &= db.insert(entity.getTableName(), null, cv) != -1;
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // The queue is emptied even when an insert throws, so a queued row is never written
            // twice.
            pending.clear();
        }
        return ok;
    }

    public boolean checkTable() {
        // The table name is bound as a query argument rather than spliced into the SQL.
        return DatabaseUtils.longForQuery(connection.getDatabase(),
                "select count(*) from sqlite_master where type = 'table' and name = ?",
                new String[] { entity.getTableName() }) > 0;
    }

    public boolean isEmpty() {
        return DatabaseUtils.queryNumEntries(connection.getDatabase(), entity.getTableName()) == 0;
    }

    public boolean delete(int id) {
        // reset drops earlier where values and puts setId into the where values, so only that id
        // is matched.
        entity.reset();
        entity.setId(id);
        return entity.delete();
    }

    public void clearAll() {
        // A null where clause deletes every row but keeps the table.
        connection.getDatabase().delete(entity.getTableName(), null, null);
    }

    public void beginTransaction() {
        connection.getDatabase().beginTransaction();
    }

    /**
     * Commits what ran since beginTransaction.
     */
    public void endTransaction() {
        // Marks success unconditionally, so everything since beginTransaction is committed. Each
        // call must pair with a beginTransaction on the same database.
        SQLiteDatabase db = connection.getDatabase();
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public DatabaseRow insertRecord(ContentValues cv) {
        return entity.insertValues(cv);
    }
}
