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

/**
 * Holds the two nested types and their factories; the private constructor means it is never
 * instantiated.
 */
public class CloudRecordHelper {
    /**
     * Every public method stores its callback in the single callback field and then starts one
     * query task. A request started before the previous one has answered replaces the callback, so
     * both results reach the newer callback.
     */
    public static class RecordSyncClient extends ContextBaseManager {
        private RecordsCallback callback;

        public interface RecordsCallback {
            void onRecords(boolean z, QuipEntry quipEntry, ArrayList<QuipEntry> arrayList);
        }

        private RecordSyncClient(Context context) {
            super(context);
        }

        public void saveEntry(String str, String str2, String str3, RecordsCallback recordsCallback) {
            this.callback = recordsCallback;
            // The three strings go to queryMatching unchanged.
            CloudRecordHelper.newQueryTask(this.context, this::relayUpdateSimple).queryMatching(str, str2, str3);
        }

        /**
         * Like every relay method below, this passes on the success flag, the entry and the
         * converted list and ignores the raw list. Returning false hands false back from
         * onComplete to AsyncLoader.
         */
        private boolean relayUpdateSimple(boolean z, QuipEntry quipEntry, ArrayList arrayList, ArrayList arrayList2) {
            dispatchResult(z, quipEntry, arrayList);
            return false;
        }

        public void saveNamed(String str, String str2, RecordsCallback recordsCallback) {
            this.callback = recordsCallback;
            CloudRecordHelper.newQueryTask(this.context, this::relayNamed).loadChild(str, str2);
        }

        private boolean relayNamed(boolean z, QuipEntry quipEntry, ArrayList arrayList, ArrayList arrayList2) {
            dispatchResult(z, quipEntry, arrayList);
            return false;
        }

        public void saveKeyed(String str, RecordsCallback recordsCallback) {
            this.callback = recordsCallback;
            CloudRecordHelper.newQueryTask(this.context, this::relayKey).loadAll(str);
        }

        private boolean relayKey(boolean z, QuipEntry quipEntry, ArrayList arrayList, ArrayList arrayList2) {
            dispatchResult(z, quipEntry, arrayList);
            return false;
        }

        public void queryAd(String str, String str2, RecordsCallback recordsCallback) {
            this.callback = recordsCallback;
            // The child key is str2 followed by today's date text.
            CloudRecordHelper.newQueryTask(this.context, this::relayWithSuffix).loadChild(str, str2 + AppConfig.now().getDateText());
        }

        private boolean relayWithSuffix(boolean z, QuipEntry quipEntry, ArrayList arrayList, ArrayList arrayList2) {
            dispatchResult(z, quipEntry, arrayList);
            return false;
        }

        public void queryMany(String str, String str2, RecordsCallback recordsCallback) {
            this.callback = recordsCallback;
            // from the first day of the current month up to today
            CloudRecordHelper.newQueryTask(this.context, this::relayRanged).queryRange(str,
                    str2 + AppConfig.of(AppConfig.now().getYear(), AppConfig.now().getMonth(), 1, 0).getDateText(),
                    str2 + AppConfig.now().getDateText(), 100);
        }

        private boolean relayRanged(boolean z, QuipEntry quipEntry, ArrayList arrayList, ArrayList arrayList2) {
            dispatchResult(z, quipEntry, arrayList);
            return false;
        }

        public void saveAltKey(String str, String str2, RecordsCallback recordsCallback) {
            this.callback = recordsCallback;
            // The child key is str2 followed by the current month text.
            CloudRecordHelper.newQueryTask(this.context, this::relayNumeric).loadChild(str, str2 + AppConfig.now().getMonthText());
        }

        private boolean relayNumeric(boolean z, QuipEntry quipEntry, ArrayList arrayList, ArrayList arrayList2) {
            dispatchResult(z, quipEntry, arrayList);
            return false;
        }

        public void saveFlagged(String str, String str2, RecordsCallback recordsCallback) {
            this.callback = recordsCallback;
            // The child key is str2 followed by the date text of the day before.
            CloudRecordHelper.newQueryTask(this.context, this::relayKeyedFlag).loadChild(str, str2 + AppConfig.of(AppConfig.now().getShiftedText(1)).getDateText());
        }

