/*
 * Defines the row type of the hint table. Item reads key, type, title, text and note by column
 * name, each null by default, and tells the framework the table name, the column list, the create
 * statement and an index on key. fromCursor turns each result row into a new Item, which is how
 * ODatabase.ODao's queries come back as Items it can cast.
 */
package com.base.data;

import android.database.Cursor;

import com.lib.fram.database.DatabaseManager;
import com.lib.fram.database.DatabaseRow;

/**
 * The review hints (table DHintEty) that ODatabase.ODao reads and labels.
 */
public class HintDao {

    private HintDao() {
    }

    public static class Item extends DatabaseRow {
        public Item() {
        }

        public Item(DatabaseManager.Session session) {
            super(session);
        }

        public Item(Cursor cursor) {
            super(cursor);
        }

        public String getKey() { return getString("key", null); }

        public String getType() { return getString("type", null); }

        public String getTitle() { return getString("title", null); }

        public String getText() { return getString("text", null); }

        public String getNote() { return getString("note", null); }

        @Override
        public String getTableName() {
            return "DHintEty";
        }

        @Override
        public String[] getColumnNames() {
            // label is listed and created here but has no getter; ODao writes it with putString
            // and filters on it in SQL.
            return new String[] { "id", "regTime", "key", "type", "title", "text", "note", "label" };
        }

        @Override
        public String createTableSql() {
            return "CREATE TABLE [" + getTableName() + "] ( [id] INTEGER PRIMARY KEY, [regTime] TEXT, [key] TEXT, [type] TEXT, [title] TEXT, [text] TEXT, [note] TEXT, [label] TEXT)";
        }

        @Override
        public String createFirstIndexSql() {
            return "CREATE INDEX [" + getFirstIndexName() + "] ON [" + getTableName() + "] ( key )";
        }

        @Override
        public DatabaseRow fromCursor(Cursor cursor) {
            return new Item(cursor);
        }
    }
}
