package com.lib.with.util;

/**
 * Percent shares used for the ranking bars.
 */
public class Ratio {
    private static final Ratio INSTANCE = new Ratio();

    public static Ratio get() {
        return INSTANCE;
    }

    /** value as a whole percent of total, e.g. percent(200, 50) gives 25. */
    public int percent(int total, int value) {
        return (int) (value * 100.0 / total);
    }

    /** The given percent of whole, e.g. partOf(300, 50) gives 150. */
    public int partOf(int whole, int percent) {
        return (int) (whole * percent / 100.0);
    }
}
