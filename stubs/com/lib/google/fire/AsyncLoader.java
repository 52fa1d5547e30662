// Stand-in for the cloud record store (a remote database of records kept at paths): records live in
// this process, by path and key, and a record's children under the path "path/key". Writes keep
// what they are given; reads and queries answer from what was kept. The calls that name no path
// work on the records kept under the loader's own table (newRow's table name). Every call answers
// as a remote store does: after the call has returned, through onComplete(ok, record, records, true)
// posted to the main thread's queue.
package com.lib.google.fire;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lib.fram.database.DatabaseRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

public abstract class AsyncLoader {

    private static final HashMap<String, TreeMap<String, ContentValues>> store = new HashMap<>();

    protected Context context;

    public AsyncLoader(Context context) {
        this.context = context;
    }

    /** A row of the kind this loader reads and writes. */
    public abstract DatabaseRow newRow();

    public abstract boolean onComplete(boolean ok, ContentValues one, ArrayList<ContentValues> list, boolean finished);

    private static TreeMap<String, ContentValues> children(String path) {
        TreeMap<String, ContentValues> children = store.get(path);
        if (children == null) {
            children = new TreeMap<>();
            store.put(path, children);
        }
        return children;
    }

    private static ContentValues copy(ContentValues values) {
        return values == null ? null : new ContentValues(values);
    }

    private static ArrayList<ContentValues> copies(Iterable<ContentValues> values) {
        ArrayList<ContentValues> list = new ArrayList<>();
        for (ContentValues v : values) list.add(copy(v));
        return list;
    }

    private void answer(boolean ok, ContentValues one, ArrayList<ContentValues> list) {
        ContentValues record = copy(one);
        new Handler(Looper.getMainLooper()).post(() -> onComplete(ok, record, list, true));
    }

    /** The records under path. */
    public void loadAll(String path) {
        answer(true, null, copies(children(path).values()));
    }

    private String ownPath() {
        return newRow().getTableName();
    }

    /** The records under the loader's own table. */
    public void loadAll() {
        loadAll(ownPath());
    }

    /** At most limit records of the loader's own table, in key order, from key on. */
    public void loadAfter(String key, int limit) {
        ArrayList<ContentValues> list = new ArrayList<>();
        for (ContentValues values : children(ownPath()).tailMap(key, true).values()) {
            if (list.size() >= limit) break;
            list.add(copy(values));
        }
        answer(true, null, list);
    }

    /** Writes the row at key in the loader's own table; fails when a record is kept there already. */
    public void add(DatabaseRow row, String key) {
        if (children(ownPath()).containsKey(key)) {
            answer(false, null, null);
            return;
        }
        set(row, key);
    }

    /** Writes the row at key in the loader's own table, in place of what was there. */
    public void set(DatabaseRow row, String key) {
        insert(row, ownPath(), key);
    }

    /** The record at path/key (null when none is kept) and the records under it. */
    public void loadChild(String path, String key) {
        answer(true, children(path).get(key), copies(children(path + "/" + key).values()));
    }

    public void loadSubChild(String path, String key, String subKey) {
        loadChild(path + "/" + key, subKey);
    }

    /** The records under path whose field holds value. */
    public void queryMatching(String path, String field, String value) {
        ArrayList<ContentValues> list = new ArrayList<>();
        for (ContentValues values : children(path).values()) {
            if (value != null && value.equals(values.getAsString(field))) list.add(copy(values));
        }
        answer(true, null, list);
    }

    /** At most limit records under path, in key order, with keys from first to last. */
    public void queryRange(String path, String first, String last, int limit) {
        ArrayList<ContentValues> list = new ArrayList<>();
        for (ContentValues values : children(path).subMap(first, true, last, true).values()) {
            if (list.size() >= limit) break;
            list.add(copy(values));
        }
        answer(true, null, list);
    }

    /** Writes the row at path/key in place of what was there. */
    public void insert(DatabaseRow row, String path, String key) {
        ContentValues values = row.toContentValues();
        children(path).put(key, values);
        answer(true, values, null);
    }

    /** Writes the row's values over those kept at path/key. */
    public void update(DatabaseRow row, String path, String key) {
        ContentValues values = children(path).get(key);
        if (values == null) {
            values = new ContentValues();
            children(path).put(key, values);
        }
        values.putAll(row.toContentValues());
        answer(true, values, null);
    }

    public void insertWithSubKey(DatabaseRow row, String path, String key, String subKey) {
        insert(row, path + "/" + key, subKey);
    }

    public void updateWithSubKey(DatabaseRow row, String path, String key, String subKey) {
        update(row, path + "/" + key, subKey);
    }
}
