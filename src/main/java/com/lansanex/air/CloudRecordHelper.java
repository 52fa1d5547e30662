/*
 * Reads and writes records addressed by path, key and sometimes a sub key, where many keys carry
 * the current date, week, month or year text as a suffix. Each RecordSyncClient call stores its
 * callback, then starts a new RecordQueryTask bound to a relay method. The task turns raw
 * ContentValues into QuipEntry objects and hands them to that relay. Plain relays forward the
 * result through dispatchResult, which passes copies to the stored callback. Read-then-write
 * relays instead inspect the loaded entry and start a second task that inserts or updates, so the
 * callback hears only about the write.
 */
package com.lansanex.air;

import android.content.ContentValues;
import android.content.Context;

import com.base.AppDatabaseHelper;
import com.lib.base.cont.ContextBaseManager;
import com.lib.fram.database.DatabaseRow;
import com.lib.google.fire.AsyncLoader;
import com.lib.media.MediaHelper;
import com.lib.with.ctil.DataBuilder;
import com.lib.with.util.AppConfig;
import com.lib.with.util.TextMatcher;
import com.lansanex.air.QuipDatabase.QuipEntry;

import java.util.ArrayList;

public class CloudRecordHelper {
    /**
     * A client holds a single callback field that every public call overwrites, so if two requests
     * overlap on one client, both results reach the most recently stored callback.
     */
    public static class RecordSyncClient extends ContextBaseManager {
        private RecordsCallback callback;

        /**
         * When the first load fails, the read-then-write methods report null entry and entries;
         * the plain relays pass on whatever the task delivered.
         */
        public interface RecordsCallback {
            void onRecords(boolean success, QuipEntry entry, ArrayList<QuipEntry> entries);
        }

        private RecordSyncClient(Context context) {
            super(context);
        }

        public void queryMatching(String path, String field, String value, RecordsCallback recordsCallback) {
            this.callback = recordsCallback;
            CloudRecordHelper.newQueryTask(this.context, this::relayMatching).queryMatching(path, field, value);
        }

        /**
         * Every relay returns false to the task; the plain relays differ only in which request
         * they were bound to.
         */
        private boolean relayMatching(boolean success, QuipEntry entry, ArrayList entries, ArrayList rawList) {
            dispatchResult(success, entry, entries);
            return false;
        }

        public void loadChild(String path, String key, RecordsCallback recordsCallback) {
            this.callback = recordsCallback;
            CloudRecordHelper.newQueryTask(this.context, this::relayChild).loadChild(path, key);
        }

        private boolean relayChild(boolean success, QuipEntry entry, ArrayList entries, ArrayList rawList) {
            dispatchResult(success, entry, entries);
            return false;
        }

        public void loadAll(String path, RecordsCallback recordsCallback) {
            this.callback = recordsCallback;
            CloudRecordHelper.newQueryTask(this.context, this::relayAll).loadAll(path);
        }

        private boolean relayAll(boolean success, QuipEntry entry, ArrayList entries, ArrayList rawList) {
            dispatchResult(success, entry, entries);
            return false;
        }

        /**
         * Example: key "k" becomes "k" plus today's date text, so each day has its own child.
         */
        public void loadToday(String path, String key, RecordsCallback recordsCallback) {
            this.callback = recordsCallback;
            // The child key is key followed by today's date text.
            CloudRecordHelper.newQueryTask(this.context, this::relayToday).loadChild(path, key + AppConfig.now().getDateText());
        }

        private boolean relayToday(boolean success, QuipEntry entry, ArrayList entries, ArrayList rawList) {
            dispatchResult(success, entry, entries);
            return false;
        }

        /**
         * Example: on the 15th, the range runs from key plus the date text of the 1st of this
         * month to key plus today's date text; 100 is passed as the last queryRange argument.
         */
        public void loadDaysOfMonth(String path, String key, RecordsCallback recordsCallback) {
            this.callback = recordsCallback;
            // from the first day of the current month up to today
            CloudRecordHelper.newQueryTask(this.context, this::relayDaysOfMonth).queryRange(path,
                    key + AppConfig.of(AppConfig.now().getYear(), AppConfig.now().getMonth(), 1, 0).getDateText(),
                    key + AppConfig.now().getDateText(), 100);
        }

        private boolean relayDaysOfMonth(boolean success, QuipEntry entry, ArrayList entries, ArrayList rawList) {
            dispatchResult(success, entry, entries);
            return false;
        }

