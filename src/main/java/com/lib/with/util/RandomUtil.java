/*
 * roll takes max before min; when min is not below max it returns max without calling
 * AnimFactory.between.
 */
package com.lib.with.util;

/**
 * Random rolls.
 */
public class RandomUtil {
    private static final RandomUtil INSTANCE = new RandomUtil();

    public static RandomUtil get() {
        return INSTANCE;
    }

    /** A roll from min to max, both included; a min above max gives max. */
    public int roll(int max, int min) {
        if (min >= max) return max;
        return AnimFactory.getInstance().between(min, max);
    }
}
