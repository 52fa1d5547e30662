/*
 * Maps rows of the DGameEty quiz table to GameEty objects and runs the table's queries, updates
 * and deletes. obtain() lazily creates the singleton factory and returns a new GameEtyUpdater for
 * each call. Each updater works through one GameEty, entry, created by createEntity(), which
 * carries both the values and the filter columns of each statement. Query methods call reset() and
 * then set filter columns in the same order as the ? placeholders. Update methods set the new
 * values before reset() and the filter columns after it.
 */
package com.base.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import com.comm.game.QuizGameType;
import com.lib.fram.database.BaseDao;
import com.lib.fram.database.DatabaseManager;
import com.lib.fram.database.DatabaseRow;
import com.lib.with.util.AppConfig;
import com.lib.with.util.ResourceHelper;
import com.lib.with.util.DebugLogger;
import com.lib.with.util.TextMatcher;
import com.lib.with.util.TextUtil;

import java.util.ArrayList;

public class GameEtyDao {

    private static GameEtyDao instance;

    private GameEtyDao() {
    }

    /**
     * 构造
     */
    private GameEtyDao.GameEtyUpdater create(SQLiteOpenHelper helper, DatabaseManager.Session session) {
        return new GameEtyDao.GameEtyUpdater(helper, session);
    }

    /**
     * The singleton is only a factory: every call builds a new GameEtyUpdater, so two callers
     * never share an entry.
     */
    public static GameEtyDao.GameEtyUpdater obtain(SQLiteOpenHelper helper, DatabaseManager.Session session) {
        if (null == instance) {
            instance = new GameEtyDao();
        }
        return instance.create(helper, session);
    }

    public static class GameEtyUpdater extends BaseDao {

        /**
         * Shared working row for every method of this updater; each call overwrites what the
         * previous one set unless reset() or clearValues() clears it first.
         */
        public GameEty entry;

        private GameEtyUpdater(SQLiteOpenHelper helper, DatabaseManager.Session session) {
            super(helper, session);
        }

        @Override
        public DatabaseRow createEntity() {
            // Every other method dereferences entry, so this must run before any of them.
            entry = new GameEty(connection);
            return entry;
        }

        @Override
        public ArrayList<GameEty> getAll() {
            return entry.asGameEtyList(entry.select());
        }

        public GameEty parseRecord(ContentValues cv) {
            // Casts the row built from cv to GameEty; the row must be a GameEty or the cast
            // throws.
            return entry.asGameEty(entry.parseValues(cv));
        }

        public ArrayList<GameEty> parseRecords(ArrayList<ContentValues> records) {
            ArrayList<GameEty> results = new ArrayList<>();
            // A null list gives an empty list rather than null; an empty list gives the same.
            if (null == records)
                return results;

            ContentValues cv;
            for (int i = 0; i < records.size(); i++) {
                cv = records.get(i);
                results.add(parseRecord(cv));
            }
            return results;
        }

        public ArrayList<GameEty> listAboveStage100() {
            // Takes no parameters and calls no reset(), so values left on entry by earlier calls
            // are not placeholders here.
            return entry.asGameEtyList(entry.rawQuery("select * from " + entry.getTableName() + " where stage > 100"));
        }

        public ArrayList<GameEty> listByGame(int game) {
            // Uses select() with game as the only set column, unlike the raw queries below.
            entry.reset();
            entry.setGame(game);
            return entry.asGameEtyList(entry.select());
        }

        public ArrayList<GameEty> listByGameAndLang(int game, String lang) {
            entry.reset();
            entry.setGame(game);
            entry.setLang(lang);

            // Group by stage leaves one row per stage, so stages 1, 1, 2 give two rows; which row
            // of a stage SQLite keeps is not fixed.
            return entry.asGameEtyList(entry.rawQuery("select * from " + entry.getTableName() + " where game = ? and lang = ? group by stage order by stage"));
        }

        public ArrayList<GameEty> listByGameStageLang(int game, int stage, String lang) {
            entry.reset();
            entry.setGame(game);
            entry.setStage(stage);
            entry.setLang(lang);

            // Orders the stage's questions by seq ascending; findLastQuestion runs the same filter
            // with the order reversed.
            return entry.asGameEtyList(entry.rawQuery("select * from " + entry.getTableName() + " where game = ? and stage = ? and lang = ? order by seq"));
        }