        private boolean relayKeyedFlag(boolean z, QuipEntry quipEntry, ArrayList arrayList, ArrayList arrayList2) {
            dispatchResult(z, quipEntry, arrayList);
            return false;
        }

        public void saveRangeDefault(String str, String str2, RecordsCallback recordsCallback) {
            this.callback = recordsCallback;
            // from the first month of the current year up to the current month
            CloudRecordHelper.newQueryTask(this.context, this::relayRangeSuffix).queryRange(str,
                    str2 + AppConfig.of(AppConfig.now().getYear(), 1, 1, 0).getMonthText(),
                    str2 + AppConfig.now().getMonthText(), 100);
        }

        private boolean relayRangeSuffix(boolean z, QuipEntry quipEntry, ArrayList arrayList, ArrayList arrayList2) {
            dispatchResult(z, quipEntry, arrayList);
            return false;
        }

        public void queryReply(String str, String str2, RecordsCallback recordsCallback) {
            this.callback = recordsCallback;
            CloudRecordHelper.newQueryTask(this.context, this::relayStatus).loadChild(str, str2);
        }

        private boolean relayStatus(boolean z, QuipEntry quipEntry, ArrayList arrayList, ArrayList arrayList2) {
            dispatchResult(z, quipEntry, arrayList);
            return false;
        }

        public void saveRenamed(String str, String str2, RecordsCallback recordsCallback) {
            this.callback = recordsCallback;
            // The year is appended as a number, so the key ends in its decimal digits.
            CloudRecordHelper.newQueryTask(this.context, this::relayRename).loadChild(str, str2 + AppConfig.now().getYear());
        }

        private boolean relayRename(boolean z, QuipEntry quipEntry, ArrayList arrayList, ArrayList arrayList2) {
            dispatchResult(z, quipEntry, arrayList);
            return false;
        }

        public void saveFavorite(String str, String str2, RecordsCallback recordsCallback) {
            this.callback = recordsCallback;
            // The child key is str2 followed by the current week text.
            CloudRecordHelper.newQueryTask(this.context, this::relayFavorite).loadChild(str, str2 + AppConfig.now().getWeekText());
        }

        private boolean relayFavorite(boolean z, QuipEntry quipEntry, ArrayList arrayList, ArrayList arrayList2) {
            dispatchResult(z, quipEntry, arrayList);
            return false;
        }

        /**
         * This sets the time on the caller's own entry, then writes it with update at the entry's
         * path and key.
         */
        public void insertNew(QuipEntry quipEntry, RecordsCallback recordsCallback) {
            this.callback = recordsCallback;
            quipEntry.setTime(AppConfig.now().getStampText());
            CloudRecordHelper.newQueryTask(this.context, this::relayInsert).update(quipEntry, quipEntry.getPath(), quipEntry.getKey());
        }

        private boolean relayInsert(boolean z, QuipEntry quipEntry, ArrayList arrayList, ArrayList arrayList2) {
            dispatchResult(z, quipEntry, arrayList);
            return false;
        }

        public void updateExisting(QuipEntry quipEntry, RecordsCallback recordsCallback) {
            this.callback = recordsCallback;
            // The existing record is loaded first; relayInsertOrUpdate chooses the write once the
            // load returns.
            CloudRecordHelper.newQueryTask(this.context, (success, entry, entries, rawList) -> relayInsertOrUpdate(quipEntry, recordsCallback, success, entry, entries, rawList)).loadChild(quipEntry.getPath(), quipEntry.getKey());
        }

        private boolean relayInsertOrUpdate(QuipEntry quipEntry, RecordsCallback recordsCallback, boolean z, QuipEntry quipEntry2, ArrayList arrayList, ArrayList arrayList2) {
            if (z) {
                // With no stored record, deleteRecord inserts it. With a stored record, insertNew
                // updates it. Both stamp the current time.
                if (quipEntry2 == null) {
                    deleteRecord(quipEntry, recordsCallback);
                } else {
                    insertNew(quipEntry, recordsCallback);
                }
            } else {
                // On a failed load nothing is written and the callback gets false with no entry or
                // list.
                dispatchResult(z, null, null);
            }
            return false;
        }

