/*
 * The constructor sums stars times votes over the parsed counts, and average() divides that sum by
 * the vote total; reset() zeroes both sums.
 */
package com.lib.with.ctil;

import java.util.Map;

/**
 * Star ratings kept in record data as counts per star (DataBuilder text), e.g. "5=3,4=1" is three
 * 5-star votes and one 4-star vote.
 */
public class RatingMath {
    private int votes;
    private long stars;

    private RatingMath(String data) {
        for (Map.Entry<String, Integer> e : DataBuilder.parse(data).entrySet()) {
            try {
                // The key is parsed before either sum changes, so a non-numeric key adds neither
                // stars nor votes; the long cast keeps the product from overflowing int.
                stars += (long) Integer.parseInt(e.getKey().trim()) * e.getValue();
                votes += e.getValue();
            } catch (NumberFormatException ex) {
                // only star indices count as votes
            }
        }
    }

    public static RatingMath of(String data) {
        return new RatingMath(data);
    }

    /**
     * The mean star count, 0 with no votes: "5=3,4=1" gives 4.75.
     */
    public double average() {
        return votes == 0 ? 0 : (double) stars / votes;
    }

    public int count() {
        return votes;
    }

    /**
     * Drops the votes read in, so average() gives 0.
     */
    public void reset() {
        votes = 0;
        stars = 0;
    }
}
