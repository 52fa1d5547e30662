package com.lib.with.util;

/**
 * A player's level from 0 to 10 by the share of correct answers, e.g. 7 right of 10 gives 7.
 * No attempts give 0.
 */
public class LevelCalculator {
    private static final LevelCalculator INSTANCE = new LevelCalculator();

    public static LevelCalculator getInstance() {
        return INSTANCE;
    }

    public int calcLevel(int attend, int correct) {
        if (attend <= 0) return 0;
        return Math.min(10, correct * 10 / attend);
    }
}
