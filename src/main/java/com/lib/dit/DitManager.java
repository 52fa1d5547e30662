/*
 * Builds title lists for a list dialog: a Builder collects names in order, and getDitEties turns
 * them into DitEty rows numbered by position. The private constructor leaves builder() as the only
 * entry point.
 */
package com.lib.dit;

import java.util.ArrayList;

/**
 * The rows of a list dialog, each a title; a row's track id is its position, so the same names
 * can serve as a playlist.
 */
public class DitManager {

    public static Builder builder() {
        return new Builder();
    }

    private DitManager() {
    }

    public static class Builder {
        private final ArrayList<String> names = new ArrayList<>();

        public Builder add(String title) {
            names.add(title);
            return this;
        }

        /**
         * Later titles shift back by one, so their track ids grow by one on the next getDitEties.
         * This method returns nothing, so it cannot be chained like add.
         */
        public void insertAt(int index, String title) {
            names.add(index, title);
        }

        /**
         * This is the Builder's own list, not a copy, so changes made through it show up in later
         * getDitEties calls.
         */
        public ArrayList<String> getNames() {
            return names;
        }

        public ArrayList<DitEty> getDitEties() {
            ArrayList<DitEty> list = new ArrayList<>();
            // Track ids are recomputed on each call: after add("A"), add("B") and insertAt(0,
            // "C"), the rows are C with 0, A with 1 and B with 2.
            for (int i = 0; i < names.size(); i++) list.add(new DitEty(names.get(i), i));
            return list;
        }
    }

    public static class DitEty {
        private final String title;
        private final int trackId;

        DitEty(String title, int trackId) {
            this.title = title;
            this.trackId = trackId;
        }

        public String getTitle() {
            return title;
        }

        public int getTrackId() {
            return trackId;
        }
    }
}