        public void loadThisMonth(String path, String key, RecordsCallback recordsCallback) {
            this.callback = recordsCallback;
            // The child key is key followed by the current month text.
            CloudRecordHelper.newQueryTask(this.context, this::relayThisMonth).loadChild(path, key + AppConfig.now().getMonthText());
        }

        private boolean relayThisMonth(boolean success, QuipEntry entry, ArrayList entries, ArrayList rawList) {
            dispatchResult(success, entry, entries);
            return false;
        }

        public void loadYesterday(String path, String key, RecordsCallback recordsCallback) {
            this.callback = recordsCallback;
            // The child key is key followed by the date text of the day before.
            CloudRecordHelper.newQueryTask(this.context, this::relayYesterday).loadChild(path, key + AppConfig.of(AppConfig.now().getShiftedText(1)).getDateText());
        }

        private boolean relayYesterday(boolean success, QuipEntry entry, ArrayList entries, ArrayList rawList) {
            dispatchResult(success, entry, entries);
            return false;
        }

        /**
         * Example: run in June, the range covers key plus January's month text through key plus
         * June's month text of the same year.
         */
        public void loadMonthsOfYear(String path, String key, RecordsCallback recordsCallback) {
            this.callback = recordsCallback;
            // from the first month of the current year up to the current month
            CloudRecordHelper.newQueryTask(this.context, this::relayMonthsOfYear).queryRange(path,
                    key + AppConfig.of(AppConfig.now().getYear(), 1, 1, 0).getMonthText(),
                    key + AppConfig.now().getMonthText(), 100);
        }

        private boolean relayMonthsOfYear(boolean success, QuipEntry entry, ArrayList entries, ArrayList rawList) {
            dispatchResult(success, entry, entries);
            return false;
        }

        public void queryReply(String path, String key, RecordsCallback recordsCallback) {
            this.callback = recordsCallback;
            CloudRecordHelper.newQueryTask(this.context, this::relayReply).loadChild(path, key);
        }

        private boolean relayReply(boolean success, QuipEntry entry, ArrayList entries, ArrayList rawList) {
            dispatchResult(success, entry, entries);
            return false;
        }

        public void loadThisYear(String path, String key, RecordsCallback recordsCallback) {
            this.callback = recordsCallback;
            // The year comes from getYear and is appended as decimal text, unlike keySuffixOf,
            // which appends getYearText.
            CloudRecordHelper.newQueryTask(this.context, this::relayThisYear).loadChild(path, key + AppConfig.now().getYear());
        }

        private boolean relayThisYear(boolean success, QuipEntry entry, ArrayList entries, ArrayList rawList) {
            dispatchResult(success, entry, entries);
            return false;
        }

        public void loadThisWeek(String path, String key, RecordsCallback recordsCallback) {
            this.callback = recordsCallback;
            // The child key is key followed by the current week text.
            CloudRecordHelper.newQueryTask(this.context, this::relayThisWeek).loadChild(path, key + AppConfig.now().getWeekText());
        }

        private boolean relayThisWeek(boolean success, QuipEntry entry, ArrayList entries, ArrayList rawList) {
            dispatchResult(success, entry, entries);
            return false;
        }

        /**
         * The caller's record gets its time overwritten before the write, and it must already
         * carry the path and key it is stored under.
         */
        public void updateStamped(QuipEntry record, RecordsCallback recordsCallback) {
            this.callback = recordsCallback;
            record.setTime(AppConfig.now().getStampText());
            CloudRecordHelper.newQueryTask(this.context, this::relayUpdate).update(record, record.getPath(), record.getKey());
        }

        private boolean relayUpdate(boolean success, QuipEntry entry, ArrayList entries, ArrayList rawList) {
            dispatchResult(success, entry, entries);
            return false;
        }

        public void insertOrUpdate(QuipEntry record, RecordsCallback recordsCallback) {
            this.callback = recordsCallback;
            // The lambda captures record and recordsCallback. After the load it starts a second
            // task, so recordsCallback receives the write result, or a failure with null entry and
            // list if the load fails.
            CloudRecordHelper.newQueryTask(this.context, (success, entry, entries, rawList) -> relayInsertOrUpdate(record, recordsCallback, success, entry, entries, rawList)).loadChild(record.getPath(), record.getKey());
        }