        private boolean relayAdd(boolean z, QuipEntry quipEntry, ArrayList arrayList, ArrayList arrayList2) {
            dispatchResult(z, quipEntry, arrayList);
            return false;
        }

        private boolean relayModify(boolean z, QuipEntry quipEntry, ArrayList arrayList, ArrayList arrayList2) {
            dispatchResult(z, quipEntry, arrayList);
            return false;
        }

        public void addRecord(String str, String str2, String str3, boolean z, RecordsCallback recordsCallback) {
            this.callback = recordsCallback;
            // The record is addressed by path str, key str2 and sub key str3.
            CloudRecordHelper.newQueryTask(this.context, (success, entry, entries, rawList) -> insertRecord(str, str2, str3, z, success, entry, entries, rawList)).loadSubChild(str, str2, str3);
        }

        private boolean insertRecord(String str, String str2, String str3, boolean z, boolean z2, QuipEntry quipEntry, ArrayList arrayList, ArrayList arrayList2) {
            if (z2) {
                QuipEntry quipEntry2 = new QuipEntry(true);
                quipEntry2.setPath(str);
                quipEntry2.setKey(str2);
                quipEntry2.setTime(AppConfig.now().getStampText());
                // The first call creates the record with both counters at 0.
                if (quipEntry == null) {
                    quipEntry2.setCount(0L);
                    quipEntry2.setOtherCount(0L);
                    quipEntry2.setSubKey(str3);
                    CloudRecordHelper.newQueryTask(this.context, this::relayAdd).insertWithSubKey(quipEntry2, quipEntry2.getPath(), quipEntry2.getKey(), str3);
                } else {
                    // On later calls z picks which counter grows: count when true, otherCount when
                    // false. It is one more than the stored value, e.g. a stored count of 4
                    // becomes 5.
                    if (z) {
                        quipEntry2.setCount(quipEntry.getCount() + 1L);
                    } else {
                        quipEntry2.setOtherCount(quipEntry.getOtherCount() + 1L);
                    }
                    CloudRecordHelper.newQueryTask(this.context, this::relayModify).updateWithSubKey(quipEntry2, quipEntry2.getPath(), quipEntry2.getKey(), str3);
                }
            } else {
                dispatchResult(z2, null, null);
            }
            return false;
        }

        public void sendRecordWithSuffix(String str, String str2, String str3, int i, RecordsCallback recordsCallback) {
            // The suffix ties the key to the current period, so each year, month or day gets its
            // own record.
            String keyWithSuffix = str2 + keySuffixOf(i);
            // The date is taken when the request starts. The period check then compares it with
            // the date when the load returns.
            String today = AppConfig.now().getDateText();
            this.callback = recordsCallback;
            // The 1 passed here is the amount added to the value under str3.
            CloudRecordHelper.newQueryTask(this.context, (success, entry, entries, rawList) -> sendItemRecord(str, keyWithSuffix, str3, 1, recordsCallback, i, today, success, entry, entries, rawList)).loadChild(str, keyWithSuffix);
        }

        /**
         * i is the amount to add, i2 the period kind (1, 2 or 3), and str4 the date captured when
         * the request was sent.
         */
        private boolean sendItemRecord(String str, String str2, String str3, int i, RecordsCallback recordsCallback, int i2, String str4, boolean z, QuipEntry quipEntry, ArrayList arrayList, ArrayList arrayList2) {
            if (z) {
                QuipEntry quipEntry2 = new QuipEntry(true);
                quipEntry2.setPath(str);
                quipEntry2.setKey(str2);
                // a fresh record is written when none exists or the year, month or day has changed
                if (quipEntry == null || i2 == 1 && AppConfig.of(str4).getYear() != AppConfig.now().getYear()
                        || i2 == 2 && !TextMatcher.matches(AppConfig.of(str4).getMonthText(), AppConfig.now().getMonthText())
                        || i2 == 3 && !TextMatcher.matches(AppConfig.of(str4).getDateText(), AppConfig.now().getDateText())) {
                    // A fresh record holds only str3 set to i. It is written through deleteRecord,
                    // which inserts.
                    quipEntry2.setData(DataBuilder.create().setValue(str3, i).build());
                    deleteRecord(quipEntry2, recordsCallback);
                } else {
                    // Otherwise the stored data is kept, i is added under str3, and the result is
                    // written through insertNew, which updates.
                    quipEntry2.setData(DataBuilder.from(quipEntry.getData()).addValue(str3, i).withUpdate(true).build());
                    insertNew(quipEntry2, recordsCallback);
                }
            } else {
                dispatchResult(z, null, null);
            }
            return false;
        }

