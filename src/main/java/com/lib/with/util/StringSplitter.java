/*
 * toList splits on every comma with a limit of -1, so empty entries stay: "a, ,b," gives a, "", b
 * and "". Null counts as empty.
 */
package com.lib.with.util;

import java.util.ArrayList;

/**
 * Splits a comma-separated column into its trimmed entries; empty text gives an empty list.
 */
public class StringSplitter {
    private final String text;

    private StringSplitter(String text) {
        this.text = text;
    }

    public static StringSplitter of(String text) {
        return new StringSplitter(text);
    }

    public ArrayList<String> toList() {
        ArrayList<String> list = new ArrayList<>();
        if (text == null || text.trim().isEmpty()) return list;
        for (String s : text.split(",", -1)) list.add(s.trim());
        return list;
    }
}
