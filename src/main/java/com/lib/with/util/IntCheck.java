/*
 * Wraps one int; isAnyOf scans the given values with ==, e.g. of(3).isAnyOf(1, 3) is true, and no
 * values give false.
 */
package com.lib.with.util;

/**
 * Whether a number is one of the given values.
 */
public class IntCheck {
    private final int value;

    private IntCheck(int value) {
        this.value = value;
    }

    public static IntCheck of(int value) {
        return new IntCheck(value);
    }

    public boolean isAnyOf(int... values) {
        for (int v : values) {
            if (v == value) return true;
        }
        return false;
    }
}
