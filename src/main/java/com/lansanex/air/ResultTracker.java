/*
 * Reads and updates a play's result record in the cloud store through AsyncLoader. fetch does a
 * single read. save, push, report and submit all go through write, which reads the record at app
 * and key, applies a change to it or to a new Item, and then stores it with a second loader. The
 * caller's callback runs once: with the read's answer when the read fails, and with the write's
 * answer otherwise.
 */
package com.lansanex.air;

import android.content.ContentValues;
import android.content.Context;

import com.lib.fram.database.DatabaseRow;
import com.lib.google.fire.AsyncLoader;
import com.lib.with.util.TextUtil;

import java.util.ArrayList;

/**
 * The results of a play in the cloud records: one record (GameRecords.Item) per play and key,
 * holding the ranking list, the values recorded so far (its rank table) and the best value.
 * Writes read the record first and make it when none is kept.
 */
public class ResultTracker {
    private final Context context;

    private ResultTracker(Context context) {
        this.context = context;
    }

    public static ResultTracker get(Context context) {
        return new ResultTracker(context);
    }

    /**
     * The callback may be null. item is null when no record is kept or the request failed.
     */
    public interface Callback {
        void onResult(boolean ok, GameRecords.Item item, ArrayList<GameRecords.Item> list);
    }

    private interface Change {
        void apply(GameRecords.Item item);
    }

    public void fetch(String app, String key, Callback callback) {
        new Loader(context, callback).loadChild(app, key);
    }

    /** Makes the record when none is kept yet. */
    public void save(String app, String key, Callback callback) {
        write(app, key, callback, item -> { });
    }

    /** Keeps esc2 as the record's ranking list. */
    public void push(String app, String key, String esc2, Callback callback) {
        write(app, key, callback, item -> item.setEsc2(esc2));
    }

    /** Adds value to the rank table and keeps it as the best when it is higher. */
    public void report(String app, String key, int value, Callback callback) {
        submit(app, key, value, value, true, callback);
    }

    /**
     * A score and the player's best so far: the higher of them and the kept best is kept; the score
     * joins the rank table when gain is set.
     */
    public void submit(String app, String key, int score, int best, boolean gain, Callback callback) {
        write(app, key, callback, item -> {
            // The rank table is comma-joined text. With "90" kept and a score of 75, it becomes
            // "90,75"; with nothing kept, it becomes "75".
            if (gain) item.setRankKey(TextUtil.hasText(item.getRankKey()) ? item.getRankKey() + "," + score : String.valueOf(score));
            // Example: with a kept best of 80, a score of 75 and a best of 90, the result is 90. A
            // score above both becomes the new best.
            item.setBest(Math.max(item.bestValue(), Math.max(score, best)));
        });
    }

    private void write(String app, String key, Callback callback, Change change) {
        new Loader(context, (ok, item, list) -> {
            if (!ok) {
                // A failed read stops here, so nothing is written and the caller gets false with
                // no item.
                if (callback != null) callback.onResult(false, null, null);
                return;
            }
            // When no record is kept, a new Item with the new-row flag is changed and inserted, so
            // save on its own makes an empty record.
            GameRecords.Item record = item != null ? item : new GameRecords.Item(true);
            change.apply(record);
            // A second loader carrying the caller's callback does the insert, so the caller hears
            // the write's result instead of the read's.
            new Loader(context, callback).insert(record, app, key);
        }).loadChild(app, key);
    }

    /**
     * Turns the store's answers into records for the callback.
     */
    private static class Loader extends AsyncLoader {
        private final Callback callback;

        private Loader(Context context, Callback callback) {
            super(context);
            this.callback = callback;
        }

        private static GameRecords.Item toItem(ContentValues values) {
            // A null values argument maps to a null item, which is how a missing record reaches
            // the callback.
            return values == null ? null : (GameRecords.Item) new GameRecords.Item().parseValues(values);
        }

        @Override
        public DatabaseRow newRow() {
            return new GameRecords.Item();
        }

        @Override
        public boolean onComplete(boolean ok, ContentValues one, ArrayList<ContentValues> list, boolean finished) {
            if (callback == null) return true;
            ArrayList<GameRecords.Item> items = new ArrayList<>();
            // Each list entry is converted the same way, so a null entry in the list becomes a
            // null item.
            if (list != null) for (ContentValues values : list) items.add(toItem(values));
            callback.onResult(ok, toItem(one), items);
            return false;
        }
    }
}
