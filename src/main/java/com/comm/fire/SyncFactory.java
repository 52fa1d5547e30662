/*
 * Keeps the local quiz table in step with a remote store. Each public SyncManager method stores a
 * ResultCallback, builds an anonymous SyncLoader.LoadCallback and starts a SyncLoader. When the
 * loader completes, SyncLoader.onComplete converts the raw ContentValues to QuizRecord objects and
 * hands both forms to that LoadCallback, which writes through the quiz DAO and reports through
 * notifyResult. The ResultCallback lives in one shared field, so a later call on the same manager
 * replaces it, and results of an earlier operation still in flight then go to the newer callback.
 * Keys for numbered entries come from formatCode and nextCode.
 */
package com.comm.fire;

import android.content.ContentValues;
import android.content.Context;

import com.base.AppDatabaseHelper;
import com.base.data.QuizRecord;
import com.lib.base.cont.ContextBaseManager;
import com.lib.fram.database.DatabaseRow;
import com.lib.google.fire.AsyncLoader;
import com.lib.with.util.AppConfig;
import com.lib.with.util.CodeFormatter;
import com.lib.with.util.TextMatcher;

import java.util.ArrayList;

public class SyncFactory {

    public static SyncManager createManager(Context context)
    {
        return new SyncManager(context);
    }

    public static SyncLoader createLoader(Context context, SyncLoader.LoadCallback loadCallback)
    {
        return new SyncLoader(context, loadCallback);
    }

    /**
     * Private, so SyncFactory only holds the two factory methods and the nested classes and is
     * never instantiated.
     */
    private SyncFactory()
    {
    }

    public static class SyncManager extends ContextBaseManager
    {
        /**
         * Set by every public operation and by setCallback, and read only when a result arrives,
         * so it holds the latest caller's callback rather than the one that started the load.
         */
        private ResultCallback callback;
        private static final int CODE_RADIX = 4;

        private String formatCode(int code)
        {
            // Both key helpers pass the same CODE_RADIX, so a key built here can be read back by
            // CodeFormatter.parse in nextCode.
            return CodeFormatter.of(CODE_RADIX,code).format();
        }

        private String nextCode(String code)
        {
            // Parses the key, adds one and formats it again; for example the key formatCode(0)
            // becomes formatCode(1).
            return formatCode(CodeFormatter.parse(code).getValue()+1);
        }

        private void addMissing(ArrayList<QuizRecord> target)
        {
            // Local rows are fetched once before the loop, so rows inserted by this method are not
            // compared with later targets, and two targets with matching keys would both be
            // inserted; in mergeRemote this read comes after removeStale, so it already reflects
            // the deletions.
            ArrayList<QuizRecord> list = AppDatabaseHelper.getInstance(context).getQuizDao().getAll();
            for(int i=0;i<target.size();i++)
            {
                boolean found = false;
                for(int j=0;j<list.size();j++)
                {
                    // A matcher is built from the target key for each comparison, and the inner
                    // loop stops at the first local key it matches.
                    TextMatcher matcher = TextMatcher.of(target.get(i).getKey());
                    if(matcher.matches(list.get(j).getKey()))
                    {
                        found = true;
                        break;
                    }
                }
                if(! found)
                {
                    AppDatabaseHelper.getInstance(context).getQuizDao().insert(target.get(i).toContentValues(true));
                }
            }
        }

        private void updateExisting(ArrayList<QuizRecord> target)
        {
            for(int i=0;i<target.size();i++)
            {
                // Each target is looked up by key; targets with no local row are skipped here and
                // left for addMissing.
                QuizRecord quiz = AppDatabaseHelper.getInstance(context).getQuizDao().findByKey(target.get(i).getKey());
                if(quiz != null)
                {
                    QuizRecord update = target.get(i);
                    // Overwrites the stored fields for that key with the remote values, keeping
                    // the local row itself.
                    AppDatabaseHelper.getInstance(context).getQuizDao().update(update.getKey(),update.getWord(),update.getSalt(), update.getType(),update.getWrong(),update.getPoints(),update.getComment(),update.getLevel(),update.getCreator());
                }
            }
        }

