package com.lansanex.wordquiz;
import android.content.Context;
import android.database.Cursor;

import com.lib.fram.database.DatabaseEntity;
import com.lib.fram.database.DatabaseHelper;
import com.lib.fram.database.DatabaseRow;
import com.lib.fram.database.TableDao;

import java.util.ArrayList;

public class QuizTable {

    private static QuizTable instance;


    public static class RecordDao
            extends TableDao {
        public QuizRecord table;

        public boolean isReady(int id) {
            // Same reset-then-set-id order as loadRecord, so only the id decides whether the row
            // exists.
            table.reset();
            table.setId(id);
            return table.exists();
        }

        public void addStateColumn(Context context) {
            // Adds a "state" column that getColumns and createTableSql don't list. SQLite rejects
            // adding a column that is already there, so this must run only once per database.
            helper.getDatabase().execSQL(
                    "ALTER TABLE " + table.getTableName() +
                            " ADD COLUMN " + "state" + " INTEGER DEFAULT 0 ");
        }

        public QuizTable.QuizRecord loadRecord(int id) {
            // Reset before setting the id so that values left on the shared table object from an
            // earlier lookup don't join the query.
            this.table.reset();
            this.table.setId(id);
            // toRecord is a plain cast: a null from selectOne comes back as null, and a row of
            // another type throws ClassCastException.
            return this.table.toRecord(this.table.selectOne());
        }
    }

    public static class QuizRecord extends DatabaseRow {
        private static final long SERIAL_VERSION = 1L;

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

        public QuizRecord(DatabaseHelper.RowData row) {
            super(row);
        }

        public QuizRecord(boolean isAddNew) {
            super(isAddNew);
        }

        @Override
        public int getPlay() {
            // The field is overwritten with whatever getInt returns and is passed in as its second
            // argument, so the field tracks the last value read.
            return play = getInt("play", play);
        }

        @Override
        public int getScore() {
            return score = getInt("score", score);
        }

        public QuizRecord toRecord(DatabaseEntity row) {
            return (QuizRecord) row;
        }

        public ArrayList<QuizRecord> toRecords(
                ArrayList<DatabaseEntity> rows) {
            final ArrayList<QuizRecord> result = new ArrayList<QuizRecord>();
            // Every element must be a QuizRecord, or the cast throws. An empty input gives an
            // empty list.
            for (int i = 0; i < rows.size(); i++) {
                result.add((QuizRecord) rows.get(i));
            }
            return result;
        }

        // Reads every column from the cursor and stores it back into the new record.
        @Override
        public DatabaseEntity fromCursor(Cursor cursor) {
            // Each getter copies the row's value into its field, and each setter writes it back to
            // both the field and the stored value. The two then agree even for columns the cursor
            // lacked.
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
            // Field and stored value are updated together so that a later get doesn't undo the
            // write.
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
            return "DFamEty";
        }

        @Override
        public String[] getColumns() {
            return new String[]{"id", "regTime",
                    "play", "stage", "score", "rows", "cols",
                    "word", "question", "answer", "desc", "key"
            };
        }

        @Override
        public String createTableSql() {
            // Names are bracket-quoted because "desc" and "key" are SQL keywords. The column list
            // must stay in step with getColumns.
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
        public String createPlayIndexSql() {
            return "CREATE INDEX " + ("[" + getPlayIndexName() + "]")
                    + " ON " + ("[" + getTableName() + "]")
                    + " ( play )";
        }

        @Override
        public String createStageIndexSql() {
            return "CREATE INDEX " + ("[" + getStageIndexName() + "]")
                    + " ON " + ("[" + getTableName() + "]")
                    + " ( stage )";
        }

        @Override
        public String createScoreIndexSql() {
            return "CREATE INDEX " + ("[" + getScoreIndexName() + "]")
                    + " ON " + ("[" + getTableName() + "]")
                    + " ( score )";
        }

        public int getStage() {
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
            // The column is "desc", not "description". setDescription, getColumns and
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
            putString("desc", value);
        }

        public void setKey(String value) {
            key = value;
            putString("key", value);
        }
    }


}
