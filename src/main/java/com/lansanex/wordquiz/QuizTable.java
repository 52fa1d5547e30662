/*
 * Describes the quiz records table and gives a data-access object that reads and writes it through
 * the app's SQLite layer. Callers get a RecordDao from QuizTable.obtain; its methods all work
 * through one shared QuizRecord, which serves both as the query filter and as the factory for
 * result rows. Most lookups reset that record, set the columns to match, run a select, and cast
 * the returned rows to QuizRecord. QuizRecord keeps each column both in a Java field and in the
 * row's stored values, and it supplies the table schema and three single-column indexes.
 */
package com.lansanex.wordquiz;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.BaseDao;
import com.lib.fram.database.DatabaseManager;
import com.lib.fram.database.DatabaseRow;
import com.lib.with.util.AppConfig;

import java.util.ArrayList;

public class QuizTable {

    /**
     * Created lazily by obtain and never handed out; only its create method is used.
     */
    private static QuizTable instance;

    private RecordDao create(SQLiteOpenHelper helper, DatabaseManager.Session dbConfig) {
        return new RecordDao(helper, dbConfig);
    }

    /**
     * The QuizTable instance is reused, but each call builds a new RecordDao with its own shared
     * row, so two callers never share filter state.
     */
    public static RecordDao obtain(SQLiteOpenHelper helper, DatabaseManager.Session dbConfig) {
        if (null == instance) instance = new QuizTable();
        return instance.create(helper, dbConfig);
    }

    private QuizTable() {
    }

    public static class RecordDao extends BaseDao {

        /**
         * Set only by createEntity; every query and update below reads it, so it is null until that
         * has run.
         */
        public QuizRecord row;

        private RecordDao(SQLiteOpenHelper helper, DatabaseManager.Session dbConfig) {
            super(helper, dbConfig);
        }

        /**
         * Casts the row that insertValues returns, so that row must be a QuizRecord.
         */
        public QuizRecord insert(ContentValues values) {
            return row.toRecord(row.insertValues(values));
        }

        /**
         * Uses the same play filter as queryLimit but returns the rows uncast.
         */
        public ArrayList<DatabaseRow> queryPage(int play) {
            row.reset();
            row.setPlay(play);
            return row.select();
        }

        /**
         * A null list gives an empty result. Otherwise each entry is inserted in turn, and the
         * result list keeps the input order, one record per entry.
         */
        public ArrayList<QuizRecord> insertAll(ArrayList<ContentValues> listValues) {
            ArrayList<QuizRecord> listRtn = new ArrayList<>();
            if (listValues == null) return listRtn;
            for (int i = 0; i < listValues.size(); i++) {
                listRtn.add(insert(listValues.get(i)));
            }
            return listRtn;
        }

        public ArrayList<QuizRecord> queryLimit(int play) {
            row.reset();
            row.setPlay(play);
            return row.toRecords(row.select());
        }

        public ArrayList<QuizRecord> queryRange(int play, int stage) {
            row.reset();
            row.setPlay(play);
            row.setStage(stage);
            return row.toRecords(row.select());
        }

        /**
         * Runs raw SQL over the whole table without resetting the shared row, so filters left on
         * it have no effect here.
         */
        public ArrayList<QuizRecord> queryAll() {
            return row.toRecords(row.rawQuery(" select * from " + row.getTableName() + " "));
        }

        public QuizRecord queryFirst(int play, int stage) {
            row.reset();
            row.setPlay(play);
            row.setStage(stage);
            return row.toRecord(row.selectOne());
        }

        // The key is normalized before it is looked up.
        public boolean existsByKey(String key) {
            row.reset();
            row.setKey(AppConfig.of(key).toText());
            return row.exists();
        }

        /**
         * Delegates to BaseDao's hasData.
         */
        public boolean hasAny() {
            return hasData();
        }

        /**
         * The score is set on the shared row before reset, and only the id is set after it; update
         * then runs with that row.
         */
        public boolean updateField(int id, int score) {
            row.setScore(score);
            row.reset();
            row.setId(id);
            return row.update();
        }

