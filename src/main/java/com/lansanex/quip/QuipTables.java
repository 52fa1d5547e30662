/*
 * Defines one SQLite table of per-stage quiz records, with columns for play, stage, score, grid
 * rows and cols, word, key and ecQuiz. It also defines the row type that maps those columns to
 * fields and the data-access class that queries them. Callers get a QuipTable from the static
 * getTable, which lazily builds the single QuipTables instance and then constructs a new table
 * object on each call. createEntity must run next to create the table's shared row. Each lookup
 * then resets that row, sets the values to match through its setters, and asks it to select, check
 * existence or update. initDefaults seeds one hundred rows for play 1.
 */
package com.lansanex.quip;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.BaseDao;
import com.lib.fram.database.DatabaseManager;
import com.lib.fram.database.DatabaseRow;
import com.lib.with.util.AppConfig;

import java.util.ArrayList;

/**
 * Holds a lazily built single instance whose only job is to construct QuipTable objects, because
 * QuipTable's constructor is private and reachable only from inside this outer class.
 */
public class QuipTables {
    /**
     * Each call creates a fresh QuipTable, so table objects obtained by separate calls never share
     * their row field or the values set on it.
     */
    private QuipTable createTable(SQLiteOpenHelper helper, DatabaseManager.Session session) {
        return new QuipTable(helper, session);
    }

    /**
     * Each column of the table has a private field here plus a getter and a setter. The getter
     * refreshes the field from the row's stored values, and the setter writes both the field and
     * the stored value. The four constructors pass their argument straight to DatabaseRow, which
     * decides what the row starts from.
     */
    public static class QuipRow extends DatabaseRow {

        private static final long serialVersionUID = 1;

        public QuipRow() {}

        public QuipRow(Cursor cursor) {
            super(cursor);
        }

        public QuipRow(boolean isInsert) {
            super(isInsert);
        }

        public QuipRow(DatabaseManager.Session session) {
            super(session);
        }

        // Builds a row from the cursor and caches every column value in its fields.
        @Override
        public DatabaseRow fromCursor(Cursor cursor) {
            // The receiver acts only as a factory. The returned row is a new object built from the
            // cursor, and the receiver's own fields and stored values are left untouched.
            QuipRow entry = new QuipRow(cursor);
            // id and regTime go through accessors inherited from DatabaseRow. The remaining pairs
            // below use the getters and setters declared in this class.
            entry.setId(entry.getId());
            entry.setRegTime(entry.getRegTime());

            // Each get-then-set pair reads the cursor-backed value through the getter, whose
            // fallback is the new row's field default (0 for int, null for String), and writes it
            // back so the value sits in both places. Example: a cursor row with play 1 leaves
            // entry.play at 1 and the stored play value at 1.
            entry.setPlay(entry.getPlay());
            entry.setStage(entry.getStage());
            entry.setScore(entry.getScore());

            entry.setRows(entry.getRows());
            entry.setCols(entry.getCols());
            entry.setWord(entry.getWord());
            entry.setKey(entry.getKey());
            entry.setEcQuiz(entry.getEcQuiz());
            return entry;
        }

        @Override
        public String getTableName() {
            // This name feeds every SQL string in the file, including createTableSql, the three
            // index statements, findAll and addStateColumn, so changing it renames the table
            // everywhere at once.
            return "DQuipEty";
        }

        /**
         * Plain downcast. It throws ClassCastException when the row is some other DatabaseRow
         * subtype, and a null argument comes back as null.
         */
        public QuipRow cast(DatabaseRow row) {
            return (QuipRow) row;
        }

        /**
         * Builds a new list in the same order as the source, casting each element. An empty source
         * gives an empty list. A null source throws NullPointerException at size(), and any
         * element that is not a QuipRow throws ClassCastException.
         */
        public ArrayList<QuipRow> castList(ArrayList<DatabaseRow> source) {
            ArrayList<QuipRow> rows = new ArrayList<QuipRow>();
            for(int i = 0; i < source.size(); i++) {
                QuipRow row = (QuipRow) source.get(i);
                rows.add(row);
            }
            return rows;
        }

