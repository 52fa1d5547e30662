/*
 * Defines the SQLite table DZooEty of game stages and a data-access object that reads and writes
 * it. getTable creates a single factory lazily and returns a fresh ZooTable for each call. A
 * ZooTable routes every query, insert and update through one ZooRow, whose filter values are set,
 * then used by select, selectOne, exists or update. ZooRow supplies the schema, column list and
 * three indexes, maps cursor rows to typed fields, and keeps each typed field in step with the
 * value stored under its column name. initDefaults seeds ten stages for play 1.
 */
package com.lansanex.zoo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.BaseDao;
import com.lib.fram.database.DatabaseManager;
import com.lib.fram.database.DatabaseRow;
import com.lib.with.util.AppConfig;

import java.util.ArrayList;

public class ZooDatabaseFactory {

    /**
     * The only factory object, made on the first getTable call and kept from then on.
     */
    private static ZooDatabaseFactory instance;

    /**
     * Private, so instance is created only through getTable.
     */
    private ZooDatabaseFactory(){

    }

    /**
     * Each call builds a new ZooTable, so tables do not share currentRow with each other.
     */
    private ZooTable newTable(SQLiteOpenHelper helper, DatabaseManager.Session session) {
        return new ZooTable(helper, session);
    }

    /**
     * Only the factory is reused: two calls with the same helper and session still return two
     * different ZooTable objects, each needing its own createEntity() call.
     */
    public static ZooTable getTable(SQLiteOpenHelper helper, DatabaseManager.Session session) {
        if(instance==null){
            instance = new ZooDatabaseFactory();
        }
        return instance.newTable(helper, session);
    }

    /**
     * Every method below works through currentRow. It stays null until createEntity() has run, and
     * it is shared by all calls; each query clears the values it used, so the next starts afresh.
     */
    public static class ZooTable extends BaseDao {

        /**
         * Public and mutable, so outside code can read or replace the shared row; createEntity()
         * overwrites it each time it runs.
         */
        public ZooRow currentRow;

        private ZooTable(SQLiteOpenHelper helper, DatabaseManager.Session session) {
            super(helper, session);
        }

        /**
         * Builds the row from connection, a field inherited from BaseDao; calling it again drops
         * the previous row and any values it carried.
         */
        @Override
        public DatabaseRow createEntity() {
            currentRow = new ZooRow(connection);
            return currentRow;
        }

        /**
         * insertValues runs on currentRow and asRow casts its result; a null result passes the
         * cast as null, and a DatabaseRow that is not a ZooRow throws ClassCastException.
         */
        public ZooRow insertRow(ContentValues values) {
            DatabaseRow inserted = currentRow.insertValues(values);
            return currentRow.asRow(inserted);
        }

        @Override
        public ArrayList<DatabaseRow> listRows() {
            // No reset() is needed: each query clears the values it used from currentRow.
            return currentRow.select();
        }

        @Override
        public ArrayList<ZooRow> getAll() {
            // Same as listRows: every row, as no earlier query leaves values on currentRow.
            ArrayList<DatabaseRow> data = currentRow.select();
            return currentRow.asRowList(data);
        }