        /**
         * Unlike existsByKey, this stores the key as given, without normalizing it.
         */
        public boolean updateKey(int id, String key) {
            row.setKey(key);
            row.reset();
            row.setId(id);
            return row.update();
        }

        @Override
        public DatabaseRow createEntity() {
            return row = new QuizRecord(connection);
        }

        /**
         * There is no reset here, so the select uses whatever column values an earlier call left
         * on the shared row.
         */
        @Override
        public ArrayList<DatabaseRow> listRows() {
            return row.select();
        }

        /**
         * Also skips the reset, so it returns every row only when nothing is set on the shared
         * row. For example, after queryRange(1, 2) it returns only rows with play 1 and stage 2.
         */
        @Override
        public ArrayList<QuizRecord> getAll() {
            return row.toRecords(row.select());
        }

        /**
         * Matches on id alone because reset clears earlier filters first.
         */
        public boolean isPresent(int id) {
            row.reset();
            row.setId(id);
            return row.exists();
        }

        public void addStateColumn(Context context) {
            // Adds a "state" column that getColumnNames and createTableSql don't list. SQLite rejects
            // adding a column that is already there, so this must run only once per database.
            connection.getDatabase().execSQL(
                    "ALTER TABLE " + row.getTableName() +
                            " ADD COLUMN " + "state" + " INTEGER DEFAULT 0 ");
        }

        public QuizTable.QuizRecord loadRecord(int id) {
            // Reset before setting the id so that values left on the shared row object from an
            // earlier lookup don't join the query.
            this.row.reset();
            this.row.setId(id);
            return this.row.toRecord(this.row.selectOne());
        }
    }

    /**
     * One quiz entry. Every column appears twice: as a field and as a value stored through putInt
     * or putString. The getters read back through getInt or getString and cache the result in the
     * field.
     */
    public static class QuizRecord extends DatabaseRow {
        private static final long serialVersionUID = 1L;

        private int play;
        private int stage;
        private int score;
        private int rows;
        private int cols;
        private String word;
        private String question;
        private String answer;
        private String description;
        private String key;

        public QuizRecord() {
        }

        public QuizRecord(Cursor cursor) {
            super(cursor);
        }

        public QuizRecord(DatabaseManager.Session session) {
            super(session);
        }

        public QuizRecord(boolean isAddNew) {
            super(isAddNew);
        }

        @Override
        public int getPlay() {
            // Passes the cached field as the second argument and stores whatever getInt returns
            // back into it. The other getters follow the same pattern.
            return play = getInt("play", play);
        }

        @Override
        public int getScore() {
            return score = getInt("score", score);
        }

        public QuizRecord toRecord(DatabaseRow row) {
            return (QuizRecord) row;
        }

        /**
         * Casts each element, so a list holding any other DatabaseRow type throws
         * ClassCastException. An empty list gives an empty result.
         */
        public ArrayList<QuizRecord> toRecords(
                ArrayList<DatabaseRow> rows) {
            final ArrayList<QuizRecord> result = new ArrayList<QuizRecord>();
            for (int i = 0; i < rows.size(); i++) {
                result.add((QuizRecord) rows.get(i));
            }
            return result;
        }

        // Reads every column from the cursor and stores it back into the new record.
        @Override
        public DatabaseRow fromCursor(Cursor cursor) {
            // The state column from addStateColumn is not among the copied values, so it is not
            // read back here.
            QuizRecord record = new QuizRecord(cursor);
            record.setId(record.getId());
            record.setRegTime(record.getRegTime());
            record.setPlay(record.getPlay());
            record.setStage(record.getStage());
            record.setScore(record.getScore());
            record.setRows(record.getRows());
            record.setCols(record.getCols());
            record.setWord(record.getWord());
            record.setQuestion(record.getQuestion());
            record.setAnswer(record.getAnswer());
            record.setDescription(record.getDescription());
            record.setKey(record.getKey());
            return record;
        }