        @Override
        public String createTableSql() {
            // Ten columns in the same order as getColumnNames. Declaring id as INTEGER PRIMARY KEY
            // makes it SQLite's rowid alias, so a row inserted without an id gets the next rowid.
            // Square brackets quote identifiers, which lets keywords such as key and rows serve as
            // column names. The int columns default to 0, while the text columns stay NULL when
            // not given.
            return "CREATE TABLE [" + getTableName() 
                    + "] ( [id] INTEGER PRIMARY KEY, [regTime] TEXT, "
                    + " [play] INTEGER DEFAULT 0, [stage] INTEGER DEFAULT 0, [score] INTEGER DEFAULT 0,"
                    + " [rows] INTEGER DEFAULT 0, [cols] INTEGER DEFAULT 0, [word] TEXT, [key] TEXT, [ecQuiz] TEXT)";
        }
        @Override
        public String createFirstIndexSql() {
            // The play, stage and score indexes use the names from getFirstIndexName, getSecondIndexName
            // and getThirdIndexName. The play and stage indexes serve the filters in findAllByPlay,
            // findByPlay and findByPlayAndStage.
            return "CREATE INDEX [" + getFirstIndexName() + "] ON [" + getTableName() + "] ( play )";
        }
        @Override
        public String createSecondIndexSql() {
            // Like the other two index statements, this has no IF NOT EXISTS clause. SQLite
            // therefore rejects it when an index with the same name is already present, and it
            // needs the table to exist first.
            return "CREATE INDEX [" + getSecondIndexName() + "] ON [" + getTableName() + "] ( stage )";
        }
        @Override
        public String createThirdIndexSql() {
            // Indexes the score column, the one column that updateScore writes.
            return "CREATE INDEX [" + getThirdIndexName() + "] ON [" + getTableName() + "] ( score )";
        }
        @Override
        public String[] getColumnNames() {
            // Must list the same ten names as createTableSql. The state column that addStateColumn
            // adds is not among them, so rows never read or write it.
            return new String[] {
                    "id", "regTime",
                    "play", "stage", "score",
                    "rows", "cols", "word", "key", "ecQuiz"
            };
        }

        /**
         * Cached copy of the play column. It is 0 on a new row until a setter or a getter fills
         * it.
         */
        private int play;
        @Override
        public int getPlay() {
            // Each read stores getInt's result in the field and passes the current field value
            // along, so the field always holds the last value returned. Every getter below follows
            // this pattern.
            play = getInt("play", play);
            return play; 
        }
        @Override
        public void setPlay(int value) { play = value; putInt("play", value); }

        private int stage;
        public int getStage() { 
            stage = getInt("stage", stage);
            return stage; 
        }
        public void setStage(int value) { stage = value; putInt("stage", value); }

        private int score;
        @Override
        public int getScore() {
            score = getInt("score", score);
            return score; 
        }
        @Override
        public void setScore(int value) { score = value; putInt("score", value); }

        private int rows;
        public int getRows() { 
            rows = getInt("rows", rows);
            return rows; 
        }
        public void setRows(int value) { rows = value; putInt("rows", value); }

        private int cols;
        public int getCols() {
            cols = getInt("cols", cols);
            return cols; 
        }
        public void setCols(int value) { cols = value; putInt("cols", value); }

        /**
         * String getters fall back to the field, which is null on a new row. getWord therefore
         * returns null when neither a stored value nor a setter has supplied one.
         */
        private String word;
        public String getWord() { 
            word = getString("word", word);
            return word; 
        }
        public void setWord(String value) { word = value; putString("word", value); }

        private String key;
        public String getKey() {
            key = getString("key", key);
            return key; 
        }
        public void setKey(String value) { key = value; putString("key", value); }

        /**
         * ecQuiz is absent from every seed JSON in initDefaults, and no lookup in this file sets
         * it.
         */
        private String ecQuiz;
        public String getEcQuiz() { 
            ecQuiz = getString("ecQuiz", ecQuiz);
            return ecQuiz; 
        }
        public void setEcQuiz(String value) { ecQuiz = value; putString("ecQuiz", value); }

    }

    /**
     * The first call creates the shared QuipTables, and later calls reuse it. Each call still
     * returns a new QuipTable, whose row stays null until createEntity is called on that object.
     */
    public static QuipTable getTable(SQLiteOpenHelper helper, DatabaseManager.Session session) {
        if(instance == null) {
            instance = new QuipTables();
        }
        return instance.createTable(helper, session);
    }

