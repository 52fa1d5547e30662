/*
 * Holds the list by reference, so join() writes its entries as they stand when called; the two
 * factories differ only in the element type they accept.
 */
package com.lib.with.ctil;

import java.util.List;

/**
 * Joins list entries with commas, e.g. [3, 1, 4] gives "3,1,4".
 */
public class ListJoiner {
    private final List<?> items;

    private ListJoiner(List<?> items) {
        this.items = items;
    }

    public static ListJoiner ofStrings(List<String> items) {
        return new ListJoiner(items);
    }

    public static ListJoiner ofInts(List<Integer> items) {
        return new ListJoiner(items);
    }

    public String join() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) sb.append(',');
            // Entries go through StringBuilder.append(Object), so a null entry is written as
            // "null" and an empty list gives "".
            sb.append(items.get(i));
        }
        return sb.toString();
    }
}
