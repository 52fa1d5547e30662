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
 * Manages quiz review records.
 *
 * <p>Stores per-quiz attempt counts, correct answers, likes, dislikes and the
 * answer distribution column.</p>
 */
public class QuizReviewDatabase {

    /**
     * Created once and never replaced, but open still builds a new dao on every call.
     */
    private static QuizReviewDatabase instance;

    /**
     * Data access layer for quiz review records.
     */
    public static class QuizReviewDao extends BaseDao {
        /**
         * Every query below reads this shared entity, so createEntity must have run first. Filter
         * calls on one caller's behalf change the state another caller sees.
         */
        public QuizReviewEntity entity;

        private QuizReviewDao(SQLiteOpenHelper helper, DatabaseManager.Session session) {
            super(helper, session);
        }

        @Override
        public DatabaseRow createEntity() {
            entity = new QuizReviewEntity(connection);
            return entity;
        }

        @Override
        public ArrayList<DatabaseRow> listRows() {
            return entity.select();
        }

        @Override
        public ArrayList<QuizReviewEntity> getAll() {
            return entity.asEntityList(entity.select());
        }

        @Override
        public boolean hasData() {
            return checkTable();
        }

        /**
         * Inserts a quiz review record from a raw content values object.
         *
         * @param values content values containing field data
         * @return persisted entity
         */
        public QuizReviewEntity insertEntity(ContentValues values) {
            return entity.asEntity(entity.insertValues(values));
        }

        /**
         * Returns the raw rows matching the given state value.
         */
        public ArrayList<DatabaseRow> queryBaseByState(int state) {
            // Clears earlier conditions first, so a filter left by another call does not narrow
            // this query.
            entity.reset();
            entity.setState(state);
            return entity.select();
        }

        /**
         * Persists multiple review entries from content values.
         *
         * @param valuesList list of field data for multiple entries
         * @return list of persisted entities
         */
        public ArrayList<QuizReviewEntity> insertAll(ArrayList<ContentValues> valuesList) {
            ArrayList<QuizReviewEntity> result = new ArrayList<>();
            // A null list gives an empty result instead of an exception.
            if (valuesList == null) {
                return result;
            }
            for (int i = 0; i < valuesList.size(); i++) {
                result.add(insertEntity(valuesList.get(i)));
            }
            return result;
        }

        /**
         * Returns the review entities matching the given state value.
         *
         * @param state value to match
         * @return list of matching review entities
         */
        public ArrayList<QuizReviewEntity> queryByState(int state) {
            entity.reset();
            entity.setState(state);
            return entity.asEntityList(entity.select());
        }

        /**
         * Returns every review entity in the table.
         */
        public ArrayList<QuizReviewEntity> queryAll() {
            // Raw select of every row, so it ignores any conditions left on the entity.
            return entity.asEntityList(entity.rawQuery(" select * from " + entity.getTableName() + " "));
        }

        /**
         * Sets the registration time from the given text and inserts the row.
         */
        public boolean updateQuizId(String quizId) {
            // Inserts a new row each time it is called. It does not update an existing row.
            entity.setRegTime(AppConfig.of(quizId).toText());
            return entity.insert();
        }

        public boolean isTableEmpty() {
            return isEmpty();
        }

        public boolean updateState(int id, int state) {
            entity.setState(state);
            entity.reset();
            // Values are set before reset and the id after it, the same pattern the queries
            // use to pick rows.
            entity.setId(id);
            return entity.update();
        }

        public boolean updateRegTime(int id, String regTime) {
            entity.setRegTime(regTime);
            entity.reset();
            entity.setId(id);
            return entity.update();
        }

        public boolean hasRecord(int id) {
            entity.reset();
            entity.setId(id);
            return entity.exists();
        }

        public void addStateColumn(Context context) {
            // createTableSql defines no state column, so this adds one with default 0. SQLite
            // rejects a second run because the column already exists.
            connection.getDatabase().execSQL(
                    "ALTER TABLE " + entity.getTableName() + " " +
                            "ADD COLUMN state INTEGER DEFAULT 0 "
            );
        }

        /**
         * Loads the review entity with the given id.
         */
        public QuizReviewEntity findById(int id) {
            entity.reset();
            entity.setId(id);
            // Casts whatever selectOne returns, so a record of another type throws
            // ClassCastException.
            return entity.asEntity(entity.selectOne());
        }
    }

    /**
     * Entity representing a single quiz question's review record.
     */
    public static class QuizReviewEntity extends DatabaseRow {
        private static final long serialVersionUID = 1L;
        private int correct;
        private String showPerCol;
        private int attend;
        private String quizId;
        private int like;
        private int disLike;

        public QuizReviewEntity() {}

