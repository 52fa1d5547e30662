package com.lib.with.util;

/**
 * Percent rates, such as correct answers out of attempts.
 */
public class RateCalculator {
    private static final RateCalculator INSTANCE = new RateCalculator();

    public static RateCalculator getInstance() {
        return INSTANCE;
    }

    /**
     * part as a whole percent of total, e.g. percent(8, 2) gives 25; no attempts give 0.
     */
    public int percent(int total, int part) {
        return (int) (part * 100.0 / total);
    }
}