        // 1 = year, 2 = month, 3 = day
        private String keySuffixOf(int i) {
            if (i == 1) {
                return AppConfig.now().getYearText();
            }
            // Any other value gives an empty suffix. The key is then str2 itself, no period check
            // matches, and an existing record keeps being extended.
            return i == 2 ? AppConfig.now().getMonthText() : i == 3 ? AppConfig.now().getDateText() : "";
        }

        /**
         * Despite the name, this stamps the current time and inserts the entry at its path and
         * key. Callers use it for the first write of a record.
         */
        public void deleteRecord(QuipEntry quipEntry, RecordsCallback recordsCallback) {
            this.callback = recordsCallback;
            quipEntry.setTime(AppConfig.now().getStampText());
            CloudRecordHelper.newQueryTask(this.context, this::relayDeleteAdded).insert(quipEntry, quipEntry.getPath(), quipEntry.getKey());
        }

        private boolean relayDeleteAdded(boolean z, QuipEntry quipEntry, ArrayList arrayList, ArrayList arrayList2) {
            dispatchResult(z, quipEntry, arrayList);
            return false;
        }

        public void pushRecordWithKey(String str, String str2, int i, RecordsCallback recordsCallback) {
            String keyWithSuffix = str2 + keySuffixOf(i);
            String today = AppConfig.now().getDateText();
            this.callback = recordsCallback;
            // The 1 passed here becomes the count of a fresh record.
            CloudRecordHelper.newQueryTask(this.context, (success, entry, entries, rawList) -> pushRecord(str, keyWithSuffix, 1, recordsCallback, i, today, success, entry, entries, rawList)).loadChild(str, keyWithSuffix);
        }

        /**
         * i is the starting count, i2 the period kind, and str3 the date captured when the request
         * was sent.
         */
        private boolean pushRecord(String str, String str2, int i, RecordsCallback recordsCallback, int i2, String str3, boolean z, QuipEntry quipEntry, ArrayList arrayList, ArrayList arrayList2) {
            if (z) {
                QuipEntry quipEntry2 = new QuipEntry(true);
                quipEntry2.setPath(str);
                quipEntry2.setKey(str2);
                // a fresh record is written when none exists or the year, month or day has changed
                if (quipEntry == null || i2 == 1 && AppConfig.of(str3).getYear() != AppConfig.now().getYear()
                        || i2 == 2 && !TextMatcher.matches(AppConfig.of(str3).getMonthText(), AppConfig.now().getMonthText())
                        || i2 == 3 && !TextMatcher.matches(AppConfig.of(str3).getDateText(), AppConfig.now().getDateText())) {
                    quipEntry2.setCount(i);
                    deleteRecord(quipEntry2, recordsCallback);
                } else {
                    // The stored count grows by one, e.g. 4 becomes 5, whatever value i has.
                    quipEntry2.setCount(quipEntry.getCount() + 1L);
                    insertNew(quipEntry2, recordsCallback);
                }
            } else {
                dispatchResult(z, null, null);
            }
            return false;
        }

        public void linkRecordWithKey(String str, String str2, String str3, RecordsCallback recordsCallback) {
            this.callback = recordsCallback;
            // str3 serves as the sub key for the load and later as the time field of the written
            // record.
            CloudRecordHelper.newQueryTask(this.context, (success, entry, entries, rawList) -> linkRecord(str, str2, str3, success, entry, entries, rawList)).loadSubChild(str, str2, str3);
        }

