package com.lib.with.util;

import java.util.Random;

/**
 * Random numbers.
 */
public class RandomValues {
    private static final RandomValues INSTANCE = new RandomValues();
    private final Random random = new Random();

    public static RandomValues get() {
        return INSTANCE;
    }

    /** From min up to (not including) max. */
    public double between(double min, double max) {
        return min + random.nextDouble() * (max - min);
    }
}
