/*
 * Holds keyword entries in a list and finds them by key. The constructor stores the context and
 * then calls buildEntries, so a subclass's override runs before that subclass's own constructor
 * body and field initializers.
 */
package com.comm.neural;

import android.content.Context;

import java.util.ArrayList;

/**
 * A catalog of labelled keyword groups, found by key. A subclass fills entries in buildEntries,
 * which runs once, when the catalog is made.
 */
public abstract class KeywordCatalog {
    public Context context;
    public ArrayList<Entry> entries = new ArrayList<>();

    public KeywordCatalog(Context context) {
        this.context = context;
        buildEntries();
    }

    public abstract ArrayList<Entry> buildEntries();

    /**
     * The entry with the key, or null when there is none.
     */
    public Entry findEntry(String key) {
        // A linear scan that compares each entry's key with equals, so with duplicate keys the
        // first entry in list order wins, and a null argument matches nothing.
        for (Entry entry : entries)
            if (entry.key.equals(key)) return entry;
        return null;
    }

    public static class Entry {
        private final String key;
        private final String group;
        private final String label;
        private final String keywords;

        /**
         * keywords: the entry's words, separated by commas.
         */
        public Entry(String key, String group, String label, String keywords) {
            this.key = key;
            this.group = group;
            this.label = label;
            this.keywords = keywords;
        }

        public String getLabel() {
            return label;
        }
    }
}
