/*
 * Finds the raw resource named after the table; an id of 0 means none is shipped and nothing
 * happens. Otherwise it parses the whole file as a JSONArray, optionally empties the table, and
 * asks the DAO's entity for each object whether an equal row exists. Missing rows are queued with
 * insertJson, and finishSetup writes the queue in one transaction.
 */
package com.lib.media;

import android.content.Context;

import com.lib.fram.database.BaseDao;
import com.lib.fram.database.DatabaseRow;
import com.lib.with.util.ResourceHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Locale;

/**
 * Loads the rows the app ships for a DAO's table: res/raw/(table name in lower case).json, an
 * array of objects of column values. A shipped row goes in unless the table already holds a row
 * with those values, so loading again adds nothing and keeps what play has changed since.
 */
public class AdLoader {
    private final Context context;
    private final BaseDao dao;

    private AdLoader(Context context, BaseDao dao) {
        this.context = context;
        this.dao = dao;
    }

    public static AdLoader of(Context context, BaseDao dao) {
        return new AdLoader(context, dao);
    }

    /**
     * Makes a row of the table to load.
     */
    public interface RowFactory {
        DatabaseRow newRow();
    }

    /**
     * With replace, the table is emptied first.
     */
    public void loadWith(boolean replace, RowFactory factory) {
        // The factory's row supplies only the table name. load passes the DAO's own entity.
        String table = factory.newRow().getTableName();
        int id = ResourceHelper.of(context).getRawId(table.toLowerCase(Locale.ROOT));
        // With no shipped file, it returns without touching the table, even when replace is set.
        if (id == 0) return;
        try {
            JSONArray rows = new JSONArray(read(id));
            // The table is cleared only after the file parses, so unreadable JSON leaves it as it
            // was.
            if (replace) dao.clearAll();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                if (!stored(row)) dao.insertJson(row.toString());
            }
        } catch (JSONException | IOException e) {
            throw new IllegalStateException("shipped rows of " + table, e);
        }
        // Writes every queued row in one transaction.
        dao.finishSetup();
    }

    public void load(boolean replace) {
        loadWith(replace, () -> dao.entity);
    }

    private String read(int id) throws IOException {
        try (InputStream in = context.getResources().openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // read returns -1 at end of stream, which ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        }
    }

    private boolean stored(JSONObject row) throws JSONException {
        dao.entity.reset();
        for (Iterator<String> it = row.keys(); it.hasNext(); ) {
            String key = it.next();
            // Every value is compared as text, and a JSON null becomes "is null". Example:
            // {"id":3,"regTime":null} matches with "[id] = ? and [regTime] is null" and the
            // argument "3".
            dao.entity.putString(key, row.isNull(key) ? null : row.get(key).toString());
        }
        // exists clears the where values, leaving the entity ready for the next check or insert.
        return dao.entity.exists();
    }
}