        public QuizReviewEntity(DatabaseManager.Session session) { super(session); }
        public QuizReviewEntity(Cursor cur) { super(cur); }
        public QuizReviewEntity(boolean initColumns) { super(initColumns); }

        @Override
        public String createTableSql() {
            // The column order must match getColumnNames. "like" is bracketed because LIKE is an
            // SQL keyword.
            return "CREATE TABLE [" + getTableName() + "] ( [id] INTEGER PRIMARY KEY, [regTime] TEXT,  [quizId] TEXT, [attend] INTEGER DEFAULT 0, [correct] INTEGER DEFAULT 0, [like] INTEGER DEFAULT 0, [disLike] INTEGER DEFAULT 0, [showPerCol] TEXT)";
        }

        @Override
        public DatabaseRow fromCursor(Cursor cursor) {
            // Re-applies every column so the values are also kept in the fields
            QuizReviewEntity row = new QuizReviewEntity(cursor);
            // Each getter reads its column into the field and each setter writes it back, so both
            // copies agree.
            row.setId(row.getId());
            row.setRegTime(row.getRegTime());
            row.setQuizId(row.getQuizId());
            row.setAttend(row.getAttend());
            row.setCorrect(row.getCorrect());
            row.setLike(row.getLike());
            row.setDisLike(row.getDisLike());
            row.setShowPerCol(row.getShowPerCol());
            return row;
        }

        @Override
        public String[] getColumnNames() {
            // Must list the same columns as createTableSql. Renaming one here alone splits fields
            // from stored data.
            return new String[] { "id", "regTime", "quizId", "attend", "correct", "like", "disLike", "showPerCol" };
        }

        @Override
        public String getTableName() {
            // Every SQL string here uses this name, so changing it leaves existing rows in the old
            // table.
            return "DQuizReviewEty";
        }

        @Override
        public String createFirstIndexSql() {
            // Index names come from the base row class. The three indexes cover quizId, attend and
            // correct.
            return "CREATE INDEX [" + getFirstIndexName() + "] ON [" + getTableName() + "] ( quizId )";
        }

        @Override
        public String createSecondIndexSql() {
            return "CREATE INDEX [" + getSecondIndexName() + "] ON [" + getTableName() + "] ( attend )";
        }

        @Override
        public String createThirdIndexSql() {
            return "CREATE INDEX [" + getThirdIndexName() + "] ON [" + getTableName() + "] ( correct )";
        }

        public QuizReviewEntity asEntity(DatabaseRow row) {
            // Throws ClassCastException if the record is not a QuizReviewEntity.
            return (QuizReviewEntity) row;
        }

        public ArrayList<QuizReviewEntity> asEntityList(ArrayList<DatabaseRow> rows) {
            ArrayList<QuizReviewEntity> result = new ArrayList<>();
            // A null list throws; an empty list gives an empty result.
            for (int i = 0; i < rows.size(); i++) {
                result.add(asEntity(rows.get(i)));
            }
            return result;
        }

        /**
         * The cached field is the fallback when the column is absent, and the value read is cached
         * back.
         */
        public String getQuizId() { return quizId = getString("quizId", quizId); }
        public int getDisLike() { return disLike = getInt("disLike", disLike); }
        public int getAttend() { return attend = getInt("attend", attend); }
        public int getCorrect() { return correct = getInt("correct", correct); }
        public int getLike() { return like = getInt("like", like); }
        public String getShowPerCol() { return showPerCol = getString("showPerCol", showPerCol); }

        /**
         * Assignment and column write happen together, so the field and the stored value stay
         * equal.
         */
        public void setQuizId(String quizId) { putString("quizId", this.quizId = quizId); }
        public void setDisLike(int disLike) { putInt("disLike", this.disLike = disLike); }
        public void setAttend(int attend) { putInt("attend", this.attend = attend); }
        public void setCorrect(int correct) { putInt("correct", this.correct = correct); }
        public void setLike(int like) { putInt("like", this.like = like); }
        public void setShowPerCol(String showPerCol) { putString("showPerCol", this.showPerCol = showPerCol); }
    }

    private QuizReviewDatabase() {}

    /**
     * Opens or retrieves the quiz review database handler.
     *
     * @param openHelper database open helper
     * @param session database session
     * @return database handler instance
     */
    public static QuizReviewDao open(SQLiteOpenHelper openHelper, DatabaseManager.Session session) {
        // Lazy and unsynchronized, so it assumes calls come from one thread.
        if (instance == null) {
            instance = new QuizReviewDatabase();
        }
        return instance.createDao(openHelper, session);
    }

    private QuizReviewDao createDao(SQLiteOpenHelper openHelper, DatabaseManager.Session session) {
        return new QuizReviewDao(openHelper, session);
    }
}
