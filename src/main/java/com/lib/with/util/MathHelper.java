/*
 * One shared stateless instance; both methods compute in double and truncate toward zero on the
 * cast to int.
 */
package com.lib.with.util;

/**
 * Percent arithmetic shared by the score and gold code.
 */
public class MathHelper {
    private static final MathHelper INSTANCE = new MathHelper();

    public static MathHelper getInstance() {
        return INSTANCE;
    }

    /**
     * part as a whole percent of total, e.g. percent(200, 50) gives 25. A total of 0 gives 0 for
     * a part of 0.
     */
    public int percent(int total, int part) {
        // percent(3, 1) is 33.33 in double, returned as 33.
        return (int) (part * 100.0 / total);
    }

    /** The given percent of whole, e.g. partOf(300, 50) gives 150. */
    public int partOf(int whole, int percent) {
        // Truncation example: partOf(5, 50) is 2.5, returned as 2.
        return (int) (whole * percent / 100.0);
    }
}
