/*
 * Writes a play's counter through CloudRecordHelper's client once for each period, so every key
 * keeps a separate count per period.
 */
package com.lansanex.air;

import android.content.Context;

/**
 * Counters of a play in the cloud records (ads shown, games started): each put counts one more
 * in all, this year, this month and today, which PlayRankingPage reads by period.
 */
public class PrefStore {
    private final Context context;

    private PrefStore(Context context) {
        this.context = context;
    }

    public static PrefStore getInstance(Context context) {
        return new PrefStore(context);
    }

    public void put(String project, String key) {
        // One client serves all four pushes. The null callback means the caller is never told
        // whether a push failed.
        CloudRecordHelper.RecordSyncClient client = CloudRecordHelper.newClient(context);
        // 0 = all time, 1 = year, 2 = month, 3 = day
        for (int period = 0; period <= 3; period++) client.pushRecordWithKey(project, key, period, null);
    }
}
