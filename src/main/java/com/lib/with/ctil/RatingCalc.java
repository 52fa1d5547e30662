package com.lib.with.ctil;

/**
 * The mean of star ratings kept as counts per star, worked out as RatingMath does.
 */
public class RatingCalc {
    private RatingMath rating;

    private RatingCalc(String data) {
        rating = RatingMath.of(data);
    }

    public static RatingCalc of(String data) {
        return new RatingCalc(data);
    }

    public double average() {
        return rating.average();
    }

    /**
     * Drops the votes read in, so average() gives 0.
     */
    public void reset() {
        rating = RatingMath.of(null);
    }
}