        private void removeStale(ArrayList<QuizRecord> target)
        {
            // Walks the local rows and deletes, by row id, each one whose key matches no target;
            // an empty target would remove every row, but mergeRemote only calls this with a
            // non-empty source.
            ArrayList<QuizRecord> list = AppDatabaseHelper.getInstance(context).getQuizDao().getAll();
            for(int i=0;i<list.size();i++)
            {
                boolean found = false;
                for(int j=0;j<target.size();j++)
                {
                    TextMatcher matcher = TextMatcher.of(list.get(i).getKey());
                    if(matcher.matches(target.get(j).getKey()))
                    {
                        found = true;
                        break;
                    }
                }
                if(! found)
                {
                    AppDatabaseHelper.getInstance(context).getQuizDao().delete(list.get(i).getId());
                }
            }
        }

        /**
         * Private, so managers are only created through SyncFactory.createManager.
         */
        private SyncManager(Context context)
        {
            super(context);
        }

        private void notifyResult(boolean result, int code)
        {
            // A null callback is allowed by every public method and makes reporting a no-op.
            if(callback != null)
                callback.onResult(result, code);
        }

        public void refreshAll(ResultCallback callback)
        {
            this.callback = callback;
            SyncLoader.LoadCallback loadCallback = new SyncLoader.LoadCallback() {
                @Override
                public boolean onLoaded(boolean result, QuizRecord record, ArrayList<QuizRecord> list, ArrayList<ContentValues> source) {
                    // A failed load, a null source and an empty source all reach the else branch,
                    // which leaves the table as it is and still reports result true with count 0.
                    if(result && source != null && source.size()>0 )
                    {
                        // The table is cleared before inserting, so it ends up holding exactly the
                        // loaded set; the 1 reported here means the table changed, not how many
                        // rows were loaded.
                        AppDatabaseHelper.getInstance(context).getQuizDao().clearAll();
                        AppDatabaseHelper.getInstance(context).getQuizDao().insert(source);
                        notifyResult(true, 1);
                    }
                    else
                    {
                        notifyResult(true, 0);
                    }
                    // SyncLoader.onComplete returns this value as its own result; every
                    // LoadCallback in this manager returns false.
                    return false;
                }
            };
            createLoader(context, loadCallback).loadAll();
        }

        public void mergeRemote(ResultCallback callback)
        {
            this.callback = callback;
            SyncLoader.LoadCallback loadCallback = new SyncLoader.LoadCallback() {
                @Override
                public boolean onLoaded(boolean result, QuizRecord record, ArrayList<QuizRecord> list, ArrayList<ContentValues> source) {
                    if(result && source != null && source.size()>0 )
                    {
                        // The loaded rows are converted once, and the same list serves all three
                        // passes.
                        ArrayList<QuizRecord> target = AppDatabaseHelper.getInstance(context).getQuizDao().toRecords(source);
                        // Order matters: existing keys are updated first, then local rows absent
                        // from the remote set are deleted, then remote rows still missing are
                        // inserted.
                        updateExisting(target);
                        removeStale(target);
                        addMissing(target);
                        notifyResult(true, 1);
                    }
                    else
                    {
                        notifyResult(true, 0);
                    }
                    return false;
                }
            };
            createLoader(context, loadCallback).loadAll();
        }

        // Checks for records after the next key; if any exist, the whole set is reloaded.
        public void appendPage(ResultCallback callback)
        {
            this.callback = callback;
            // The newest local record gives the starting key; with an empty table a blank record
            // keyed formatCode(0) stands in, so the probe starts at formatCode(1).
            QuizRecord record = AppDatabaseHelper.getInstance(context).getQuizDao().getLast();
            if( record == null )
            {
                record = new QuizRecord(true);
                record.setKey(formatCode(0));
            }
            // The probe key is one past the last local key.
            record.setKey(nextCode(record.getKey()));

            SyncLoader.LoadCallback loadCallback = new SyncLoader.LoadCallback() {
                @Override
                public boolean onLoaded(boolean result, QuizRecord start, ArrayList<QuizRecord> list, ArrayList<ContentValues> source) {
                    if(result && source != null && source.size()>0 )
                    {
                        // The probe's rows are never written; a second loader fetches the full set
                        // and replaces the table, reporting 1, or 0 if that load returns nothing.
                        SyncLoader.LoadCallback loadCallback = new SyncLoader.LoadCallback() {
                            @Override
                            public boolean onLoaded(boolean result, QuizRecord start, ArrayList<QuizRecord> list, ArrayList<ContentValues> source) {
                                if(result && source != null && source.size()>0 )
                                {
                                    AppDatabaseHelper.getInstance(context).getQuizDao().clearAll();
                                    AppDatabaseHelper.getInstance(context).getQuizDao().insert(source);
                                    notifyResult(true, 1);
                                }
                                else notifyResult(true, 0);
                                return false;
                            }
                        };
                        createLoader(context, loadCallback).loadAll();
                    }
                    else
                    {
                        notifyResult(true, 0);
                    }
                    return false;
                }
            };
            createLoader(context, loadCallback).loadAfter(record.getKey(),100);
        }

