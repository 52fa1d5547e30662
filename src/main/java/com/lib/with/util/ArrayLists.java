package com.lib.with.util;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * An array as a new mutable list.
 */
public class ArrayLists {
    private final String[] items;

    private ArrayLists(String[] items) {
        this.items = items;
    }

    public static ArrayLists fromArray(String[] items) {
        return new ArrayLists(items);
    }

    public ArrayList<String> toList() {
        // Copies into a new ArrayList, since Arrays.asList alone is a fixed-size view on the
        // array; later changes to the list and to the array stay apart.
        return new ArrayList<>(Arrays.asList(items));
    }
}