        private boolean relayInsertOrUpdate(QuipEntry record, RecordsCallback recordsCallback, boolean success, QuipEntry entry, ArrayList entries, ArrayList rawList) {
            if (success) {
                // With no stored record, insertStamped inserts it. With a stored record,
                // updateStamped updates it. Both stamp the current time.
                if (entry == null) {
                    insertStamped(record, recordsCallback);
                } else {
                    updateStamped(record, recordsCallback);
                }
            } else {
                dispatchResult(success, null, null);
            }
            return false;
        }

        private boolean relayAdd(boolean success, QuipEntry entry, ArrayList entries, ArrayList rawList) {
            dispatchResult(success, entry, entries);
            return false;
        }

        private boolean relayModify(boolean success, QuipEntry entry, ArrayList entries, ArrayList rawList) {
            dispatchResult(success, entry, entries);
            return false;
        }

        /**
         * The load checks for an existing child at path, key and subKey before insertRecord
         * decides whether to insert or raise a counter.
         */
        public void addRecord(String path, String key, String subKey, boolean isBad, RecordsCallback recordsCallback) {
            this.callback = recordsCallback;
            // The record is addressed by path, key and sub key.
            CloudRecordHelper.newQueryTask(this.context, (success, entry, entries, rawList) -> insertRecord(path, key, subKey, isBad, success, entry, entries, rawList)).loadSubChild(path, key, subKey);
        }

        private boolean insertRecord(String path, String key, String subKey, boolean isBad, boolean success, QuipEntry entry, ArrayList entries, ArrayList rawList) {
            if (success) {
                // The record is rebuilt from path, key and a new stamp, and only the counter being
                // raised is taken from the stored entry.
                QuipEntry record = new QuipEntry(true);
                record.setPath(path);
                record.setKey(key);
                record.setTime(AppConfig.now().getStampText());
                if (entry == null) {
                    record.setCount(0L);
                    record.setOtherCount(0L);
                    record.setSubKey(subKey);
                    // A first write starts both counters at zero whatever isBad is, and stores
                    // subKey in the entry.
                    CloudRecordHelper.newQueryTask(this.context, this::relayAdd).insertWithSubKey(record, record.getPath(), record.getKey(), subKey);
                } else {
                    // On later calls isBad picks which counter grows: count when true, otherCount
                    // when false. It is one more than the stored value, e.g. a stored count of 4
                    // becomes 5.
                    if (isBad) {
                        record.setCount(entry.getCount() + 1L);
                    } else {
                        record.setOtherCount(entry.getOtherCount() + 1L);
                    }
                    // In this branch subKey is passed to the update but not set on the record
                    // itself.
                    CloudRecordHelper.newQueryTask(this.context, this::relayModify).updateWithSubKey(record, record.getPath(), record.getKey(), subKey);
                }
            } else {
                dispatchResult(success, null, null);
            }
            return false;
        }

        public void sendRecordWithSuffix(String path, String key, String name, int period, RecordsCallback recordsCallback) {
            // Example: period 2 with key "k" loads "k" plus the current month text. today is
            // captured at send time so sendItemRecord can detect a period that rolled over before
            // the response arrived.
            String keyWithSuffix = key + keySuffixOf(period);
            String today = AppConfig.now().getDateText();
            this.callback = recordsCallback;
            // The 1 passed here is the amount added to the value under name.
            CloudRecordHelper.newQueryTask(this.context, (success, entry, entries, rawList) -> sendItemRecord(path, keyWithSuffix, name, 1, recordsCallback, period, today, success, entry, entries, rawList)).loadChild(path, keyWithSuffix);
        }

        /**
         * amount is the amount to add, period the period kind (1, 2 or 3), and sentDate the date
         * captured when the request was sent.
         */
        private boolean sendItemRecord(String path, String key, String name, int amount, RecordsCallback recordsCallback, int period, String sentDate, boolean success, QuipEntry entry, ArrayList entries, ArrayList rawList) {
            if (success) {
                QuipEntry record = new QuipEntry(true);
                record.setPath(path);
                record.setKey(key);
                // a fresh record is written when none exists or the year, month or day has changed
                if (entry == null || period == 1 && AppConfig.of(sentDate).getYear() != AppConfig.now().getYear()
                        || period == 2 && !TextMatcher.matches(AppConfig.of(sentDate).getMonthText(), AppConfig.now().getMonthText())
                        || period == 3 && !TextMatcher.matches(AppConfig.of(sentDate).getDateText(), AppConfig.now().getDateText())) {
                    // A fresh record holds only name set to amount. It is written through
                    // insertStamped, which inserts.
                    record.setData(DataBuilder.create().setValue(name, amount).build());
                    insertStamped(record, recordsCallback);
                } else {
                    // Otherwise the stored data is kept, amount is added under name, and the result
                    // is written through updateStamped, which updates.
                    record.setData(DataBuilder.from(entry.getData()).addValue(name, amount).withUpdate(true).build());
                    updateStamped(record, recordsCallback);
                }
            } else {
                dispatchResult(success, null, null);
            }
            return false;
        }

