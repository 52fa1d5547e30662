/*
 * Stores per-stage game state in an SQLite table through the BaseDao and DatabaseRow framework.
 * getInstance hands out a GameStateDb whose single row object is used by every method as query
 * criteria, value holder and result mapper, so calls on one Db all change that same object.
 * GameStateRow maps fields to columns: each setter writes both the field and the named value, and
 * each getter refreshes the field from the named value. The table and its play, stage and score
 * indexes are built from the SQL strings in GameStateRow.
 */
package com.lansanex.hun;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.BaseDao;
import com.lib.fram.database.DatabaseManager;
import com.lib.fram.database.DatabaseRow;
import com.lib.with.util.AppConfig;

import java.util.ArrayList;

public class GameStateStore {
	private static GameStateStore instance;
	private GameStateDb create(SQLiteOpenHelper helper, DatabaseManager.Session sq){ return new GameStateDb(helper, sq);}
	/**
	 * The store object is created only once. Each call still returns a new GameStateDb bound to
	 * the given helper and session.
	 */
	public static GameStateDb getInstance(SQLiteOpenHelper helper, DatabaseManager.Session sq){
		if(instance==null) instance= new GameStateStore();
		return instance.create(helper, sq);
	}

	private GameStateStore() {}

	public static class GameStateDb extends BaseDao {
		public GameStateRow row;
		private GameStateDb(SQLiteOpenHelper helper, DatabaseManager.Session sq) { super(helper, sq); }

		/**
		 * This is the only place row is assigned. Every other Db method dereferences row, so this
		 * must run before any of them.
		 */
		@Override public DatabaseRow createEntity() { return row = new GameStateRow(connection); }
		@Override public ArrayList<DatabaseRow> listRows() { return row.select(); }
		@Override public ArrayList<GameStateRow> getAll() {
			return row.asRows(row.select());
		}
		/**
		 * Seeds one row with play 1, stage 1, score 0, rows 2 and cols 2, then returns whatever
		 * finishSetup returns.
		 */
		@Override public boolean initDefaults() {
			// seed the first stage row
			insertJson("{\"play\":1, \"stage\":1, \"score\":0, \"rows\":2, \"cols\":2, \"word\":\"\ud034\uc988\", \"key\":\"hun001\" }");
			return finishSetup();
		}

		public boolean isTableReady(){ return checkTable(); }
		/**
		 * Clears row and sets only the id, so exists checks for a match on the id alone.
		 */
		public boolean isPresent(int id) { row.reset(); row.setId(id); return row.exists(); }

		/**
		 * Writes AppConfig's text form of key into regTime, not into the key column. Keep the
		 * order: the value is set before reset and the id after it, and update works from the row
		 * as that sequence leaves it.
		 */
		public boolean updateKey(int id, String key){
			row.setRegTime(AppConfig.of(key).toText());
			row.reset();
			row.setId(id);
			return row.update();
		}

		/**
		 * Matches on play alone, which the play index serves.
		 */
		public ArrayList<GameStateRow> findByPlay(int play){
			row.reset();
			row.setPlay(play);
			return row.asRows(row.select());
		}

		/**
		 * There is no order by clause, so rows come back in whatever order SQLite returns them.
		 */
		public ArrayList<GameStateRow> listAllUnordered() {
			String sql = " select * from " + row.getTableName() + " ";
			return row.asRows(row.rawQuery(sql));
		}

		/**
		 * Both play and stage must match. The play and stage indexes serve these criteria, and the
		 * single result is cast to GameStateRow.
		 */
		public GameStateRow findByPlayAndStage(int play, int stage){
			row.reset();
			row.setPlay(play);
			row.setStage(stage);
			return row.asRow(row.selectOne());
		}

		/**
		 * Uses the same value, reset, id order as updateKey.
		 */
		public boolean updateScore(int id, int score){
			row.setScore(score);
			row.reset();
			row.setId(id);
			return row.update();
		}

		public boolean updateWord(int id, String word){
			row.setWord(word);
			row.reset();
			row.setId(id);
			return row.update();
		}


		public GameStateRow findById(int id){
			row.reset();
			row.setId(id);
			return row.asRow(row.selectOne());
		}

		/**
		 * Inserts one ContentValues set and casts the row that insertValues returns.
		 */
		public GameStateRow insertRow(ContentValues v){ return row.asRow(row.insertValues(v)); }

		/**
		 * A null list gives an empty list. Otherwise the results hold one row per input, in input
		 * order.
		 */
		public ArrayList<GameStateRow> insertAll(ArrayList<ContentValues> vs){
			ArrayList<GameStateRow> list = new ArrayList<GameStateRow>();
			if(vs==null) return list;
			for(int i=0;i<vs.size();i++){
				list.add(insertRow(vs.get(i)));
			}
			return list;
		}

