/*
 * Maps quiz records to one SQLite table through the framework's BaseDao and DatabaseRow base
 * classes. QuizEntity supplies the table name, CREATE TABLE and index statements, and the column
 * list, and keeps a field per column that getters refresh from the row's stored values and setters
 * write back to. QuizTable builds one QuizEntity in createEntity and reuses it for lookups by id:
 * it resets the row, sets the id, then calls exists or selectOne. Rows returned as DatabaseRow are
 * cast to QuizEntity by toQuiz or toQuizList. The state column is added later by ALTER TABLE
 * rather than by the create statement.
 */
package com.lansanex.quip;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.BaseDao;
import com.lib.fram.database.DatabaseManager;
import com.lib.fram.database.DatabaseRow;

import java.util.ArrayList;

public class DaoProvider
{
    private static DaoProvider instance;


    /**
     * DAO for the quiz table; its lookups go through the single QuizEntity held in quiz, so
     * createEntity must have run before hasQuizAt, getQuizAt or addStateColumn.
     */
    public static class QuizTable extends BaseDao
    {
        /**
         * Stays null until createEntity assigns it; both lookup methods and addStateColumn
         * dereference it.
         */
        public QuizEntity quiz;

        public QuizTable(SQLiteOpenHelper helper, DatabaseManager.Session session)
        {
            super(helper, session);
        }

        @Override
        public DatabaseRow createEntity()
        {
            // Keeps the new row in quiz as well as returning it, so later lookups can reuse it as
            // their query row.
            return quiz = new QuizEntity(connection);
        }

        public boolean hasQuizAt(int id)
        {
            // Resets the shared row before setting the id, because hasQuizAt and getQuizAt both
            // work through the same quiz object and would otherwise carry state from one call into
            // the next.
            quiz.reset();
            quiz.setId(id);
            return quiz.exists();
        }

        public void addStateColumn(Context context)
        {
            // SQLite rejects ADD COLUMN for a column that already exists, so this may run only
            // once per database. The state column is not in createTableSql or getColumnNames,
            // so fresh tables lack it until this runs.
            connection.getDatabase().execSQL( "ALTER TABLE " + quiz.getTableName() + " ADD COLUMN "+"state INTEGER DEFAULT 0 " );
        }


        public QuizEntity getQuizAt(int id)
        {
            quiz.reset();
            quiz.setId(id);
            // selectOne yields a DatabaseRow; toQuiz only casts it, so the result is whatever row
            // object the base query produced.
            return quiz.toQuiz( quiz.selectOne() );
        }
    }

    /**
     * One quiz row: schema, indexes and typed accessors over the row's key/value store, with keys
     * equal to the column names.
     */
    public static class QuizEntity extends DatabaseRow
    {
        /**
         * Version stamp for Java serialization of this row class.
         */
        private static final long serialVersionUID = 1L;
        /**
         * Cached copies of column values; each getter overwrites its field with the stored value,
         * so the field is only current after a get or set.
         */
        private String quizId, diff, lang, subject, quest;
        private String showCol, showResCol;
        private String solNum, solName, solHint;
        private String desc, descLink;
        /**
         * Counters stored as INTEGER columns that default to 0, unlike the
         * numLike/numAttend/numRight text columns.
         */
        private int attend, correct, like, disLike;
        private String showPerCol;
        private String numLike, numAttend, numRight;
        private int score;

        @Override
        public String getTableName()
        {
            // Used in the create, index and ALTER TABLE statements, so renaming it moves the whole
            // table.
            return "DQuizEty";
        }
        public QuizEntity()
        {
        }

        public QuizEntity(boolean isNew)
        {
            super(isNew);
        }

        public QuizEntity(Cursor cursor)
        {
            super(cursor);
        }

        public QuizEntity(DatabaseManager.Session session)
        {
            super(session);
        }


        public String getSolName()
        {
            // Reads solName from the row, falling back to the cached field, and caches the result;
            // with no stored value and a null field it returns null.
            return solName = getString( "solName", solName);
        }

        public String getSolNum()
        {
            return solNum = getString( "solNum", solNum );
        }

        public String getSubject()
        {
            return subject = getString( "subject", subject );
        }

        /**
         * Updates both the cached field and the row's stored value, so a later getAttend returns
         * the same number.
         */
        public void setAttend(int attend)
        {
            this.attend = attend;
            putInt( "attend", attend );
        }

