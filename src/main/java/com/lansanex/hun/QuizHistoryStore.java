/*
 * Keeps quiz history rows in an SQLite table through the BaseDao and DatabaseRow framework; each
 * row holds quiz id, diff and subject text, an ixUserShow number and a regTime text. getInstance
 * returns a new QuizHistoryDb on every call. Every Db method reuses that Db's one row object as
 * query criteria, value holder and result mapper. insert stamps the current time, and findRecent
 * reads rows back in descending regTime order.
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

public class QuizHistoryStore {
	private static QuizHistoryStore instance;
	private QuizHistoryDb create(SQLiteOpenHelper helper, DatabaseManager.Session sq){ return new QuizHistoryDb(helper, sq);};
	/**
	 * The store object is created once, but each call builds a new QuizHistoryDb for the given
	 * helper and session.
	 */
	public static QuizHistoryDb getInstance(SQLiteOpenHelper helper, DatabaseManager.Session sq){
		if(instance==null) instance= new QuizHistoryStore();
		return instance.create(helper, sq);
	}

	private QuizHistoryStore() {}

	public static class QuizHistoryDb extends BaseDao {

		public QuizHistoryRow row;

		private QuizHistoryDb(SQLiteOpenHelper helper, DatabaseManager.Session sq){ super(helper, sq);
		}


		/**
		 * Assigns row, which every other method dereferences, so this must run first.
		 */
		@Override public DatabaseRow createEntity() { return row= new QuizHistoryRow(connection); }
		@Override public ArrayList<DatabaseRow> listRows() { return row.select(); }
		@Override public ArrayList<QuizHistoryRow> getAll() { return row.asRows(row.select()); }
		/**
		 * Adds no seed rows; only finishSetup runs.
		 */
		@Override public boolean initDefaults(){ return finishSetup();}

		public boolean isTableReady(){ return checkTable(); }

		public boolean isPresent(int id){
			row.reset();
			row.setId(id);
			return row.exists();
		}

		/**
		 * Filters on the play value rather than the row id. findById matches the id.
		 */
		public ArrayList<QuizHistoryRow> findAllByPlay(int play){
			row.reset();
			row.setPlay(play);
			return row.asRows(row.select());
		}

		/**
		 * A row matches only when both its subject and its diff equal the arguments.
		 */
		public ArrayList<QuizHistoryRow> findBy(String subject, String diff){
			row.reset();
			row.setSubject(subject);
			row.setDiff(diff);
			return row.asRows(row.select());
		}

		public QuizHistoryRow findById(int id){
			row.reset();
			row.setId(id);
			return row.asRow(row.selectOne());
		}

		public ArrayList<DatabaseRow> listByPlay(int play){
			row.reset();
			row.setPlay(play);
			return row.select();
		}

		/**
		 * The limit is pasted into the SQL as a number: 5 returns at most five rows, and in SQLite
		 * a negative limit such as -1 returns all rows. regTime is TEXT, so desc compares text,
		 * not parsed times.
		 */
		public ArrayList<QuizHistoryRow> findRecent(int limit){
			String sql=" select * from "+row.getTableName()+" order by regTime desc limit "+limit;
			return row.asRows(row.rawQuery(sql));
		}

		/**
		 * Sets quiz id, diff, subject, ixUserShow and the current time on row, without a reset or
		 * an id, then inserts the row.
		 */
		public boolean insert(String quizId, String subject, String diff, int ix){
			row.setQuizId(quizId); row.setDiff(diff);
			row.setSubject(subject); row.setIxUserShow(ix);
			row.setRegTime(AppConfig.now().toText());
			return row.insert();
		}

		public QuizHistoryRow insertRow(ContentValues v){ return row.asRow(row.insertValues(v)); }
		/**
		 * A null list gives an empty list; otherwise there is one result per input, in input
		 * order.
		 */
		public ArrayList<QuizHistoryRow> insertAll(ArrayList<ContentValues> vs){
			ArrayList<QuizHistoryRow> list = new ArrayList<QuizHistoryRow>();
			if(vs==null) return list;
			for(int i=0;i<vs.size();i++){
				list.add(insertRow(vs.get(i)));
			}
			return list;
		}

		/**
		 * Converts regTime through AppConfig before storing it. The value is set before reset and
		 * the id after it, and update works from the row as that order leaves it.
		 */
		public boolean updateRegTime(int id, String regTime){
			row.setRegTime(AppConfig.of(regTime).toText());
			row.reset();
			row.setId(id);
			return row.update();
		}

		/**
		 * Stores name as regTime unchanged, unlike updateRegTime, which converts the text first.
		 */
		public boolean updateStringValue(int id, String name){
			row.setRegTime(name);
			row.reset();
			row.setId(id);
			return row.update();
		}

		/**
		 * Writes state through the base row's setter, using the same value, reset, id order.
		 */
		public boolean updateIntValue(int id, int state){
			row.setState(state);
			row.reset();
			row.setId(id);
			return row.update();
		}

		/**
		 * Adds an integer state column defaulting to 0. SQLite rejects the statement if the column
		 * already exists.
		 */
		public void addStateColumn(Context context){
			connection.getDatabase().execSQL("ALTER TABLE "+row.getTableName()+" ADD COLUMN state INTEGER DEFAULT 0 ");
		}
	}

	public static class QuizHistoryRow extends DatabaseRow {
		private static final long serialVersionUID = 1L;
		private String quizId, diff;
		private String subject;
		private int ixUserShow;
		public QuizHistoryRow(){ super(); }
		public QuizHistoryRow(boolean external){ super(external); }
		public QuizHistoryRow(DatabaseManager.Session sq) { super(sq); }

		public QuizHistoryRow(Cursor c) { super(c); }


		/**
		 * Builds a row from the cursor and passes each getter's value through its setter, so the
		 * cached fields and the named values agree.
		 */
		@Override public DatabaseRow fromCursor(Cursor c){
			QuizHistoryRow ety = new QuizHistoryRow(c);
			ety.setId(ety.getId());
			ety.setRegTime(ety.getRegTime());
			ety.setQuizId(ety.getQuizId());
			ety.setDiff(ety.getDiff()); ety.setSubject(ety.getSubject());
			ety.setIxUserShow(ety.getIxUserShow());
			return ety;
		}

		public QuizHistoryRow asRow(DatabaseRow r){ return (QuizHistoryRow) r; }
		/**
		 * Any element that is not a QuizHistoryRow makes the cast throw ClassCastException.
		 */
		public ArrayList<QuizHistoryRow> asRows(ArrayList<DatabaseRow> rs) {
			ArrayList<QuizHistoryRow> list = new ArrayList<>();
			for(int i = 0; i < rs.size(); i++) list.add((QuizHistoryRow) rs.get(i));
			return list;
		}

		/**
		 * Reads the named value with the cached field as the fallback and caches the result.
		 */
		public int getIxUserShow() {
			return ixUserShow = getInt("ixUserShow", ixUserShow);
		}

		public String getQuizId() {
			return quizId =  getString("quizId", quizId);
		}

		public String getDiff() {
			return diff =  getString("diff", diff);
		}

		public String getSubject() {
			return subject =  getString("subject", subject);
		}

		public void setIxUserShow(int ixUserShow) { this.ixUserShow = ixUserShow; putInt("ixUserShow", ixUserShow); }
		public void setQuizId(String quizId) { this.quizId = quizId; putString("quizId", quizId); }
		public void setDiff(String diff) { this.diff = diff; putString("diff", diff); }
		public void setSubject(String subject) { this.subject = subject; putString("subject", subject); }

		@Override public String getTableName(){ return "DHunHistEty"; }
		/**
		 * These names must match the keys used by the accessors and the columns in createTableSql.
		 */
		@Override public String[] getColumnNames() {
			return new String[] {"id","regTime", "quizId","diff","subject","ixUserShow"};
		}
		@Override public String createTableSql() {
			return "CREATE TABLE ["+getTableName()+"] ( [id] INTEGER PRIMARY KEY, [regTime] TEXT, "
					+" [quizId] TEXT, [diff] TEXT, [subject] TEXT, "
					+"[ixUserShow] INTEGER DEFAULT 0)";
		}
		/**
		 * The diff and subject indexes serve findBy.
		 */
		@Override public String createFirstIndexSql() {
			return "CREATE INDEX ["+ getFirstIndexName()+"] ON ["+getTableName()+"] ( quizId )";
		}
		@Override public String createSecondIndexSql() {
			return "CREATE INDEX ["+getSecondIndexName()+"] ON ["+getTableName()+"] ( diff )";
		}
		@Override public String createThirdIndexSql() {
			return "CREATE INDEX ["+ getThirdIndexName()+"] ON ["+getTableName()+"] ( subject )";
		}

	}
}
