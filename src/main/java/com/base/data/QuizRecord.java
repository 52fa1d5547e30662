/*
 * A DatabaseRow whose values are stored by column name. Each getter reads by name with a default,
 * null for text and 0 for type, points and level, and each setter puts by name. The schema methods
 * give the table name, the column list, a create statement whose integer columns default to 0, and
 * a non-unique index on key. fromCursor builds a QuizRecord from each result row.
 */
package com.base.data;

import android.content.ContentValues;
import android.database.Cursor;

import com.lib.fram.database.DatabaseManager;
import com.lib.fram.database.DatabaseRow;

/**
 * One quiz word of the word table kept in step with the cloud, found by its key.
 */
public class QuizRecord extends DatabaseRow {

    public QuizRecord() {
    }

    public QuizRecord(boolean isNew) {
        super(isNew);
    }

    public QuizRecord(DatabaseManager.Session session) {
        super(session);
    }

    public QuizRecord(Cursor cursor) {
        super(cursor);
    }

    public String getKey() { return getString("key", null); }

    public void setKey(String key) { putString("key", key); }

    public String getWord() { return getString("word", null); }

    public void setWord(String word) { putString("word", word); }

    public String getSalt() { return getString("salt", null); }

    public void setSalt(String salt) { putString("salt", salt); }

    public int getType() { return getInt("type", 0); }

    public void setType(int type) { putInt("type", type); }

    public String getWrong() { return getString("wrong", null); }

    public void setWrong(String wrong) { putString("wrong", wrong); }

    public int getPoints() { return getInt("points", 0); }

    public void setPoints(int points) { putInt("points", points); }

    public String getComment() { return getString("comment", null); }

    public void setComment(String comment) { putString("comment", comment); }

    public int getLevel() { return getInt("level", 0); }

    public void setLevel(int level) { putInt("level", level); }

    public String getCreator() { return getString("creator", null); }

    public void setCreator(String creator) { putString("creator", creator); }

    /**
     * The values; for a new row without the id, so that storing it gives it a local one.
     */
    public ContentValues toContentValues(boolean isNew) {
        ContentValues cv = toContentValues();
        // Without id, SQLite gives the INTEGER PRIMARY KEY column a fresh rowid on insert. For
        // example, a record read with id 5 and passed with isNew true is stored under a new id
        // instead of clashing with row 5.
        if (isNew) cv.remove("id");
        return cv;
    }

    @Override
    public String getTableName() {
        return "DQuizWordEty";
    }

    @Override
    public String[] getColumnNames() {
        // The same eleven columns as createTableSql, with id and regTime first, as in
        // HintDao.Item.
        return new String[] { "id", "regTime", "key", "word", "salt", "type", "wrong", "points", "comment", "level", "creator" };
    }

    @Override
    public String createTableSql() {
        return "CREATE TABLE [" + getTableName() + "] ( [id] INTEGER PRIMARY KEY, [regTime] TEXT, [key] TEXT, [word] TEXT, [salt] TEXT,"
                + " [type] INTEGER DEFAULT 0, [wrong] TEXT, [points] INTEGER DEFAULT 0, [comment] TEXT, [level] INTEGER DEFAULT 0, [creator] TEXT)";
    }

    @Override
    public String createFirstIndexSql() {
        return "CREATE INDEX [" + getFirstIndexName() + "] ON [" + getTableName() + "] ( key )";
    }

    @Override
    public DatabaseRow fromCursor(Cursor cursor) {
        return new QuizRecord(cursor);
    }
}
