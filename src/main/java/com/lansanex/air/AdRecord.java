/*
 * Carries a period's counter back to a caller. Row wraps one count, and Callback receives that row
 * along with the ok flag and the raw entries.
 */
package com.lansanex.air;

import java.util.ArrayList;

/**
 * A play's counter read by period with AdManager.requestAd.
 */
public class AdRecord {

    private AdRecord() {
    }

    public static class Row {
        private final long reward;

        Row(long reward) {
            this.reward = reward;
        }

        /** The count kept for the period. */
        public long getReward() {
            return reward;
        }
    }

    /** row is null when nothing was counted in the period or the request failed. */
    public interface Callback {
        void onRecord(boolean ok, Row row, ArrayList<QuipDatabase.QuipEntry> list);
    }
}