        public ArrayList<GameEty> listRandomByGameLang(int game, String lang, int size) {
            entry.reset();
            entry.setGame(game);
            entry.setLang(lang);

            // size is concatenated, not bound: size 5 gives "LIMIT 5"; a negative size gives
            // SQLite no upper limit.
            return entry.asGameEtyList(entry.rawQuery("select * from " + entry.getTableName() + " where game = ? and lang = ? order by RANDOM() LIMIT " + size));
        }

        public ArrayList<GameEty> listGroupedAboveStage100(int game, String lang) {
            entry.reset();
            entry.setGame(game);
            entry.setLang(lang);

            // Like listByGameAndLang, but only stages above 100, one row per stage.
            return entry.asGameEtyList(entry.rawQuery("select * from " + entry.getTableName() + " where game = ? and lang = ? and stage > 100 group by stage order by stage"));
        }

        public ArrayList<GameEty> listAll() {
            // Returns every row with no filter; values set on entry are not used.
            return entry.asGameEtyList(entry.rawQuery(" select * from " + entry.getTableName() + " "));
        }

        /**
         * 最大stage值的stage
         */
        public GameEty findMaxStage(int game, String lang) {
            entry.reset();
            entry.setGame(game);
            entry.setLang(lang);

            // Only the aliased stage column is selected, so only getStage() of the result holds
            // the maximum; with no matching rows SQLite returns one row whose max is NULL.
            return entry.asGameEty(entry.rawQueryOne("select max(stage) as stage from " + entry.getTableName() + " where game = ? and lang = ?"));
        }

        public GameEty findById(int id) {
            entry.reset();
            // Matches the id column.
            entry.setId(id);
            return entry.asGameEty(entry.selectOne());
        }

        public GameEty findLastQuestion(int game, int stage, String lang) {
            entry.reset();
            entry.setGame(game);
            entry.setStage(stage);
            entry.setLang(lang);
            entry.endWhere();
            // seq is set after endWhere, not among the where values; the result is the stage's
            // last question.
            entry.setSeq(0);

            return entry.asGameEty(entry.rawQueryOne("select * from " + entry.getTableName() + " where game = ? and stage = ? and lang = ? order by seq desc"));
        }

        public boolean insertName(String name) {
            // The name passes through AppConfig.of(...).toText() before it is stored. No reset()
            // runs first, so values set on entry by earlier calls are not cleared.
            entry.setName(AppConfig.of(name).toText());
            return entry.insert();
        }

        public boolean isOpen() {
            // Reports the result of BaseDao's checkTable().
            return checkTable();
        }

        /**
         * state is not among getColumnNames() or createTableSql(); the column is added by
         * addStateColumn().
         */
        public boolean updateState(int id, int state) {
            // Writes state into the row whose id is given.
            entry.setState(state);
            entry.reset();
            entry.setId(id);
            return entry.update();
        }

        public boolean updateScore(int game, int stage, int rank) {
            // The rank argument is stored as score, for every row with this game and stage.
            entry.setScore(rank);
            entry.reset();
            entry.setGame(game);
            entry.setStage(stage);
            return entry.update();
        }

        public boolean updateName(int id, String name) {
            // name is set before reset() and id after it, the same order as the other update
            // methods.
            entry.setName(name);
            entry.reset();
            entry.setId(id);
            return entry.update();
        }

        public boolean updateStage(int game, int stage, int rank, String question, String correct, String desc) {
            // Keep these three setters above reset() and the filter setters below it, as in the
            // other update methods.
            entry.setQuestion(question);
            entry.setAnswer(correct);
            entry.setDesc(desc);

            entry.reset();
            entry.setGame(game);
            entry.setStage(stage);
            // rank is written with setSeq, so it picks the question's position in the stage, the
            // way seq does in deleteQuestion: updateStage(2, 5, 3, ...) aims at game 2, stage 5,
            // seq 3.
            entry.setSeq(rank);

            return entry.update();
        }

