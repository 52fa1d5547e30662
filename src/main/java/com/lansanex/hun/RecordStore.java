/*
 * Keeps round records, each with a level, a single1 value and a long price, in an SQLite table
 * through BaseDao and DatabaseRow. getInstance returns a fresh RecordDb on each call. Its one row
 * object serves every method as query criteria, value holder and result mapper. Queries cover
 * lookup by id, the single row with the highest level or price, rows whose single1 is 1, and lists
 * in descending regTime order.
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

public class RecordStore {
	private static RecordStore instance;

	private RecordDb create(SQLiteOpenHelper helper, DatabaseManager.Session sq){ return new RecordDb(helper, sq);}

	/**
	 * The store object is created once; each call builds a new RecordDb bound to the given helper
	 * and session.
	 */
	public static RecordDb getInstance(SQLiteOpenHelper helper, DatabaseManager.Session sq){
		if(instance==null) instance= new RecordStore();
		return instance.create(helper, sq);
	}

	private RecordStore() {}

	public static class RecordDb extends BaseDao {
		public RecordRow row;

		private RecordDb(SQLiteOpenHelper helper, DatabaseManager.Session sq) {	super(helper, sq); 	}

		/**
		 * Assigns row, which every other method uses, so this must run first.
		 */
		@Override public DatabaseRow createEntity() { return row = new RecordRow(connection); }
		@Override public ArrayList<DatabaseRow> listRows() { return row.select(); }
		@Override public ArrayList<RecordRow> getAll() { return row.asRows(row.select());}
		/**
		 * No seed rows are inserted; only finishSetup runs.
		 */
		@Override public boolean initDefaults() { return finishSetup(); }

		public boolean isTableReady(){ return checkTable(); }

		public boolean isPresent(int id) {
			row.reset(); row.setId(id);
			return row.exists();
		}

		public RecordRow findById(int id) {
			row.reset(); row.setId(id);
			return row.asRow(row.selectOne());
		}

		/**
		 * Sorts by level, highest first, and keeps only the first row. Among equal levels SQL
		 * gives no fixed order.
		 */
		public RecordRow findTopLevel() {
			String sql = " select * from " + row.getTableName() + " order by level desc";
			return row.asRow(row.rawQueryOne(sql));
		}

		/**
		 * Keeps the first row by price, highest first. For prices 30, 90 and 50 the row with 90 is
		 * returned.
		 */
		public RecordRow findTopByPrice() {
			String sql = " select * from " +row.getTableName() + " order by price desc";
			return row.asRow(row.rawQueryOne(sql));
		}

		/**
		 * Matches only rows whose single1 is exactly 1; rows with 0 or 2 are left out.
		 */
		public ArrayList<RecordRow> listWithSingle1() {
			row.reset(); row.setSingle1(1);
			return row.asRows(row.select());
		}

		/**
		 * Returns the matched rows without casting them.
		 */
		public ArrayList<DatabaseRow> listByPlay(int play) {
			row.reset(); row.setPlay(play);
			return row.select();
		}

		public ArrayList<RecordRow> findAllByPlay(int play) {
			row.reset(); row.setPlay(play);
			return row.asRows(row.select());
		}

		/**
		 * The limit is pasted into the SQL: 3 gives at most three rows, and a negative value
		 * returns all rows in SQLite. The sort compares regTime as text.
		 */
		public ArrayList<RecordRow> topRecords(int limit) {
			String sql = " select * from " + row.getTableName() + " order by regTime desc limit " + limit;
			return row.asRows(row.rawQuery(sql));
		}

		/**
		 * There is no order by clause, so the order is whatever SQLite returns.
		 */
		public ArrayList<RecordRow> listAllUnordered() {
			String sql = " select * from " +row.getTableName() + " ";
			return row.asRows(row.rawQuery(sql));
		}

		public RecordRow insertRow(ContentValues cv) { return row.asRow(row.insertValues(cv)); }

		/**
		 * A null list gives an empty list; otherwise there is one inserted row per input, in
		 * order.
		 */
		public ArrayList<RecordRow> insertAll(ArrayList<ContentValues> vs) {
			ArrayList<RecordRow> list = new ArrayList<RecordRow>();
			if(vs==null) return list;
			for(int i=0;i<vs.size();i++) list.add(insertRow(vs.get(i)));
			return list;
		}

		/**
		 * Stamps regTime with the current time and sets level, single1 and price on row, with no
		 * reset and no id.
		 */
		public boolean insertRound(int levelVal, int single1Val, long priceVal) {
			row.setRegTime(AppConfig.now().toText());
			row.setLevel(levelVal); row.setSingle1(single1Val); row.setPrice(priceVal);
			// the insert goes through the DAO's own entity
			return entity.insert();
		}

		/**
		 * Converts regTime through AppConfig, then targets the id. The value comes before reset
		 * and the id after it.
		 */
		public boolean updateRegTime(int id, String regTime) {
			row.setRegTime(AppConfig.of(regTime).toText());
			row.reset(); row.setId(id);
			return row.update();
		}

		/**
		 * Stores name directly as regTime, without conversion.
		 */
		public boolean updateStringField(int id, String name) {
			row.setRegTime(name); row.reset(); row.setId(id);
			return row.update();
		}

		/**
		 * Writes state with the same value, reset, id order as the other updates.
		 */
		public boolean updateIntField(int id, int state) {
			row.setState(state);
			row.reset();
			row.setId(id);
			return row.update();
		}

		/**
		 * Adds an integer state column defaulting to 0. SQLite rejects the statement if the column
		 * already exists.
		 */
		public void addStateColumn(Context context) {
			connection.getDatabase().execSQL("ALTER TABLE " + row.getTableName() + " ADD COLUMN state INTEGER DEFAULT 0 ");
		}

	}

	public static class RecordRow extends DatabaseRow {
		private static final long serialVersionUID = 1L;
		private int level;
		private int single1;
		private long price;

		public RecordRow() { super(); }
		public RecordRow(boolean external){ super(external); }
		public RecordRow(DatabaseManager.Session sq) { super(sq); }

		public RecordRow(Cursor c) { super(c); }

		/**
		 * Builds a row from the cursor and passes each getter's value through its setter to fill
		 * the cached fields and the named values.
		 */
		@Override public DatabaseRow fromCursor(Cursor c) {
			RecordRow ety = new RecordRow(c);
			ety.setId(ety.getId()); ety.setRegTime(ety.getRegTime());
			ety.setLevel(ety.getLevel()); ety.setSingle1(ety.getSingle1());
			ety.setPrice(ety.getPrice());
			return ety;
		}

		public RecordRow asRow(DatabaseRow r){ return (RecordRow) r; }
		/**
		 * Any element of another row class makes the cast throw ClassCastException.
		 */
		public ArrayList<RecordRow> asRows(ArrayList<DatabaseRow> rs) {
			ArrayList<RecordRow> list = new ArrayList<RecordRow>();
			for(int i = 0; i < rs.size(); i++) list.add((RecordRow) rs.get(i));
			return list;
		}

		public int getLevel() { return level = getInt("level", level); }
		public int getSingle1() { return single1 = getInt("single1", single1); }
		/**
		 * Uses getLong. An SQLite INTEGER holds up to 8 bytes, so a full long price fits.
		 */
		public long getPrice() { return price = getLong("price", price); }

		public void setLevel(int level) { this.level = level; putInt("level", level); }
		public void setSingle1(int single1) { this.single1 = single1; putInt("single1", single1); }
		public void setPrice(long price) { this.price = price; putLong("price", price); }

		@Override public String getTableName() { return "DHunRecordEty"; }
		/**
		 * These names must match the accessor keys and the columns in createTableSql.
		 */
		@Override public String[] getColumnNames() {
			return new String[] {"id","regTime", "level","single1","price"};
		}
		@Override public String createTableSql() {
			return "CREATE TABLE [" + getTableName() + "] ( [id] INTEGER PRIMARY KEY, [regTime] TEXT, "
						+ " [level] INTEGER DEFAULT 0, [single1] INTEGER DEFAULT 0, [price] INTEGER DEFAULT 0)";
		}
		@Override public String createFirstIndexSql() {
			return "CREATE INDEX [" + getFirstIndexName() + "] ON [" + getTableName() + "] ( level )";
		}
		@Override public String createSecondIndexSql() { return "CREATE INDEX [" + getSecondIndexName() + "] ON [" + getTableName() + "] ( single1 )";	}
		@Override public String createThirdIndexSql() {	return "CREATE INDEX [" + getThirdIndexName() + "] ON [" + getTableName() + "] ( price )";	}
	}
}
