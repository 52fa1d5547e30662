package com.lib.with.util;

import java.util.ArrayList;

/**
 * A copy of a list.
 */
public class ListUtil {
    private final ArrayList<Integer> list;

    private ListUtil(ArrayList<Integer> list) {
        this.list = list;
    }

    public static ListUtil of(ArrayList<Integer> list) {
        return new ListUtil(list);
    }

    public ArrayList<Integer> toList() {
        return new ArrayList<>(list);
    }
}
