package com.lib.with.util;

/**
 * Whether a number is one of the given values.
 */
public class NumberMatcher {
    private final int value;

    private NumberMatcher(int value) {
        this.value = value;
    }

    public static NumberMatcher of(int value) {
        return new NumberMatcher(value);
    }

    public boolean isAnyOf(int... values) {
        for (int v : values) {
            if (v == value) return true;
        }
        return false;
    }
}