    /**
     * Table access for DQuipEty. Every query goes through the single row object, which stays null
     * until createEntity runs. createEntity must therefore be called before any other method that
     * uses row, or that method throws NullPointerException.
     */
    public static class QuipTable extends BaseDao {

        /**
         * Private, so code outside QuipTables can obtain a table only through getTable.
         */
        private QuipTable(SQLiteOpenHelper helper, DatabaseManager.Session session) {
            super(helper, session);
        }

        /**
         * Public and reused by every lookup below. Each lookup resets it and sets new values, so a
         * caller holding on to it sees those values change with every later call.
         */
        public QuipRow row;

        @Override
        public DatabaseRow createEntity() {
            // Replaces any earlier row object. Values set on the old row are dropped, and later
            // lookups use the new one.
            row = new QuipRow(connection);
            return row; 
        }
        public QuipRow insert(ContentValues values) {
            // Delegates the insert to row and downcasts the result with cast, so a returned row
            // that is not a QuipRow throws ClassCastException.
            return row.cast(row.insertValues(values)); 
        }

        @Override
        public ArrayList<DatabaseRow> listRows() { return row.select(); } 
        @Override
        public ArrayList<QuipRow> getAll() {
            // Returns the same select result as listRows after castList has downcast every
            // element, so any non-QuipRow element throws ClassCastException.
            return row.castList(row.select()); 
        }
        // Inserts the default 100 stages of play 1.
        @Override
        public boolean initDefaults() {
            // Stage n gets the key quip followed by n padded to three digits, so stage 7 gives
            // quip007 and stage 100 gives quip100. All entries share play 1, score 0, a 2 by 2
            // grid and the same word. id, regTime and ecQuiz are not given in the JSON.
            String playJson = "{\"play\":1, \"stage\":1, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip001\" }";
            // Inserts run in stage order from 1 to 100, one insertJson call per stage.
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":2, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip002\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":3, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip003\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":4, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip004\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":5, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip005\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":6, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip006\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":7, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip007\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":8, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip008\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":9, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip009\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":10, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip010\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":11, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip011\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":12, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip012\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":13, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip013\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":14, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip014\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":15, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip015\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":16, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip016\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":17, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip017\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":18, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip018\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":19, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip019\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":20, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip020\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":21, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip021\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":22, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip022\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":23, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip023\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":24, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip024\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":25, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip025\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":26, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip026\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":27, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip027\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":28, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip028\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":29, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip029\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":30, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip030\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":31, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip031\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":32, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip032\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":33, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip033\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":34, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip034\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":35, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip035\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":36, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip036\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":37, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip037\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":38, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip038\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":39, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip039\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":40, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip040\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":41, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip041\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":42, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip042\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":43, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip043\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":44, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip044\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":45, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip045\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":46, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip046\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":47, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip047\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":48, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip048\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":49, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip049\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":50, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip050\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":51, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip051\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":52, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip052\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":53, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip053\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":54, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip054\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":55, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip055\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":56, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip056\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":57, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip057\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":58, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip058\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":59, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip059\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":60, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip060\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":61, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip061\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":62, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip062\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":63, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip063\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":64, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip064\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":65, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip065\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":66, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip066\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":67, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip067\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":68, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip068\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":69, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip069\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":70, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip070\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":71, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip071\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":72, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip072\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":73, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip073\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":74, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip074\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":75, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip075\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":76, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip076\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":77, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip077\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":78, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip078\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":79, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip079\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":80, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip080\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":81, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip081\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":82, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip082\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":83, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip083\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":84, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip084\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":85, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip085\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":86, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip086\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":87, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip087\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":88, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip088\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":89, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip089\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":90, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip090\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":91, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip091\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":92, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip092\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":93, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip093\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":94, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip094\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":95, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip095\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":96, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip096\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":97, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip097\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":98, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip098\" }";
            insertJson(playJson);

            playJson = "{\"play\":1, \"stage\":99, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip099\" }";
            insertJson(playJson);

            // Last entry. 100 already has three digits, so its key needs no padding.
            playJson = "{\"play\":1, \"stage\":100, \"score\":0, \"rows\":2, \"cols\":2, "
                    + "\"word\":\"퀴즈\", \"key\":\"quip100\" }";
            insertJson(playJson);

            // The result comes only from finishSetup. None of the insertJson calls above are
            // checked.
            return finishSetup();
        }
        /**
         * Result comes straight from the inherited checkTable, and row is not used, so this may be
         * called before createEntity.
         */
        public boolean isCreated() { return checkTable(); }