        public void addStateColumn(Context context) {
            // The context argument is not used. SQLite rejects ADD COLUMN for a column that
            // already exists, so a second call throws from execSQL.
            connection.getDatabase().execSQL("ALTER TABLE " + entry.getTableName() + " ADD COLUMN state INTEGER DEFAULT 0 ");
        }

        public boolean updateStageName(int game, int stage, String name) {
            // Writes the name into the name column of rows matching game and stage.
            entry.setName(name);

            entry.reset();
            entry.setGame(game);
            entry.setStage(stage);

            return entry.update();
        }

        public boolean updateById(int id) {
            // clearValues() is used here instead of reset(), and id is the only value set before
            // update().
            entry.clearValues();
            entry.setId(id);
            return entry.update();
        }

        public boolean deleteStage(int game, int stage) {
            // Filters on game and stage only, so every question of the stage is deleted.
            entry.reset();
            entry.setGame(game);
            entry.setStage(stage);
            return entry.delete();
        }
        
        public boolean deleteQuestion(int game, int stage, int seq) {
            entry.reset();
            entry.setGame(game);
            entry.setStage(stage);
            // Adding seq narrows the delete to a single question position within the stage.
            entry.setSeq(seq);
            return entry.delete();
        }
    }

    /**
     * Each column has a field and a content-values entry: setters write both, getters read the
     * content value with the field as the default and store it back into the field.
     */
    public static class GameEty extends DatabaseRow {
        private static final long serialVersionUID = 1L;
        private int game;
        private int stage;
        private int score;
        private String lang;
        private int seq;
        private String name;
        private String question;
        private String answer;
        private String desc;
        /**
         * Has no column in getColumnNames() or createTableSql(), so it is never read from or
         * written to the table.
         */
        private String summary;

        public GameEty() {
        }

        public GameEty(DatabaseManager.Session session) {
            super(session);
        }

        public GameEty(boolean isNew) {
            super(isNew);
        }

        public GameEty(Cursor cursor) {
            super(cursor);
        }

        public void setSeq(int seq) {
            this.seq = seq;
            putInt("seq", seq);
        }

        public void setStage(int stage) {
            this.stage = stage;
            putInt("stage", stage);
        }

        @Override
        public int getScore() {
            return score = getInt("score", score);
        }

        @Override
        public DatabaseRow fromCursor(Cursor cursor) {
            GameEty ret = new GameEty(cursor);
            // Each get-then-set copies the cursor value into both the field and the content
            // values. A new column needs a line here as well as in getColumnNames() and createTableSql().
            ret.setId(ret.getId());
            ret.setRegTime(ret.getRegTime());
            ret.setGame(ret.getGame());
            ret.setStage(ret.getStage());
            ret.setScore(ret.getScore());
            ret.setLang(ret.getLang());
            ret.setSeq(ret.getSeq());
            ret.setName(ret.getName());
            ret.setQuestion(ret.getQuestion());
            ret.setAnswer(ret.getAnswer());
            ret.setDesc(ret.getDesc());
            return ret;
        }

        @Override
        public void setScore(int val) {
            score = val;
            putInt("score", val);
        }

        @Override
        public String createFirstIndexSql() {
            // The three index methods each build a single-column index: game, stage and score.
            return "CREATE INDEX [" + getFirstIndexName() + "] ON [" + getTableName() + "] ( game" + " )";
        }

        @Override
        public String createSecondIndexSql() {
            return "CREATE INDEX [" + getSecondIndexName() + "] ON [" + getTableName() + "] ( stage" + " )";
        }

        @Override
        public String createThirdIndexSql() {
            return "CREATE INDEX [" + getThirdIndexName() + "] ON [" + getTableName() + "] ( score" + " )";
        }

        public GameEty asGameEty(DatabaseRow row) {
            // A plain cast: a row of another DatabaseRow type throws ClassCastException.
            return (GameEty) row;
        }

        public ArrayList<GameEty> asGameEtyList(
                ArrayList<DatabaseRow> list) {
            ArrayList<GameEty> ret = new ArrayList<GameEty>();
            for (int i = 0; i < list.size(); i++)
                ret.add((GameEty) list.get(i));
            return ret;
        }

        public String getAnswer() {
            return answer = getString("answer", answer);
        }

