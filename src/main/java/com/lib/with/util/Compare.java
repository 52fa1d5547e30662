/*
 * Wraps two numbers and reports their order through Integer.compare.
 */
package com.lib.with.util;

/**
 * Compares two numbers for sorting in ascending order: negative, zero or positive.
 */
public class Compare {
    private final int first;
    private final int second;

    private Compare(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public static Compare of(int first, int second) {
        return new Compare(first, second);
    }

    public int result() {
        // Integer.compare gives the sign without subtracting, so Integer.MIN_VALUE against 1 stays
        // negative where first - second would wrap to a positive number.
        return Integer.compare(first, second);
    }
}
