package com.base.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import com.lib.fram.database.BaseEntity;
import com.lib.fram.database.DbSchema;
import com.lib.fram.database.EntityManager;
import com.lib.with.util.AppConfig;

import java.util.ArrayList;

/**
 * Holds one lazily created instance, but each obtain call still returns a new updater for the
 * given helper and table.
 */
public class GameEtyDao {

    private static GameEtyDao instance;

    private GameEtyDao() {
    }

    /**
     * 构造
     */
    private GameEtyDao.GameEtyUpdater create(SQLiteOpenHelper helper, DbSchema.Table table) {
        return new GameEtyDao.GameEtyUpdater(helper, table);
    }

    public static GameEtyDao.GameEtyUpdater obtain(SQLiteOpenHelper helper, DbSchema.Table table) {
        if (null == instance) {
            instance = new GameEtyDao();
        }
        return instance.create(helper, table);
    }

    public static class GameEtyUpdater extends EntityManager {

        public GameEty entry;

        private GameEtyUpdater(SQLiteOpenHelper helper, DbSchema.Table table) {
            super(helper, table);
        }

        /**
         * Every query method below works through entry, so it stays null until this runs.
         */
        @Override
        public BaseEntity newEntity() {
            entry = new GameEty(dbHelper);
            return entry;
        }

        @Override
        public ArrayList<GameEty> queryAll() {
            return entry.asGameEtyList(entry.query());
        }

        public GameEty parseRecord(ContentValues cv) {
            return entry.asGameEty(entry.parseValues(cv));
        }

        /**
         * A null list gives an empty result, and records keep their input order.
         */
        public ArrayList<GameEty> parseRecords(ArrayList<ContentValues> records) {
            ArrayList<GameEty> results = new ArrayList<>();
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
            return entry.asGameEtyList(entry.rawQuery("select * from " + entry.getTableName() + " where stage > 100"));
        }

        public ArrayList<GameEty> listByGame(int game) {
            entry.beginWhere();
            entry.setGame(game);
            return entry.asGameEtyList(entry.query());
        }

        /**
         * The setters follow the order of the ? placeholders, game then lang. Group by stage
         * returns one row per stage; SQLite picks which row, so other columns may come from any
         * row of that stage.
         */
        public ArrayList<GameEty> listByGameAndLang(int game, String lang) {
            entry.beginWhere();
            entry.setGame(game);
            entry.setLang(lang);

            return entry.asGameEtyList(entry.rawQuery("select * from " + entry.getTableName() + " where game = ? and lang = ? group by stage order by stage"));
        }

        public ArrayList<GameEty> listByGameStageLang(int game, int stage, String lang) {
            entry.beginWhere();
            entry.setGame(game);
            entry.setStage(stage);
            entry.setLang(lang);

            return entry.asGameEtyList(entry.rawQuery("select * from " + entry.getTableName() + " where game = ? and stage = ? and lang = ? order by seq"));
        }

        public ArrayList<GameEty> listRandomByGameLang(int game, String lang, int size) {
            entry.beginWhere();
            entry.setGame(game);
            entry.setLang(lang);

            // size goes into the SQL text: 0 returns no rows, and in SQLite a negative LIMIT means
            // no limit.
            return entry.asGameEtyList(entry.rawQuery("select * from " + entry.getTableName() + " where game = ? and lang = ? order by RANDOM() LIMIT " + size));
        }

        public ArrayList<GameEty> listGroupedAboveStage100(int game, String lang) {
            entry.beginWhere();
            entry.setGame(game);
            entry.setLang(lang);

            return entry.asGameEtyList(entry.rawQuery("select * from " + entry.getTableName() + " where game = ? and lang = ? and stage > 100 group by stage order by stage"));
        }

        public ArrayList<GameEty> listAll() {
            return entry.asGameEtyList(entry.rawQuery(" select * from " + entry.getTableName() + " "));
        }

        /**
         * 最大stage值的stage
         */
        public GameEty findMaxStage(int game, String lang) {
            entry.beginWhere();
            entry.setGame(game);
            entry.setLang(lang);

            // Only the stage column is filled. With no matching rows, max() still returns one row,
            // with a NULL stage.
            return entry.asGameEty(entry.rawQueryOne("select max(stage) as stage from " + entry.getTableName() + " where game = ? and lang = ?"));
        }

        public GameEty findFirstByGame(int game) {
            entry.beginWhere();
            // Matches the id column against the game value, not the game column.
            entry.setId(game);
            return entry.asGameEty(entry.queryOne());
        }

        public GameEty createStage(int game, int stage, String lang) {
            entry.beginWhere();
            entry.setGame(game);
            entry.setStage(stage);
            entry.setLang(lang);
            entry.endWhere();
            // seq is set after endWhere, not among the where values, and the result comes from
            // queryOne.
            entry.setSeq(0);

            return entry.asGameEty(entry.queryOne());
        }

        public boolean existsByName(String name) {
            // Inserts a new row holding the text of AppConfig.of(name), and returns whether the
            // insert succeeded.
            entry.setData(AppConfig.of(name).toText());
            return entry.insert();
        }

        public boolean isOpen() {
            return isReady();
        }

        public boolean existsByGameStage(int game, int stage) {
            // Writes stage into state for the row whose id equals game.
            entry.setState(stage);
            entry.beginWhere();
            entry.setId(game);
            return entry.update();
        }

        public boolean existsByGameStageRank(int game, int stage, int rank) {
            entry.setState(rank);
            entry.beginWhere();
            entry.setGame(game);
            entry.setStage(stage);
            return entry.update();
        }

        public boolean existsByGameAndName(int game, String name) {
            entry.setData(name);
            entry.beginWhere();
            entry.setId(game);
            return entry.update();
        }

        public boolean updateStage(int game, int stage, int rank, String question, String correct, String desc) {
            entry.setQuestion(question);
            entry.setAnswer(correct);
            entry.setDesc(desc);

            entry.beginWhere();
            entry.setGame(game);
            entry.setStage(stage);
            entry.setSeq(rank);

            return entry.update();
        }

        public void addStateColumn(Context context) {
            // SQLite rejects ADD COLUMN if state already exists, so this should run only once per
            // table.
            dbHelper.getDatabase().execSQL("ALTER TABLE " + entry.getTableName() + " ADD COLUMN state INTEGER DEFAULT 0 ");
        }

        public boolean existsByStageLang(int game, int stage, String lang) {
            // Writes lang into the name column of rows matching game and stage.
            entry.setName(lang);

            entry.beginWhere();
            entry.setGame(game);
            entry.setStage(stage);

            return entry.update();
        }

    }

}