        private boolean linkRecord(String str, String str2, String str3, boolean z, QuipEntry quipEntry, ArrayList arrayList, ArrayList arrayList2) {
            if (z) {
                QuipEntry quipEntry2 = new QuipEntry(true);
                quipEntry2.setPath(str);
                quipEntry2.setKey(str2);
                quipEntry2.setTime(str3);
                // When no record exists, nothing is written and the callback is not called.
                if (quipEntry != null) {
                    quipEntry2.setCount(quipEntry.getCount() + 1L);
                    // The time field, which holds str3, is passed as the sub key, so the update
                    // hits the same child that was loaded.
                    CloudRecordHelper.newQueryTask(this.context, this::relayReplace).updateWithSubKey(quipEntry2, quipEntry2.getPath(), quipEntry2.getKey(), quipEntry2.getTime());
                }
            } else {
                dispatchResult(z, null, null);
            }
            return false;
        }

        private boolean relayReplace(boolean z, QuipEntry quipEntry, ArrayList arrayList, ArrayList arrayList2) {
            dispatchResult(z, quipEntry, arrayList);
            return false;
        }

        public void saveCounter(String str, String str2, int i, RecordsCallback recordsCallback) {
            this.callback = recordsCallback;
            // The 1 passed here is the amount added at index i.
            CloudRecordHelper.newQueryTask(this.context, (success, entry, entries, rawList) -> pushCounter(str, str2, i, 1, recordsCallback, success, entry, entries, rawList)).loadChild(str, str2);
        }

        private boolean pushCounter(String str, String str2, int i, int i2, RecordsCallback recordsCallback, boolean z, QuipEntry quipEntry, ArrayList arrayList, ArrayList arrayList2) {
            if (z) {
                QuipEntry quipEntry2 = new QuipEntry(true);
                quipEntry2.setPath(str);
                quipEntry2.setKey(str2);
                // A fresh record holds only index i set to i2. It is inserted through
                // deleteRecord.
                if (quipEntry == null) {
                    quipEntry2.setData(DataBuilder.create().setIndexValue(i, i2).build());
                    deleteRecord(quipEntry2, recordsCallback);
                    return false;
                }
                // Otherwise the stored data is kept and i2 is added at index i before the update.
                quipEntry2.setData(DataBuilder.from(quipEntry.getData()).addIndexValue(i, i2).withUpdate(true).build());
                insertNew(quipEntry2, recordsCallback);
            } else {
                dispatchResult(z, null, null);
            }
            return false;
        }

        public void saveText(String str, String str2, String str3, RecordsCallback recordsCallback) {
            this.callback = recordsCallback;
            // The sub key is the current key from MediaHelper at the time of the call.
            CloudRecordHelper.newQueryTask(this.context, (success, entry, entries, rawList) -> sendGroupRecord(str, str2, str3, success, entry, entries, rawList)).loadSubChild(str, str2, MediaHelper.getInstance(this.context).getCurrentKey());
        }

        private boolean sendGroupRecord(String str, String str2, String str3, boolean z, QuipEntry quipEntry, ArrayList arrayList, ArrayList arrayList2) {
            if (z) {
                QuipEntry quipEntry2 = new QuipEntry(true);
                quipEntry2.setPath(str);
                quipEntry2.setKey(str2);
                // The current key is read again here, when the load returns, and is used as the
                // sub key of the write.
                quipEntry2.setSubKey(MediaHelper.getInstance(this.context).getCurrentKey());
                quipEntry2.setData(str3);
                quipEntry2.setTime(AppConfig.now().getStampText());
                // A fresh record starts with both counters at 0. An existing one is overwritten
                // with the new data and time, and its counters are not carried over.
                if (quipEntry == null) {
                    quipEntry2.setCount(0L);
                    quipEntry2.setOtherCount(0L);
                    CloudRecordHelper.newQueryTask(this.context, this::relayGroupAdd).insertWithSubKey(quipEntry2, quipEntry2.getPath(), quipEntry2.getKey(), quipEntry2.getSubKey());
                } else {
                    CloudRecordHelper.newQueryTask(this.context, this::relayGroupUpdate).updateWithSubKey(quipEntry2, quipEntry2.getPath(), quipEntry2.getKey(), quipEntry2.getSubKey());
                }
            } else {
                dispatchResult(z, null, null);
            }
            return false;
        }

        private boolean relayGroupAdd(boolean z, QuipEntry quipEntry, ArrayList arrayList, ArrayList arrayList2) {
            dispatchResult(z, quipEntry, arrayList);
            return false;
        }