        // 1 = year, 2 = month, 3 = day
        private String keySuffixOf(int period) {
            // Example: period 1 appends the year text, so a new year starts a new child under the
            // key, and pushRecord then begins its count again.
            if (period == 1) {
                return AppConfig.now().getYearText();
            }
            // Any other value gives an empty suffix. The key is then the given key itself, no
            // period check matches, and an existing record keeps being extended.
            return period == 2 ? AppConfig.now().getMonthText() : period == 3 ? AppConfig.now().getDateText() : "";
        }

        /**
         * Stamps the current time and inserts the entry at its path and key. Callers use it for the
         * first write of a record.
         */
        public void insertStamped(QuipEntry record, RecordsCallback recordsCallback) {
            // Like updateStamped, it changes the caller's record and replaces the client's stored
            // callback before starting its own task.
            this.callback = recordsCallback;
            record.setTime(AppConfig.now().getStampText());
            CloudRecordHelper.newQueryTask(this.context, this::relayInsert).insert(record, record.getPath(), record.getKey());
        }

        private boolean relayInsert(boolean success, QuipEntry entry, ArrayList entries, ArrayList rawList) {
            dispatchResult(success, entry, entries);
            return false;
        }

        public void pushRecordWithKey(String path, String key, int period, RecordsCallback recordsCallback) {
            String keyWithSuffix = key + keySuffixOf(period);
            String today = AppConfig.now().getDateText();
            this.callback = recordsCallback;
            // The 1 becomes the starting count of a fresh record; the same rollover test as
            // sendItemRecord decides between insert and update.
            CloudRecordHelper.newQueryTask(this.context, (success, entry, entries, rawList) -> pushRecord(path, keyWithSuffix, 1, recordsCallback, period, today, success, entry, entries, rawList)).loadChild(path, keyWithSuffix);
        }

        /**
         * count is the starting count, period the period kind, and sentDate the date captured when
         * the request was sent.
         */
        private boolean pushRecord(String path, String key, int count, RecordsCallback recordsCallback, int period, String sentDate, boolean success, QuipEntry entry, ArrayList entries, ArrayList rawList) {
            if (success) {
                QuipEntry record = new QuipEntry(true);
                record.setPath(path);
                record.setKey(key);
                // a fresh record is written when none exists or the year, month or day has changed
                if (entry == null || period == 1 && AppConfig.of(sentDate).getYear() != AppConfig.now().getYear()
                        || period == 2 && !TextMatcher.matches(AppConfig.of(sentDate).getMonthText(), AppConfig.now().getMonthText())
                        || period == 3 && !TextMatcher.matches(AppConfig.of(sentDate).getDateText(), AppConfig.now().getDateText())) {
                    record.setCount(count);
                    insertStamped(record, recordsCallback);
                } else {
                    // The stored count grows by one, e.g. 4 becomes 5, whatever value count has.
                    record.setCount(entry.getCount() + 1L);
                    updateStamped(record, recordsCallback);
                }
            } else {
                dispatchResult(success, null, null);
            }
            return false;
        }

        public void linkRecordWithKey(String path, String key, String subKey, RecordsCallback recordsCallback) {
            // No new stamp is made here: the written record's time is subKey itself.
            this.callback = recordsCallback;
            // subKey serves as the sub key for the load and later as the time field of the written
            // record.
            CloudRecordHelper.newQueryTask(this.context, (success, entry, entries, rawList) -> linkRecord(path, key, subKey, success, entry, entries, rawList)).loadSubChild(path, key, subKey);
        }

