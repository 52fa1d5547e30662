/*
 * Wraps a list without copying it; matches uses ArrayList.equals, so order and each element's
 * equals count, and a null other gives false.
 */
package com.lib.with.util;

import java.util.ArrayList;

/**
 * Compares and copies lists, such as lists of words.
 */
public class ListTool<T> {
    private final ArrayList<T> list;

    private ListTool(ArrayList<T> list) {
        this.list = list;
    }

    public static <T> ListTool<T> wrap(ArrayList<T> list) {
        return new ListTool<>(list);
    }

    /** True when the other list holds the same entries in the same order. */
    public boolean matches(ArrayList<T> other) {
        return list.equals(other);
    }

    /** A copy of the entries. */
    public ArrayList<T> values() {
        // Shallow copy: the new list can change freely, but its entries are the same objects.
        return new ArrayList<>(list);
    }
}