        public boolean hasKey(String key) { 
            // The answer depends only on regTime. key is passed through AppConfig.of and toText
            // before it is set, and the key column is left unset for this check.
            row.reset(); row.setRegTime(AppConfig.of(key).toText());
            return row.exists(); 
        }

        public ArrayList<QuipRow> findAll() {
            // Raw SQL with no WHERE clause, so it returns every row no matter which filter values
            // row currently holds. The spaces around the name keep the concatenated statement
            // valid.
            return row.castList(row.rawQuery(" select * from " + row.getTableName() + " ")); 
        }

        public ArrayList<QuipRow> findAllByPlay(int play) {
            // row is reset before the play value is set, and every lookup below follows the same
            // order of reset, then setters, then query.
            row.reset(); row.setPlay(play);
            return row.castList(row.select());
        }

        /**
         * Same query as findAllByPlay, returned as DatabaseRow without the cast.
         */
        public ArrayList<DatabaseRow> findByPlay(int play) {
            row.reset(); row.setPlay(play);
            return row.select();
        }
        public ArrayList<QuipRow> insertAll(ArrayList<ContentValues> valuesArray) {
            ArrayList<QuipRow> rows = new ArrayList<QuipRow>();
            // A null list gives an empty result instead of an exception. Otherwise the results
            // keep input order, one per ContentValues, so three values give three rows with
            // rows.get(0) coming from valuesArray.get(0).
            if(valuesArray == null) { return rows; }
            for(int i = 0; i < valuesArray.size(); i++) {
                ContentValues values = valuesArray.get(i);
                rows.add(insert(values));
            }
            return rows;
        }

        public boolean existsStage(int stage) { 
            // The stage argument is matched against the id column, not the stage column.
            row.reset(); row.setId(stage); 
            return row.exists(); 
        }

        public QuipRow findByStage(int stage) {
            row.reset(); row.setId(stage);
            // As in existsStage, the argument is set as id. cast passes a null result through
            // unchanged, so whatever selectOne returns for no match reaches the caller as is.
            return row.cast(row.selectOne());
        }

        public QuipRow findByPlayAndStage(int play, int stage) {
            // Both play and stage are set after a single reset, so the lookup combines the two
            // values. Example: play 1 and stage 7 look for the seeded row whose key is quip007.
            row.reset(); row.setPlay(play);
            row.setStage(stage);
            return row.cast(row.selectOne());
        }

        /**
         * Takes the row id, not a stage number, and returns row.update's boolean unchanged.
         */
        public boolean updateScore(int id, int score) {
            row.setScore(score);
            row.reset(); row.setId(id);
            return row.update();
        }

        public boolean updateKey(int id, String key) {
            // The key argument is written into regTime, the same column that hasKey tests, and the
            // key column itself is not written here.
            row.setRegTime(key);
            row.reset(); row.setId(id);
            return row.update();
        }

        public void addStateColumn(Context context) {
            // Adds a state column with default 0, which SQLite reports for rows that already
            // exist. SQLite rejects ADD COLUMN for a name already present, so a second call makes
            // execSQL throw SQLException.
            String sql = "ALTER TABLE " + row.getTableName() 
                    + " ADD COLUMN state INTEGER DEFAULT 0 ";
            // Runs directly on the connection's database and needs row only for the table name, so
            // createEntity must still have run.
            connection.getDatabase().execSQL(sql);
        }
    }

    /**
     * Set by the first getTable call and never replaced afterwards.
     */
    private static QuipTables instance;

    /**
     * Private, so getTable is the only place the instance is created.
     */
    private QuipTables() {}
}
