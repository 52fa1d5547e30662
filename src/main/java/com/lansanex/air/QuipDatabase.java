/*
 * Maps one cloud record onto the DQuipEntryEty row layout. QuipEntry names the columns and gives
 * typed access to them, and QuipTable converts the ContentValues the store returns into entries.
 * The accessors at the end are aliases that give the same column a name for each use, so one
 * record type can carry counters, replies and star votes.
 */
package com.lansanex.air;

import android.content.ContentValues;
import android.database.Cursor;

import com.lib.fram.database.DatabaseRow;

import java.util.ArrayList;

/**
 * The cloud records of the plays (counters, star votes, replies): QuipEntry is one record, and
 * QuipTable turns the values the cloud store answers with into entries.
 */
public class QuipDatabase {

    private QuipDatabase() {
    }

    public static class QuipTable {
        /**
         * Every conversion goes through this one blank entry's parseValues, and the result is cast
         * to QuipEntry.
         */
        private final QuipEntry entity = new QuipEntry();

        public QuipTable() {
        }

        public QuipEntry fromValues(ContentValues values) {
            return (QuipEntry) entity.parseValues(values);
        }

        /**
         * Keeps the input order and gives an empty list for an empty input. A null list throws
         * NullPointerException in the loop.
         */
        public ArrayList<QuipEntry> fromValuesList(ArrayList<ContentValues> list) {
            ArrayList<QuipEntry> entries = new ArrayList<>();
            for (ContentValues values : list) entries.add(fromValues(values));
            return entries;
        }
    }

    /**
     * A record at path and key (and subKey for a child): count and otherCount are its counters,
     * data its text (a reply, or the votes per star as DataBuilder text).
     */
    public static class QuipEntry extends DatabaseRow {
        public QuipEntry() {
        }

        public QuipEntry(boolean isNew) {
            super(isNew);
        }

        public QuipEntry(Cursor cursor) {
            super(cursor);
        }

        /**
         * The text columns read as null while unset, and the two counters read as 0.
         */
        public String getPath() { return getString("path", null); }

        public void setPath(String path) { putString("path", path); }

        public String getKey() { return getString("key", null); }

        public void setKey(String key) { putString("key", key); }

        public String getSubKey() { return getString("subKey", null); }

        public void setSubKey(String subKey) { putString("subKey", subKey); }

        /**
         * count and otherCount are stored as long values, and the table gives both a DEFAULT of 0,
         * so a record with no counts reads as 0.
         */
        public long getCount() { return getLong("count", 0); }

        public void setCount(long count) { putLong("count", count); }

        public long getOtherCount() { return getLong("otherCount", 0); }

        public void setOtherCount(long count) { putLong("otherCount", count); }

        public String getExtra() { return getString("extra", null); }

        public void setExtra(String extra) { putString("extra", extra); }

        public String getData() { return getString("data", null); }

        public void setData(String data) { putString("data", data); }

        public String getNote() { return getString("note", null); }

        public void setNote(String note) { putString("note", note); }

        public String getTime() { return getString("time", null); }

        public void setTime(String time) { putString("time", time); }

        /** A counter record's count; a reply's count of bad votes. */
        public long number() { return getCount(); }

        /** A reply's count of likes. */
        public long secondNumber() { return getOtherCount(); }

        /** An ad counter's count of ads shown. */
        public long rewardAmount() { return getCount(); }

        /** A reply's text, or the star votes' counts. */
        public String text() { return getData(); }

        /** The star votes' counts per star. */
        public String ratings() { return getData(); }

        /** A reply's writer: the child key it is kept under. */
        public String label() { return getSubKey(); }

        @Override
        public String getTableName() {
            return "DQuipEntryEty";
        }

        @Override
        public String[] getColumnNames() {
            // Lists the same eleven columns as createTableSql, with id and regTime first, as in
            // GameRecords.
            return new String[] { "id", "regTime", "path", "key", "subKey", "count", "otherCount", "extra", "data", "note", "time" };
        }

        @Override
        public String createTableSql() {
            // path, key and subKey are plain TEXT columns with no UNIQUE constraint, so the table
            // itself allows two rows with the same key.
            return "CREATE TABLE [" + getTableName() + "] ( [id] INTEGER PRIMARY KEY, [regTime] TEXT, [path] TEXT, [key] TEXT, [subKey] TEXT,"
                    + " [count] INTEGER DEFAULT 0, [otherCount] INTEGER DEFAULT 0, [extra] TEXT, [data] TEXT, [note] TEXT, [time] TEXT)";
        }

        @Override
        public DatabaseRow fromCursor(Cursor cursor) {
            // Returns a new entry read from the cursor and leaves this one unchanged.
            return new QuipEntry(cursor);
        }
    }
}