        private boolean relayGroupUpdate(boolean z, QuipEntry quipEntry, ArrayList arrayList, ArrayList arrayList2) {
            dispatchResult(z, quipEntry, arrayList);
            return false;
        }

        public void createRecord(String str, String str2, String str3, RecordsCallback recordsCallback) {
            this.callback = recordsCallback;
            QuipEntry quipEntry = new QuipEntry(true);
            quipEntry.setPath(str);
            quipEntry.setKey(str2);
            quipEntry.setTime(AppConfig.now().getStampText());
            quipEntry.setSubKey(str3);
            // The time stamp, not str3, is passed as the sub key. str3 is only stored in the
            // entry's subKey field.
            CloudRecordHelper.newQueryTask(this.context, this::relayDirect).insertWithSubKey(quipEntry, quipEntry.getPath(), quipEntry.getKey(), quipEntry.getTime());
        }

        private boolean relayDirect(boolean z, QuipEntry quipEntry, ArrayList arrayList, ArrayList arrayList2) {
            dispatchResult(z, quipEntry, arrayList);
            return false;
        }

        /**
         * With no callback, the result is dropped. The callback receives copies rather than the
         * task's own entries.
         */
        private void dispatchResult(boolean z, QuipEntry quipEntry, ArrayList<QuipEntry> arrayList) {
            if (this.callback != null) {
                if (arrayList != null) {
                    for (int i = 0; i < arrayList.size(); i++) {
                        // Elements are replaced inside the list that was passed in, so that list
                        // is changed.
                        arrayList.set(i, copyRecord(arrayList.get(i)));
                    }
                }
                this.callback.onRecords(z, copyRecord(quipEntry), arrayList);
            }
        }

        /**
         * Returns null for null, otherwise a new entry with every listed field set from the
         * source.
         */
        private QuipEntry copyRecord(QuipEntry quipEntry) {
            if (quipEntry == null) {
                return null;
            }
            QuipEntry quipEntry2 = new QuipEntry(true);
            quipEntry2.setPath(quipEntry.getPath());
            quipEntry2.setKey(quipEntry.getKey());
            quipEntry2.setCount(quipEntry.getCount());
            quipEntry2.setOtherCount(quipEntry.getOtherCount());
            quipEntry2.setExtra(quipEntry.getExtra());
            quipEntry2.setSubKey(quipEntry.getSubKey());
            quipEntry2.setData(quipEntry.getData());
            quipEntry2.setNote(quipEntry.getNote());
            quipEntry2.setTime(quipEntry.getTime());
            return quipEntry2;
        }
    }

    /**
     * Converts raw ContentValues from AsyncLoader into QuipEntry objects before calling
     * RecordCallback.
     */
    public static class RecordQueryTask extends AsyncLoader {
        private RecordCallback callback;

        private RecordQueryTask(Context context, RecordCallback callback) {
            super(context);
            this.callback = callback;
        }

        private ArrayList<QuipEntry> toEntries(ArrayList<ContentValues> list) {
            // A null list becomes an empty list, so callbacks always get a list of entries; only
            // the raw list can be null.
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
            RecordCallback callback = this.callback;
            if (callback != null) {
                boolean result = callback.onLoaded(success, toEntry(values), toEntries(list), list);
                // the callback is dropped once the last result has been delivered
                if (finished) {
                    this.callback = null;
                }
                return result;
            }
            // Once the callback has been released, later results are ignored and true is returned.
            return true;
        }

        public interface RecordCallback {
            boolean onLoaded(boolean success, QuipEntry entry, ArrayList<QuipEntry> entries, ArrayList<ContentValues> rawList);
        }
    }

    public static com.lansanex.air.CloudRecordHelper.RecordSyncClient newClient(Context context) {
        return new com.lansanex.air.CloudRecordHelper.RecordSyncClient(context);
    }

    protected static com.lansanex.air.CloudRecordHelper.RecordQueryTask newQueryTask(Context context, com.lansanex.air.CloudRecordHelper.RecordQueryTask.RecordCallback recordCallback) {
        return new com.lansanex.air.CloudRecordHelper.RecordQueryTask(context, recordCallback);
    }

    private CloudRecordHelper() {
    }
}
