/*
 * Splits text on commas once at creation and returns trimmed entries by position, with "" for any
 * index outside them.
 */
package com.lib.with.ctil;

/**
 * Reads entries of a comma-separated list by position.
 */
public class CsvList {
    private final String[] items;

    private CsvList(String text) {
        // The -1 limit keeps trailing empty entries, so "a,b," has three.
        items = text == null ? new String[0] : text.split(",", -1);
    }

    public static CsvList of(String text) {
        return new CsvList(text);
    }

    /**
     * The trimmed entry at index, or "" when there is none.
     */
    public String get(int index) {
        return index >= 0 && index < items.length ? items[index].trim() : "";
    }
}