        public void setCallback(ResultCallback callback)
        {
            this.callback = callback;
        }

        /**
         * The word itself becomes the key, kind goes into type and level into points, and the
         * creator is the current user id from AppConfig. Only the loader is called, with no local
         * table write, and the reported result mirrors the loader's success flag with count 0.
         */
        public void insertWord(String word, int kind, int level, ResultCallback callback)
        {
            this.callback = callback;

            QuizRecord record = new QuizRecord(true);
            record.setKey(word);
            record.setType(kind);
            record.setPoints(level);
            record.setCreator(AppConfig.get().getUserId());

            SyncLoader.LoadCallback loadCallback = new SyncLoader.LoadCallback() {
                @Override
                public boolean onLoaded(boolean result, QuizRecord quiz, ArrayList<QuizRecord> list, ArrayList<ContentValues> source) {
                    if(result)
                    {
                        notifyResult(true, 0);
                    }
                    else
                    {
                        notifyResult(false, 0);
                    }
                    return false;
                }
            };
            createLoader(context, loadCallback).add(record, record.getKey());
        }

        /**
         * Unlike insertWord, the key is formatCode(referCode), level is stored separately and no
         * creator is set; the callback reports true with count 0 whatever the loader's result.
         */
        public void insertRecord(int referCode, String word, String salt, int type, String wrong, int points, String comment, int level, ResultCallback callback )
        {
            this.callback = callback;

            QuizRecord record = new QuizRecord(true);
            record.setKey(formatCode(referCode));
            record.setWord(word);
            record.setSalt(salt);
            record.setType(type);
            record.setWrong(wrong);
            record.setPoints(points);
            record.setComment(comment);
            record.setLevel(level);

            SyncLoader.LoadCallback loadCallback = new SyncLoader.LoadCallback() {
                @Override
                public boolean onLoaded(boolean result, QuizRecord quiz, ArrayList<QuizRecord> list, ArrayList<ContentValues> source) {
                    notifyResult(true, 0);
                    return false;
                }
            };
            createLoader(context, loadCallback).set(record, record.getKey());
        }

        /**
         * result is the success flag; count is 1 when a load changed the local table and 0
         * otherwise, and the two insert methods always pass 0.
         */
        public interface ResultCallback
        {
            public void onResult(boolean result, int count);
        }
    }

    public static class SyncLoader extends AsyncLoader {

        /**
         * Dropped after the final completion, so any later completion returns true without calling
         * it.
         */
        private LoadCallback listener;

        private SyncLoader(Context context, LoadCallback listener)
        {
            super(context);
            this.listener = listener;
        }

        private ArrayList<QuizRecord> toRecords(ArrayList<ContentValues> list)
        {
            // A null list becomes an empty record list, but onComplete still passes the raw list
            // as source, which may be null, so callbacks must check source before use.
            if(list!= null )
                return AppDatabaseHelper.getInstance(context).getQuizDao().toRecords(list);
            return new ArrayList<QuizRecord>();
        }

        private QuizRecord toRecord(ContentValues loaded)
        {
            if(loaded == null)
                return null;
            return AppDatabaseHelper.getInstance(context).getQuizDao().toRecord(loaded);
        }

        @Override
        public DatabaseRow newRow() {
            return new QuizRecord();
        }

        @Override
        public boolean onComplete(boolean ok, ContentValues loaded, ArrayList<ContentValues> list, boolean finish) {
            if(listener != null)
            {
                boolean result = listener.onLoaded(ok, toRecord(loaded), toRecords(list), list);
                if(finish) listener = null;
                return result;
            }
            return true;
        }

        /**
         * record is the single converted row or null, list is the converted rows and is never
         * null, and source is the raw rows as loaded.
         */
        public interface LoadCallback
        {
            public boolean onLoaded(boolean result, QuizRecord record, ArrayList<QuizRecord> list, ArrayList<ContentValues> source);
        }
    }

}