        private boolean linkRecord(String path, String key, String subKey, boolean success, QuipEntry entry, ArrayList entries, ArrayList rawList) {
            if (success) {
                QuipEntry record = new QuipEntry(true);
                record.setPath(path);
                record.setKey(key);
                record.setTime(subKey);
                // When no child exists under subKey, nothing is written and dispatchResult is not
                // reached, so recordsCallback receives no call for this request.
                if (entry != null) {
                    // Only count is taken from the stored entry, raised by one, e.g. 2 becomes 3.
                    record.setCount(entry.getCount() + 1L);
                    // The time field, which holds subKey, is passed as the sub key, so the update
                    // hits the same child that was loaded.
                    CloudRecordHelper.newQueryTask(this.context, this::relayReplace).updateWithSubKey(record, record.getPath(), record.getKey(), record.getTime());
                }
            } else {
                dispatchResult(success, null, null);
            }
            return false;
        }

        private boolean relayReplace(boolean success, QuipEntry entry, ArrayList entries, ArrayList rawList) {
            dispatchResult(success, entry, entries);
            return false;
        }

        public void saveCounter(String path, String key, int index, RecordsCallback recordsCallback) {
            // index names a slot in the record's data. Each call adds 1 there, e.g. a slot holding
            // 7 becomes 8, and the first call on a missing record sets it to 1.
            this.callback = recordsCallback;
            // The 1 passed here is the amount added at index.
            CloudRecordHelper.newQueryTask(this.context, (success, entry, entries, rawList) -> pushCounter(path, key, index, 1, recordsCallback, success, entry, entries, rawList)).loadChild(path, key);
        }

        private boolean pushCounter(String path, String key, int index, int amount, RecordsCallback recordsCallback, boolean success, QuipEntry entry, ArrayList entries, ArrayList rawList) {
            if (success) {
                QuipEntry record = new QuipEntry(true);
                record.setPath(path);
                record.setKey(key);
                // A fresh record holds only index set to amount. It is inserted through
                // insertStamped.
                if (entry == null) {
                    record.setData(DataBuilder.create().setIndexValue(index, amount).build());
                    insertStamped(record, recordsCallback);
                    return false;
                }
                // Otherwise the stored data is kept and amount is added at index before the update.
                record.setData(DataBuilder.from(entry.getData()).addIndexValue(index, amount).withUpdate(true).build());
                updateStamped(record, recordsCallback);
            } else {
                dispatchResult(success, null, null);
            }
            return false;
        }

        public void saveText(String path, String key, String text, RecordsCallback recordsCallback) {
            this.callback = recordsCallback;
            // The sub key is MediaHelper's current key. It is read here for the load and read
            // again in sendGroupRecord when the write is built.
            CloudRecordHelper.newQueryTask(this.context, (success, entry, entries, rawList) -> sendGroupRecord(path, key, text, success, entry, entries, rawList)).loadSubChild(path, key, MediaHelper.getInstance(this.context).getCurrentKey());
        }

        private boolean sendGroupRecord(String path, String key, String text, boolean success, QuipEntry entry, ArrayList entries, ArrayList rawList) {
            if (success) {
                QuipEntry record = new QuipEntry(true);
                record.setPath(path);
                record.setKey(key);
                record.setSubKey(MediaHelper.getInstance(this.context).getCurrentKey());
                record.setData(text);
                record.setTime(AppConfig.now().getStampText());
                // A new group record starts both counters at zero. An existing one is rewritten
                // with text and a new stamp, and its stored counters are not read.
                if (entry == null) {
                    record.setCount(0L);
                    record.setOtherCount(0L);
                    CloudRecordHelper.newQueryTask(this.context, this::relayGroupAdd).insertWithSubKey(record, record.getPath(), record.getKey(), record.getSubKey());
                } else {
                    CloudRecordHelper.newQueryTask(this.context, this::relayGroupUpdate).updateWithSubKey(record, record.getPath(), record.getKey(), record.getSubKey());
                }
            } else {
                dispatchResult(success, null, null);
            }
            return false;
        }

        private boolean relayGroupAdd(boolean success, QuipEntry entry, ArrayList entries, ArrayList rawList) {
            dispatchResult(success, entry, entries);
            return false;
        }

        private boolean relayGroupUpdate(boolean success, QuipEntry entry, ArrayList entries, ArrayList rawList) {
            dispatchResult(success, entry, entries);
            return false;
        }

