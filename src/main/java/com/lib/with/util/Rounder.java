package com.lib.with.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounds a number half up to a count of decimal places, e.g. of(2.5).round(0) gives 3.0.
 */
public class Rounder {
    private final double value;

    private Rounder(double value) {
        this.value = value;
    }

    public static Rounder of(double value) {
        return new Rounder(value);
    }

    public double round(int places) {
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }
}
