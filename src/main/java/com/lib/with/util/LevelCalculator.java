/*
 * One shared instance; calcLevel uses integer division, so 2 right of 3 gives 66, and more correct
 * answers than attempts is capped at 100.
 */
package com.lib.with.util;

/**
 * The share of correct answers in percent (the 1대100 quiz shows it as its 정답률), e.g. 7 right
 * of 10 gives 70. No attempts give 0.
 */
public class LevelCalculator {
    private static final LevelCalculator INSTANCE = new LevelCalculator();

    public static LevelCalculator getInstance() {
        return INSTANCE;
    }

    public int calcLevel(int attend, int correct) {
        if (attend <= 0) return 0;
        return Math.min(100, correct * 100 / attend);
    }
}