		/**
		 * Adds an integer state column defaulting to 0. SQLite rejects the statement with a
		 * duplicate column error if the column already exists.
		 */
		public void addStateColumn(Context context){
			connection.getDatabase().execSQL("ALTER TABLE "+row.getTableName()+" ADD COLUMN state INTEGER DEFAULT 0 ");
		}

		/**
		 * Uses the same criteria as findByPlay but returns the rows without casting them.
		 */
		public ArrayList<DatabaseRow> listByPlay(int play) {
			row.reset();
			row.setPlay(play);
			return row.select();
		}


	}

	public static class GameStateRow extends DatabaseRow {
		private static final long serialVersionUID = 1L;
		private int play, stage, score;
		private int rows, cols;
		private String word, key;

		public GameStateRow(){ super(); }
		public GameStateRow(boolean external){ super(external); }
		public GameStateRow(DatabaseManager.Session sq) { super(sq); }
		public GameStateRow(Cursor c) { super(c); }

		/**
		 * Builds a row from the cursor, then passes each getter's value back through its setter,
		 * so both the cached field and the stored named value end up filled.
		 */
		@Override public DatabaseRow fromCursor(Cursor c) {
			GameStateRow ety = new GameStateRow(c);
			ety.setId(ety.getId());
			ety.setRegTime(ety.getRegTime());
			ety.setPlay(ety.getPlay()); ety.setStage(ety.getStage());
			ety.setScore(ety.getScore()); ety.setRows(ety.getRows());
			ety.setCols(ety.getCols()); ety.setWord(ety.getWord());
			ety.setKey(ety.getKey());
			return ety;
		}

		/**
		 * Each getter reads the named value, using the cached field as the fallback, and stores
		 * the result back in the field.
		 */
		@Override public int getPlay() { return play = getInt("play", play); }
		public int getStage() { return stage = getInt("stage", stage); }
		@Override public int getScore() { return score = getInt("score", score); }
		public int getRows() { return rows = getInt("rows", rows); }
		public int getCols() { return cols = getInt("cols", cols); }
		public String getWord() { return word = getString("word", word); }
		public String getKey() { return key = getString("key", key); }

		@Override public String getTableName(){ return "DHunEty"; }
		/**
		 * These names must match the keys used by the getters and setters and the columns in
		 * createTableSql.
		 */
		@Override public String[] getColumnNames() { return new String[] {"id","regTime", "play","stage","score","rows","cols","word","key"}; }
		@Override public String createTableSql() {
			return "CREATE TABLE ["+getTableName()+"] ( [id] INTEGER PRIMARY KEY, [regTime] TEXT, "
						+" [play] INTEGER DEFAULT 0, [stage] INTEGER DEFAULT 0, [score] INTEGER DEFAULT 0, "
						+"[rows] INTEGER DEFAULT 0, [cols] INTEGER DEFAULT 0, [word] TEXT, [key] TEXT)";
		}
		@Override public String createFirstIndexSql() { return "CREATE INDEX ["+getFirstIndexName()+"] ON ["+getTableName()+"] ( play )";	}
		@Override public String createSecondIndexSql() { return "CREATE INDEX ["+getSecondIndexName()+"] ON ["+getTableName()+"] ( stage )";	}
		@Override public String createThirdIndexSql()	{ return "CREATE INDEX ["+getThirdIndexName()+"] ON ["+getTableName()+"] ( score )"; }

		/**
		 * A DatabaseRow of any other class makes this cast throw ClassCastException.
		 */
		public GameStateRow asRow(DatabaseRow r){ return (GameStateRow) r; }
		public ArrayList<GameStateRow> asRows(ArrayList<DatabaseRow> rs) {
			ArrayList<GameStateRow> list = new ArrayList<GameStateRow>();
			for(int i = 0; i < rs.size(); i++) list.add((GameStateRow) rs.get(i));
			return list;
		}

		/**
		 * Each setter keeps the field and the named value in step.
		 */
		@Override public void setPlay(int play) { this.play = play;    putInt("play", play); }
		public void setStage(int stage) { this.stage = stage;  putInt("stage", stage); }
		@Override public void setScore(int score) { this.score = score;  putInt("score", score); }
		public void setRows(int rows) { this.rows = rows;   putInt("rows", rows); }
		public void setCols(int cols) { this.cols = cols;    putInt("cols", cols); }
		public void setWord(String word) { this.word = word;   putString("word", word); }
		public void setKey(String key) { this.key = key;    putString("key", key); }
	}
}
