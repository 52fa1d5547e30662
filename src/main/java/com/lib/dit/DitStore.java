/*
 * Collects reply rows through a Builder and hands them out as Entry values that cannot change.
 * Entries are made only by add, which keeps them in insertion order. build copies the list, so
 * later adds do not change a list already built.
 */
package com.lib.dit;

import java.util.ArrayList;

/**
 * The rows of a reply list: the text shown, the key it is voted on by, and its bad and like
 * counts.
 */
public class DitStore {

    public static Builder builder() {
        return new Builder();
    }

    private DitStore() {
    }

    public static class Builder {
        private final ArrayList<Entry> entries = new ArrayList<>();

        public Builder add(String title, String subTitle, int badCount, int likeCount) {
            entries.add(new Entry(title, subTitle, badCount, likeCount));
            return this;
        }

        /**
         * A new list of the rows added so far.
         */
        public ArrayList<Entry> build() {
            // Only the list is copied: the Entry objects are shared with the Builder, and their
            // final fields keep them from changing.
            return new ArrayList<>(entries);
        }
    }

    public static class Entry {
        private final String title;
        private final String subTitle;
        private final int badCount;
        private final int likeCount;

        Entry(String title, String subTitle, int badCount, int likeCount) {
            this.title = title;
            this.subTitle = subTitle;
            this.badCount = badCount;
            this.likeCount = likeCount;
        }

        public String title() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public int badCount() {
            return badCount;
        }

        public int likeCount() {
            return likeCount;
        }
    }
}
