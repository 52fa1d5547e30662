/*
 * One shared Random serves every caller through getInstance(), and each method turns a range into
 * a draw from it.
 */
package com.lib.with.util;

import java.util.Random;

/**
 * Random values for animations and draws.
 */
public class AnimFactory {
    private static final AnimFactory INSTANCE = new AnimFactory();
    private final Random random = new Random();

    public static AnimFactory getInstance() {
        return INSTANCE;
    }

    /** From 0 to bound - 1. */
    public int nextInt(int bound) {
        // bound must be positive, or Random throws IllegalArgumentException; oneIn(n) and the
        // range methods carry the same rule for their spans.
        return random.nextInt(bound);
    }

    /** From min to max - 1. */
    public int nextInt(int min, int max) {
        return min + random.nextInt(max - min);
    }

    /** From min to max, both included. */
    public int between(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }

    /** From min up to (not including) max. */
    public double nextDouble(double min, double max) {
        return min + random.nextDouble() * (max - min);
    }

    /** True once in n times on average. */
    public boolean oneIn(int n) {
        return random.nextInt(n) == 0;
    }

    /**
     * The mean of count draws from min up to max, so values gather towards the middle of the
     * range.
     */
    public int nextSpread(int min, int max, int count) {
        double sum = 0;
        for (int i = 0; i < count; i++) sum += nextDouble(min, max);
        // The mean is truncated toward zero: nextSpread(0, 10, 2) with draws 3.0 and 8.0 gives
        // 5.5, then 5.
        return (int) (sum / count);
    }
}