        public void setCorrect(int correct)
        {
            this.correct = correct;
            putInt( "correct", correct );
        }

        public void setDesc(String desc)
        {
            this.desc = desc;
            putString( "desc", desc );
        }

        public void setDescLink(String descLink)
        {
            this.descLink = descLink;
            putString( "descLink", descLink );
        }


        public void setDiff(String diff)
        {
            this.diff = diff;
            putString( "diff", diff );
        }

        public void setDisLike(int disLike)
        {
            this.disLike = disLike;
            putInt( "disLike", disLike );
        }

        public void setLang(String lang)
        {
            this.lang = lang;
            putString( "lang", lang );
        }

        public void setLike(int like)
        {
            this.like = like;
            putInt( "like", like );
        }

        public void setNumAttend(String numAttend)
        {
            this.numAttend = numAttend;
            putString( "numAttend", numAttend );
        }

        public void setNumLike(String numLike)
        {
            this.numLike = numLike;
            putString( "numLike", numLike );
        }

        public void setNumRight(String numRight)
        {
            this.numRight = numRight;
            putString( "numRight", numRight );
        }

        public void setQuest(String quest)
        {
            this.quest = quest;
            putString( "quest", quest );
        }

        public void setQuizId(String quizId)
        {
            this.quizId = quizId;
            putString( "quizId", quizId );
        }

        /**
         * Overrides the base accessor; the field is the fallback when no score is stored, and
         * starts at 0.
         */
        @Override
        public int getScore()
        {
            return score = getInt( "score", score);
        }

        public void setShowCol(String showCol)
        {
            this.showCol = showCol;
            putString( "showCol", showCol );
        }

        public void setShowPerCol(String showPerCol)
        {
            this.showPerCol = showPerCol;
            putString( "showPerCol", showPerCol );
        }

        public void setShowResCol(String showResCol)
        {
            this.showResCol = showResCol;
            putString( "showResCol", showResCol );
        }

        public void setSolHint(String solHint)
        {
            this.solHint = solHint;
            putString( "solHint", solHint );
        }

        public void setSolName(String solName)
        {
            this.solName = solName;
            putString( "solName", solName );
        }

        public void setSolNum(String solNum)
        {
            this.solNum = solNum;
            putString( "solNum", solNum );
        }

        public void setSubject(String subject)
        {
            this.subject = subject;
            putString( "subject", subject );
        }



        @Override
        public String createTableSql()
        {
            // Column names are bracketed because desc and like are SQL keywords; [id] INTEGER
            // PRIMARY KEY becomes SQLite's rowid alias.
            return "CREATE TABLE ["
                    + getTableName()
                    + "] ( [id] INTEGER PRIMARY KEY, "
                    + "[regTime] TEXT,  "
                    + "[quizId] TEXT, "
                    + "[diff] TEXT, "
                    + "[lang] TEXT, "
                    + "[subject] TEXT, "
                    + "[quest] TEXT, "
                    + "[showCol] TEXT, "
                    + "[showResCol] TEXT, "
                    + "[solNum] TEXT, "
                    + "[solName] TEXT, "
                    + "[solHint] TEXT, "
                    + "[desc] TEXT, "
                    + "[descLink] TEXT, "
                    + "[attend] INTEGER DEFAULT 0, "
                    + "[correct] INTEGER DEFAULT 0, "
                    + "[like] INTEGER DEFAULT 0, "
                    + "[disLike] INTEGER DEFAULT 0, "
                    + "[showPerCol] TEXT, "
                    + "[numLike] TEXT, "
                    + "[numAttend] TEXT, "
                    + "[numRight] TEXT, "
                    + "[score] INTEGER DEFAULT 0)";
        }

        /**
         * Third of three single-column indexes; with the other two it covers lookups by quizId,
         * diff and lang.
         */
        @Override
        public String createThirdIndexSql()
        {
            return "CREATE INDEX [" + getThirdIndexName() + "] ON [" + getTableName() + "] ( lang )";
        }

        @Override
        public String createSecondIndexSql()
        {
            return "CREATE INDEX [" + getSecondIndexName() + "] ON [" + getTableName() + "] ( diff )";
        }

        @Override
        public String createFirstIndexSql()
        {
            return "CREATE INDEX [" + getFirstIndexName() + "] ON [" + getTableName() + "] ( quizId )";
        }

