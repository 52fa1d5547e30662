package com.base.data;

import android.content.Context;
import android.database.Cursor;

import com.lib.fram.database.DatabaseHelper;
import com.lib.fram.database.DatabaseRecord;
import com.lib.fram.database.DatabaseRow;
import com.lib.fram.database.DatabaseUpdater;
import com.lib.with.util.ResourceHelper;
import com.lib.with.util.DebugLogger;
import com.lib.with.util.TextMatcher;
import com.lib.with.util.TextUtil;

import java.util.ArrayList;

public class GameEtyDao {

	public static class GameEtyUpdater extends DatabaseUpdater {

		public GameEty entry;

		public boolean updateById(int id) {
			// Clearing first keeps values put by an earlier call out of this update.
			entry.clearValues();
			entry.setId(id);
			return entry.update();
		}

		public boolean updateGameStage(int game, int stage) {
			entry.clearValues();
			entry.setGame(game);
			entry.setStage(stage);
			return entry.update();
		}
		
		public boolean updateGameStageSeq(int game, int stage, int seq) {
			entry.clearValues();
			entry.setGame(game);
			entry.setStage(stage);
			entry.setSeq(seq);
			return entry.update();
		}
	}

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

		public GameEty() {
		}

		public GameEty(DatabaseHelper.CancelDetector cancelDetector) {
			super(cancelDetector);
		}

		public GameEty(boolean contentValues) {
			super(contentValues);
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
			// Returns the stored value when present, otherwise the cached field, and caches the
			// result.
			return score = getInt("score", score);
		}

		@Override
		public DatabaseRecord fromCursor(Cursor cursor) {
			GameEty ret = new GameEty(cursor);
			// Each get-then-set copies the cursor value into both the field and the content
			// values. A new column needs a line here as well as in columns() and createTableSql().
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
		public String createIndex1() {
			// Indexes 1 to 3 cover game, stage and score, one column each.
			return "CREATE INDEX [" + indexName1() + "] ON [" + tableName() + "] ( game" + " )";
		}

		@Override
		public String createIndex2() {
			return "CREATE INDEX [" + indexName2() + "] ON [" + tableName() + "] ( stage" + " )";
		}

		@Override
		public String createIndex3() {
			return "CREATE INDEX [" + indexName3() + "] ON [" + tableName() + "] ( score" + " )";
		}

		public GameEty asGameEty(DatabaseRecord row) {
			return (GameEty) row;
		}

		public ArrayList<GameEty> asGameEtyList(
				ArrayList<DatabaseRecord> list) {
			ArrayList<GameEty> ret = new ArrayList<GameEty>();
			// Throws ClassCastException if the list holds any record that is not a GameEty.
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
			// Checks the raw lang field, not getLang(), so the lookup only happens once lang has
			// been loaded from the cursor or set. Only "en" rows are treated as holding a resource
			// key.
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
			// desc is bracketed because DESC is an SQL keyword. Numeric columns default to 0, so a
			// missing value reads back as 0, not null.
			return "CREATE TABLE [" + tableName()
					+ "] ( [id] INTEGER PRIMARY KEY, [regTime] TEXT,  [game] INTEGER DEFAULT 0, [stage] INTEGER DEFAULT 0, [score] INTEGER DEFAULT 0, [lang] TEXT, [seq] INTEGER DEFAULT 0, [name] TEXT, [question] TEXT, [answer] TEXT, [desc] TEXT)";
		}

		public String getDesc() {
			return desc = getString("desc", desc);
		}

		@Override
		public String tableName() {
			return "DGameEty";
		}

		public String getLocalizedDesc(Context context) {
			String ret = getDesc();
			// Same lookup and fallback as for the answer, applied to desc.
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
		public String[] columns() {
			// Keep in step with the columns in createTableSql(); fromCursor reads every one of
			// them.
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

	}

}
