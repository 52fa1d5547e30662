package com.lib.with.util;

import java.util.Random;

/**
 * Random rolls.
 */
public class RandomUtil {
    private static final RandomUtil INSTANCE = new RandomUtil();
    private final Random random = new Random();

    public static RandomUtil get() {
        return INSTANCE;
    }

    /** A roll from min to max, both included; a min above max gives max. */
    public int roll(int max, int min) {
        if (min >= max) return max;
        return min + random.nextInt(max - min + 1);
    }
}