        @Override
        public String[] getColumnNames()
        {
            // Lists the same 23 columns in the same order as createTableSql; state is absent, so
            // it is neither read nor written through this list.
            return new String[] { "id", "regTime", "quizId", "diff", "lang", "subject", "quest", "showCol", "showResCol", "solNum", "solName",
                    "solHint", "desc", "descLink", "attend", "correct", "like", "disLike", "showPerCol", "numLike", "numAttend", "numRight", "score"};
        }

        @Override
        public DatabaseRow fromCursor(Cursor cursor)
        {
            // The cursor constructor loads the row's stored values; each set(get()) pair below
            // then copies a value into its cached field and writes it back to the store.
            QuizEntity row = new QuizEntity(cursor);
            // For example, a cursor with attend = 3 makes getAttend return getInt("attend", 0) =
            // 3, and setAttend(3) stores 3 in both places; a missing value falls back to the
            // field's default of null or 0.
            row.setId( row.getId() );
            row.setRegTime( row.getRegTime() );

            row.setQuizId( row.getQuizId() );
            row.setDiff( row.getDiff() );
            row.setLang( row.getLang() );
            row.setSubject( row.getSubject() );
            row.setQuest( row.getQuest() );
            row.setShowCol( row.getShowCol() );
            row.setShowResCol( row.getShowResCol() );
            row.setSolNum( row.getSolNum() );
            row.setSolName( row.getSolName() );
            row.setSolHint( row.getSolHint() );
            row.setDesc( row.getDesc() );
            row.setDescLink( row.getDescLink() );
            row.setAttend( row.getAttend() );
            row.setCorrect( row.getCorrect() );
            row.setLike( row.getLike() );
            row.setDisLike( row.getDisLike() );
            row.setShowPerCol( row.getShowPerCol() );
            row.setNumLike( row.getNumLike() );
            row.setNumAttend( row.getNumAttend() );
            row.setNumRight( row.getNumRight() );
            row.setScore( row.getScore() );

            return row;
        }

        /**
         * Plain downcast; a DatabaseRow of another subclass throws ClassCastException, while null
         * passes through as null.
         */
        public QuizEntity toQuiz(DatabaseRow row)
        {
            return (QuizEntity) row;
        }

        /**
         * Builds a new list rather than casting the given one, so the caller's list is left
         * unchanged.
         */
        public ArrayList<QuizEntity> toQuizList(ArrayList<DatabaseRow> rows)
        {
            ArrayList<QuizEntity> array = new ArrayList<QuizEntity>();
            // Casts each element in order; an empty input gives an empty list, and any element of
            // another DatabaseRow subclass throws ClassCastException.
            for( int i=0; i<rows.size(); i++)
            {
               array.add( (QuizEntity)rows.get(i) );
            }

            return array;
        }

        public String getQuizId()
        {
            return quizId = getString( "quizId", quizId );
        }

        public String getDiff()
        {
            return diff = getString( "diff", diff );
        }

        public String getLang()
        {
            return lang = getString( "lang", lang );
        }


        public String getQuest()
        {
            return quest = getString( "quest", quest );
        }

        public int getAttend()
        {
            return attend = getInt( "attend", attend );
        }

        public int getCorrect()
        {
            return correct = getInt( "correct", correct );
        }

        public String getShowCol()
        {
            return showCol = getString( "showCol", showCol );
        }

        public String getShowResCol()
        {
            return showResCol = getString( "showResCol", showResCol );
        }

        public String getSolHint()
        {
            return solHint = getString( "solHint", solHint );
        }

        public String getDesc()
        {
            return desc = getString( "desc", desc );
        }

        public String getDescLink()
        {
            return descLink = getString( "descLink", descLink );
        }

        public int getLike()
        {
            return like = getInt( "like", like );
        }

        public int getDisLike()
        {
            return disLike = getInt( "disLike", disLike );
        }

        public String getShowPerCol()
        {
            return showPerCol = getString( "showPerCol", showPerCol );
        }

        public String getNumLike()
        {
            return numLike = getString( "numLike", numLike );
        }

        public String getNumAttend()
        {
            return numAttend = getString( "numAttend", numAttend );
        }

        public String getNumRight()
        {
            return numRight = getString( "numRight", numRight );
        }

        /**
         * Overrides the base setter so that score, like the other columns, is kept both in the
         * field and in the row's stored values.
         */
        @Override
        public void setScore(int score)
        {
            this.score = score;
            putInt( "score", score );
        }
    }



}