        /**
         * Seeds ten rows for play 1, stages 1 to 10, each an 8 by 9 board with itemRows 8, score
         * 0, the same word and keys ord001 to ord010. percent falls by 5 from 65 to 50 over stages
         * 1 to 4, then by 1 per stage to 44 at stage 10. The return value is that of
         * finishSetup().
         */
        @Override
        public boolean initDefaults() {
            // The JSON carries no id; getRowByStage and hasStage look rows up by id, not by this
            // stage field, so they find stage n only under id n.
            insertJson("{\"play\":1, \"stage\":1, \"score\":0, \"rows\":8, \"cols\":9, \"word\":\"과일\", \"key\":\"ord001\", \"itemRows\":8, \"percent\":65 }");
            insertJson("{\"play\":1, \"stage\":2, \"score\":0, \"rows\":8, \"cols\":9, \"word\":\"과일\", \"key\":\"ord002\", \"itemRows\":8, \"percent\":60 }");
            insertJson("{\"play\":1, \"stage\":3, \"score\":0, \"rows\":8, \"cols\":9, \"word\":\"과일\", \"key\":\"ord003\", \"itemRows\":8, \"percent\":55 }");
            insertJson("{\"play\":1, \"stage\":4, \"score\":0, \"rows\":8, \"cols\":9, \"word\":\"과일\", \"key\":\"ord004\", \"itemRows\":8, \"percent\":50 }");
            insertJson("{\"play\":1, \"stage\":5, \"score\":0, \"rows\":8, \"cols\":9, \"word\":\"과일\", \"key\":\"ord005\", \"itemRows\":8, \"percent\":49 }");
            insertJson("{\"play\":1, \"stage\":6, \"score\":0, \"rows\":8, \"cols\":9, \"word\":\"과일\", \"key\":\"ord006\", \"itemRows\":8, \"percent\":48 }");
            insertJson("{\"play\":1, \"stage\":7, \"score\":0, \"rows\":8, \"cols\":9, \"word\":\"과일\", \"key\":\"ord007\", \"itemRows\":8, \"percent\":47 }");
            insertJson("{\"play\":1, \"stage\":8, \"score\":0, \"rows\":8, \"cols\":9, \"word\":\"과일\", \"key\":\"ord008\", \"itemRows\":8, \"percent\":46 }");
            insertJson("{\"play\":1, \"stage\":9, \"score\":0, \"rows\":8, \"cols\":9, \"word\":\"과일\", \"key\":\"ord009\", \"itemRows\":8, \"percent\":45 }");
            insertJson("{\"play\":1, \"stage\":10, \"score\":0, \"rows\":8, \"cols\":9, \"word\":\"과일\", \"key\":\"ord010\", \"itemRows\":8, \"percent\":44 }");
            return finishSetup();
        }

        /**
         * Filters on the id column with the stage number; reset() first clears earlier filter
         * values, and the single row from selectOne is cast to ZooRow.
         */
        public ZooRow getRowByStage(int stage) {
            currentRow.reset();
            currentRow.setId(stage);
            DatabaseRow found = currentRow.selectOne();
            return currentRow.asRow(found);
        }

        /**
         * Typed form of queryByPlay: the same play filter, with each result cast to ZooRow.
         */
        public ArrayList<ZooRow> listByPlay(int play) {
            currentRow.reset();
            currentRow.setPlay(play);
            ArrayList<DatabaseRow> data = currentRow.select();
            return currentRow.asRowList(data);
        }

        public boolean hasKey(String key) {
            // The regTime column, not key, is compared with the time AppConfig gives for key.
            String time = AppConfig.of(key).toText();
            currentRow.reset();
            currentRow.setRegTime(time);
            return currentRow.exists();
        }

        /**
         * A null list gives an empty list; otherwise rows are inserted one at a time in list
         * order, with no transaction opened here, and the returned list keeps that order.
         */
        public ArrayList<ZooRow> insertRows(ArrayList<ContentValues> values) {
            ArrayList<ZooRow> list = new ArrayList<>();
            if(values==null) {
                return list;
            }
            for (int idx = 0; idx < values.size(); idx++) {
                ZooRow row = insertRow(values.get(idx));
                list.add(row);
            }
            return list;
        }

        /**
         * Both play and stage are set after reset(), so a match needs both columns equal.
         */
        public ZooRow getRowByPlayStage(int play, int stage) {
            currentRow.reset();
            currentRow.setPlay(play);
            currentRow.setStage(stage);
            DatabaseRow found = currentRow.selectOne();
            return currentRow.asRow(found);
        }

        /**
         * Reads every row with raw SQL and no WHERE clause, ignoring any filter values set on
         * currentRow.
         */
        public ArrayList<ZooRow> listAll() {
            String sql = " select * from " + currentRow.getTableName() + " ";
            ArrayList<DatabaseRow> data = currentRow.rawQuery(sql);
            return currentRow.asRowList(data);
        }

        /**
         * Untyped counterpart of listByPlay; rows come back as DatabaseRow.
         */
        public ArrayList<DatabaseRow> queryByPlay(int play) {
            currentRow.reset();
            currentRow.setPlay(play);
            return currentRow.select();
        }

