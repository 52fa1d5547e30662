package com.lib.with.util;

import java.util.ArrayList;

/**
 * Reads a comma-separated column into its trimmed entries; empty text gives an empty list.
 */
public class ColumnParser {
    private final String text;

    private ColumnParser(String text) {
        this.text = text;
    }

    public static ColumnParser parse(String text) {
        return new ColumnParser(text);
    }

    public ArrayList<String> getList() {
        ArrayList<String> list = new ArrayList<>();
        if (text == null || text.trim().isEmpty()) return list;
        for (String s : text.split(",", -1)) list.add(s.trim());
        return list;
    }
}