        public void createRecord(String path, String key, String subKey, RecordsCallback recordsCallback) {
            this.callback = recordsCallback;
            QuipEntry record = new QuipEntry(true);
            record.setPath(path);
            record.setKey(key);
            record.setTime(AppConfig.now().getStampText());
            record.setSubKey(subKey);
            // The time stamp, not subKey, is passed as the sub key. subKey is only stored in the
            // entry's subKey field.
            CloudRecordHelper.newQueryTask(this.context, this::relayDirect).insertWithSubKey(record, record.getPath(), record.getKey(), record.getTime());
        }

        private boolean relayDirect(boolean success, QuipEntry entry, ArrayList entries, ArrayList rawList) {
            dispatchResult(success, entry, entries);
            return false;
        }

        /**
         * Each list item is replaced by its copy in place, so the list the task produced is
         * changed, then a copy of entry is passed on. With no stored callback the result is
         * dropped.
         */
        private void dispatchResult(boolean success, QuipEntry entry, ArrayList<QuipEntry> entries) {
            if (this.callback != null) {
                if (entries != null) {
                    for (int i = 0; i < entries.size(); i++) {
                        entries.set(i, copyRecord(entries.get(i)));
                    }
                }
                this.callback.onRecords(success, copyRecord(entry), entries);
            }
        }

        /**
         * A null entry stays null. Otherwise path, key, both counters, extra, sub key, data, note
         * and time are set through their setters on a new QuipEntry(true).
         */
        private QuipEntry copyRecord(QuipEntry entry) {
            if (entry == null) {
                return null;
            }
            QuipEntry copy = new QuipEntry(true);
            copy.setPath(entry.getPath());
            copy.setKey(entry.getKey());
            copy.setCount(entry.getCount());
            copy.setOtherCount(entry.getOtherCount());
            copy.setExtra(entry.getExtra());
            copy.setSubKey(entry.getSubKey());
            copy.setData(entry.getData());
            copy.setNote(entry.getNote());
            copy.setTime(entry.getTime());
            return copy;
        }
    }

    /**
     * Converts the loader's ContentValues results into QuipEntry objects through the app
     * database's quip table before calling its RecordCallback.
     */
    public static class RecordQueryTask extends AsyncLoader {
        private RecordCallback callback;

        private RecordQueryTask(Context context, RecordCallback callback) {
            super(context);
            this.callback = callback;
        }

        /**
         * A null list becomes an empty list, so callbacks always get an entries list, while the
         * raw list is still passed as received and may be null.
         */
        private ArrayList<QuipEntry> toEntries(ArrayList<ContentValues> list) {
            if (list != null) {
                return AppDatabaseHelper.getInstance(context).getQuipTable().fromValuesList(list);
            }
            return new ArrayList<>();
        }

        private QuipEntry toEntry(ContentValues values) {
            if (values == null) {
                return null;
            }
            return AppDatabaseHelper.getInstance(context).getQuipTable().fromValues(values);
        }

        @Override
        public DatabaseRow newRow() {
            return new QuipEntry();
        }

        @Override
        public boolean onComplete(boolean success, ContentValues values, ArrayList<ContentValues> list, boolean finished) {
            // Read into a local so the null check and the call use the same reference even though
            // the field is cleared below.
            RecordCallback callback = this.callback;
            if (callback != null) {
                // Results that arrive before finished still reach the callback. Once cleared,
                // later calls skip it and return true.
                boolean result = callback.onLoaded(success, toEntry(values), toEntries(list), list);
                // the callback is dropped once the last result has been delivered
                if (finished) {
                    this.callback = null;
                }
                return result;
            }
            return true;
        }

        public interface RecordCallback {
            boolean onLoaded(boolean success, QuipEntry entry, ArrayList<QuipEntry> entries, ArrayList<ContentValues> rawList);
        }
    }

    /**
     * Each call builds a separate client with its own callback field.
     */
    public static com.lansanex.air.CloudRecordHelper.RecordSyncClient newClient(Context context) {
        return new com.lansanex.air.CloudRecordHelper.RecordSyncClient(context);
    }

    /**
     * Each request gets its own task, so a task keeps one callback for its whole life.
     */
    protected static com.lansanex.air.CloudRecordHelper.RecordQueryTask newQueryTask(Context context, com.lansanex.air.CloudRecordHelper.RecordQueryTask.RecordCallback recordCallback) {
        return new com.lansanex.air.CloudRecordHelper.RecordQueryTask(context, recordCallback);
    }

    private CloudRecordHelper() {
    }
}