        /**
         * Same id lookup as getRowByStage, but answers only whether a match exists.
         */
        public boolean hasStage(int stage) {
            currentRow.reset();
            currentRow.setId(stage);
            return currentRow.exists();
        }

        /**
         * The order is value, then reset(), then id, and updateKey follows the same order.
         */
        public boolean updateScore(int id, int score) {
            currentRow.setScore(score);
            currentRow.reset();
            currentRow.setId(id);
            return currentRow.update();
        }

        public boolean isTableReady() {
            return checkTable();
        }

        public boolean updateKey(int id, String key) {
            // key itself is written to regTime, not to the key column.
            currentRow.setRegTime(key);
            currentRow.reset();
            currentRow.setId(id);
            return currentRow.update();
        }

        public void addStateColumn(Context context) {
            // The context argument is not used. SQLite rejects ADD COLUMN for a column that
            // already exists, so execSQL throws on a second run. Existing rows get state 0, and
            // the column is absent from createTableSql and getColumnNames.
            connection.getDatabase().execSQL("ALTER TABLE " + currentRow.getTableName() + " ADD COLUMN state INTEGER DEFAULT 0 ");
        }
    }

    /**
     * One DZooEty row. Each typed field mirrors a value kept by DatabaseRow under the same column
     * name.
     */
    public static class ZooRow extends DatabaseRow {

        /**
         * Cached copies of column values; after any setter runs, the field and the stored value
         * agree.
         */
        private int play;
        private int score;
        private int stage;
        private int cols;
        private int rows;
        private int itemRows;
        private int percent;
        private String word;
        private String key;
        private static final long serialVersionUID = 1L;

        /**
         * The four constructors pass their argument straight to DatabaseRow; fromCursor uses the
         * Cursor form.
         */
        public ZooRow() {
        }

        public ZooRow(Cursor cursor) {
            super(cursor);
        }

        public ZooRow(DatabaseManager.Session session) {
            super(session);
        }

        public ZooRow(boolean isNew) {
            super(isNew);
        }

        @Override
        public String createTableSql() {
            StringBuilder b = new StringBuilder();
            // Square brackets quote each name, which lets words such as key and rows serve as
            // column names. In SQLite, id INTEGER PRIMARY KEY aliases the rowid, so an insert
            // without an id gets a new one. Keep this list in step with getColumnNames.
            b.append("CREATE TABLE [" + getTableName()).append("] ( ")
                    .append("[id] INTEGER PRIMARY KEY, ")
                    .append("[regTime] TEXT,  ")
                    .append("[play] INTEGER DEFAULT 0, ")
                    .append("[stage] INTEGER DEFAULT 0, ")
                    .append("[score] INTEGER DEFAULT 0, ")
                    .append("[rows] INTEGER DEFAULT 0, ")
                    .append("[cols] INTEGER DEFAULT 0, ")
                    .append("[word] TEXT, ")
                    .append("[key] TEXT, ")
                    .append("[itemRows] INTEGER DEFAULT 0, ")
                    .append("[percent] INTEGER DEFAULT 0")
                    .append(")");
            return b.toString();
        }

        /**
         * Eleven names in the same order as the CREATE TABLE statement.
         */
        @Override
        public String[] getColumnNames() {
            return new String[]{ "id", "regTime", "play", "stage", "score", "rows", "cols", "word", "key", "itemRows", "percent"};
        }

        /**
         * The one table name used by createTableSql, the three index statements, listAll and
         * addStateColumn.
         */
        @Override
        public String getTableName() {
            return "DZooEty";
        }

        /**
         * Only a cast; the row is not copied.
         */
        public ZooRow asRow(DatabaseRow row) {
            return (ZooRow) row;
        }

        /**
         * Builds a new list in the same order; a null rows throws NullPointerException, and any
         * element that is not a ZooRow throws ClassCastException.
         */
        public ArrayList<ZooRow> asRowList(ArrayList<DatabaseRow> rows) {
            ArrayList<ZooRow> list = new ArrayList<>();
            for (int i = 0; i < rows.size(); i ++) {
                ZooRow row = (ZooRow)rows.get(i);
                list.add(row);
            }
            return list;
        }

