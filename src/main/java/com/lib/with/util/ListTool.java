package com.lib.with.util;

import java.util.ArrayList;

/**
 * Compares and copies lists of words.
 */
public class ListTool {
    private final ArrayList<String> list;

    private ListTool(ArrayList<String> list) {
        this.list = list;
    }

    public static ListTool wrap(ArrayList<String> list) {
        return new ListTool(list);
    }

    /** True when the other list holds the same words in the same order. */
    public boolean matches(ArrayList<String> other) {
        return list.equals(other);
    }

    /** A copy of the words. */
    public ArrayList<String> values() {
        return new ArrayList<>(list);
    }
}
