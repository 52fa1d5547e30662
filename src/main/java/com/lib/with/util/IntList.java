/*
 * Wraps an int array; each list call boxes the values into a new ArrayList in order, keeping
 * duplicates, so changing that list leaves the array alone.
 */
package com.lib.with.util;

import java.util.ArrayList;

/**
 * Numbers as a mutable list.
 */
public class IntList {
    private final int[] values;

    private IntList(int[] values) {
        this.values = values;
    }

    public static IntList of(int... values) {
        return new IntList(values);
    }

    public ArrayList<Integer> list() {
        ArrayList<Integer> list = new ArrayList<>();
        for (int v : values) list.add(v);
        return list;
    }
}