        @Override
        public DatabaseRow fromCursor(Cursor cursor) {
            // Each setter is fed its own getter. The getter reads the stored value with the field
            // as fallback, and the setter writes that value to both, so the typed fields match the
            // row read from cursor.
            ZooRow row = new ZooRow(cursor);
            row.setId(row.getId());
            row.setRegTime(row.getRegTime());
            row.setPlay(row.getPlay());
            row.setStage(row.getStage());
            row.setScore(row.getScore());
            row.setRows(row.getRows());
            row.setCols(row.getCols());
            row.setWord(row.getWord());
            row.setKey(row.getKey());
            row.setItemRows(row.getItemRows());
            row.setPercent(row.getPercent());
            return row;
        }

        /**
         * Index on play, the column listByPlay, queryByPlay and getRowByPlayStage filter on; its
         * name comes from the inherited getFirstIndexName.
         */
        @Override
        public String createFirstIndexSql() {
            return "CREATE INDEX ["+getFirstIndexName()+"] ON ["+getTableName()+"] ( play )";
        }

        /**
         * Index on stage, one of the two columns getRowByPlayStage filters on.
         */
        @Override
        public String createSecondIndexSql() {
            return "CREATE INDEX ["+getSecondIndexName()+"] ON ["+getTableName()+"] ( stage )";
        }

        /**
         * Index on score, the column updateScore writes.
         */
        @Override
        public String createThirdIndexSql() {
            return "CREATE INDEX ["+getThirdIndexName()+"] ON ["+getTableName()+"] ( score )";
        }

        /**
         * Reads itemRows from the stored values, passing the cached field as getInt's second
         * argument, and caches the result; the other getters follow the same pattern.
         */
        public int getItemRows() {
            itemRows = getInt("itemRows", this.itemRows);
            return this.itemRows;
        }

        /**
         * Sets the field and the stored value together, so a later getItemRows returns _itemRows;
         * the other setters do the same for their columns.
         */
        public void setItemRows(int _itemRows) {
            this.itemRows = _itemRows;
            putInt("itemRows", this.itemRows);
        }

        public int getCols() {
            cols = getInt("cols", this.cols);
            return this.cols;
        }

        public void setCols(int _cols) {
            this.cols = _cols;
            putInt("cols", this.cols);
        }

        public String getKey() {
            key = getString("key", this.key);
            return this.key;
        }

        public void setKey(String _key) {
            this.key = _key;
            putString("key", this.key);
        }

        public int getRows() {
            rows = getInt("rows", this.rows);
            return this.rows;
        }

        public void setRows(int _rows) {
            this.rows = _rows;
            putInt("rows", this.rows);
        }

        public String getWord() {
            word = getString("word", this.word);
            return this.word;
        }

        public void setWord(String _word) {
            this.word = _word;
            putString("word", this.word);
        }

        public int getPercent() {
            percent = getInt("percent", this.percent);
            return this.percent;
        }

        public void setPercent(int _percent) {
            this.percent = _percent;
            putInt("percent", this.percent);
        }

        public int getStage() {
            stage = getInt("stage", this.stage);
            return this.stage;
        }

        public void setStage(int _stage) {
            this.stage = _stage;
            putInt("stage", this.stage);
        }

        /**
         * Overrides an inherited method, so code calling getPlay through a DatabaseRow reference
         * reads the play column through this cache.
         */
        @Override
        public int getPlay() {
            play = getInt("play", this.play);
            return this.play;
        }

        @Override
        public int getScore() {
            score = getInt("score", this.score);
            return this.score;
        }

        /**
         * setPlay and setScore also override inherited methods, so calls through a DatabaseRow
         * reference update the typed field as well.
         */
        @Override
        public void setPlay(int _play) {
            this.play = _play;
            putInt("play", this.play);
        }

        @Override
        public void setScore(int _score) {
            this.score = _score;
            putInt("score", this.score);
        }
    }
}