        // Looks the stored text up as a string resource; falls back to the raw text if the lookup yields nothing
        public String getLocalizedAnswer(Context context) {
            String ret = getAnswer();
            // Reads the lang field directly, not getLang(); rows built by fromCursor have it
            // filled through setLang(). Example: lang "en", answer "apple" looks up a resource
            // named "apple"; an empty lookup returns "apple" and logs it.
            if (TextUtil.isNotEmpty(ret) && TextMatcher.matches(lang, "en")) {
                ret = ResourceHelper.getInstance(context).getString(ret);
                if (!TextUtil.isNotEmpty(ret)) {
                    ret = getAnswer();
                    DebugLogger.d("String Error Answer: ", ret);
                }
            }
            return ret;
        }

        @Override
        public String createTableSql() {
            // Column list must match getColumnNames() and fromCursor(); desc is bracketed since
            // DESC is an SQL keyword.
            return "CREATE TABLE [" + getTableName()
                    + "] ( [id] INTEGER PRIMARY KEY, [regTime] TEXT,  [game] INTEGER DEFAULT 0, [stage] INTEGER DEFAULT 0, [score] INTEGER DEFAULT 0, [lang] TEXT, [seq] INTEGER DEFAULT 0, [name] TEXT, [question] TEXT, [answer] TEXT, [desc] TEXT)";
        }

        public String getDesc() {
            return desc = getString("desc", desc);
        }

        @Override
        public String getTableName() {
            return "DGameEty";
        }

        public String getLocalizedDesc(Context context) {
            // Same lookup and fallback as getLocalizedAnswer, applied to desc.
            String ret = getDesc();
            if (TextUtil.isNotEmpty(ret) && TextMatcher.matches(lang, "en")) {
                ret = ResourceHelper.getInstance(context).getString(ret);
                if (!TextUtil.isNotEmpty(ret)) {
                    ret = getDesc();
                    DebugLogger.d("String Error Desc: ", ret);
                }
            }
            return ret;
        }

        @Override
        public String[] getColumnNames() {
            // Order matches createTableSql(); fields added to the class need an entry here too.
            return new String[] { "id", "regTime", "game", "stage", "score",
                    "lang", "seq", "name", "question", "answer", "desc" };
        }

        public int getGame() {
            return game = getInt("game", game);
        }

        public String getLang() {
            return lang = getString("lang", lang);
        }

        public String getName() {
            return name = getString("name", name);
        }

        public String getQuestion() {
            return question = getString("question", question);
        }

        public String getLocalizedQuestion(Context context) {
            // Same lookup and fallback as getLocalizedAnswer, applied to question.
            String ret = getQuestion();
            if (TextUtil.isNotEmpty(ret) && TextMatcher.matches(lang, "en")) {
                ret = ResourceHelper.getInstance(context).getString(ret);
                if (!TextUtil.isNotEmpty(ret)) {
                    ret = getQuestion();
                    DebugLogger.d("String Error Question: ", ret);
                }
            }
            return ret;
        }

        public int getSeq() {
            return seq = getInt("seq", seq);
        }

        public int getStage() {
            return stage = getInt("stage", stage);
        }

        public void setAnswer(String val) {
            answer = val;
            putString("answer", val);
        }

        public void setDesc(String val) {
            desc = val;
            putString("desc", val);
        }

        public void setGame(int val) {
            game = val;
            putInt("game", val);
        }

        public void setLang(String val) {
            lang = val;
            putString("lang", val);
        }

        public void setName(String val) {
            name = val;
            putString("name", val);
        }

        public void setQuestion(String val) {
            question = val;
            putString("question", val);
        }

        /**
         * The round time of the question's game (a QuizGameType code), in seconds.
         */
        public int getDuration() {
            // Returns the time of the first type whose id equals getGame(); a game with no
            // matching type gives 0.
            for (QuizGameType type : QuizGameType.listAll()) {
                if (type.getId() == getGame()) return type.getTime();
            }
            return 0;
        }

        /**
         * The question, answer and description as one text for a list; kept in memory only.
         */
        public String getSummary() {
            // Not set by fromCursor or any query, so it is null until setSummary() is called.
            return summary;
        }

        public void setSummary(String val) {
            summary = val;
        }

    }

}
