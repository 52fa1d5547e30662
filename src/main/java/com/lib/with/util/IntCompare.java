package com.lib.with.util;

/**
 * Compares two numbers for sorting in ascending order: negative, zero or positive.
 */
public class IntCompare {
    private final int first;
    private final int second;

    private IntCompare(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public static IntCompare of(int first, int second) {
        return new IntCompare(first, second);
    }

    public int result() {
        return Integer.compare(first, second);
    }
}