        @Override
        public void setPlay(int value) {
            // The field and the stored value are both written, so getPlay returns this value and
            // it also takes part in select and update.
            play = value;
            putInt("play", value);
        }

        @Override
        public void setScore(int value) {
            score = value;
            putInt("score", value);
        }

        @Override
        public String getTableName() {
            // The table name has nothing to do with the class name, so raw SQL such as queryAll
            // must use getTableName rather than a literal.
            return "DFamEty";
        }

        @Override
        public String[] getColumnNames() {
            return new String[]{"id", "regTime",
                    "play", "stage", "score", "rows", "cols",
                    "word", "question", "answer", "desc", "key"
            };
        }

        @Override
        public String createTableSql() {
            // Names are bracket-quoted because "desc" and "key" are SQL keywords. The column list
            // must stay in step with getColumnNames.
            return "CREATE TABLE " + ("[" + getTableName() + "]")
                    + " ( [id] INTEGER PRIMARY KEY"
                    + ", [regTime] TEXT"
                    + ",  [play] INTEGER DEFAULT 0"
                    + ", [stage] INTEGER DEFAULT 0"
                    + ", [score] INTEGER DEFAULT 0"
                    + ", [rows] INTEGER DEFAULT 0"
                    + ", [cols] INTEGER DEFAULT 0"
                    + ", [word] TEXT"
                    + ", [question] TEXT"
                    + ", [answer] TEXT"
                    + ", [desc] TEXT"
                    + ", [key] TEXT)";
        }

        @Override
        public String createFirstIndexSql() {
            // play and stage are the columns that queryPage, queryLimit, queryRange and queryFirst
            // filter on, and each gets its own index.
            return "CREATE INDEX " + ("[" + getFirstIndexName() + "]")
                    + " ON " + ("[" + getTableName() + "]")
                    + " ( play )";
        }

        @Override
        public String createSecondIndexSql() {
            return "CREATE INDEX " + ("[" + getSecondIndexName() + "]")
                    + " ON " + ("[" + getTableName() + "]")
                    + " ( stage )";
        }

        @Override
        public String createThirdIndexSql() {
            // There is an index on score, but no method in this class filters on score;
            // updateField only writes it.
            return "CREATE INDEX " + ("[" + getThirdIndexName() + "]")
                    + " ON " + ("[" + getTableName() + "]")
                    + " ( score )";
        }

        public int getStage() {
            // Same pattern as getPlay: the stored "stage" value wins over the cached field, and
            // the field is refreshed.
            return stage = getInt("stage", stage);
        }

        public int getRows() {
            return rows = getInt("rows", rows);
        }

        public int getCols() {
            return cols = getInt("cols", cols);
        }

        public String getWord() {
            return word = getString("word", word);
        }

        public String getQuestion() {
            return question = getString("question", question);
        }

        public String getAnswer() {
            return answer = getString("answer", answer);
        }

        public String getDescription() {
            // The column is "desc", not "description". setDescription, getColumnNames and
            // createTableSql all use that name.
            return description = getString("desc", description);
        }

        public String getKey() {
            return key = getString("key", key);
        }

        public void setStage(int value) {
            stage = value;
            putInt("stage", value);
        }

        public void setCols(int value) {
            cols = value;
            putInt("cols", value);
        }

        public void setRows(int value) {
            rows = value;
            putInt("rows", value);
        }

        public void setWord(String value) {
            word = value;
            putString("word", value);
        }

        public void setQuestion(String value) {
            question = value;
            putString("question", value);
        }

        public void setAnswer(String value) {
            answer = value;
            putString("answer", value);
        }

        public void setDescription(String value) {
            description = value;
            // Writes under "desc" so that it matches the schema and getDescription.
            putString("desc", value);
        }

        public void setKey(String value) {
            // Stores the key as given; normalization happens only in existsByKey's lookup.
            key = value;
            putString("key", value);
        }
    }

}
