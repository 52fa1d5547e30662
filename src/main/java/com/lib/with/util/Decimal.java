/*
 * Wraps a double and rounds it through BigDecimal.valueOf, which reads the double's decimal text,
 * so 2.45 rounds as written rather than as its binary value.
 */
package com.lib.with.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounds a number half up to a count of decimal places, e.g. of(2.45).round(1) gives 2.5.
 */
public class Decimal {
    private final double value;

    private Decimal(double value) {
        this.value = value;
    }

    public static Decimal of(double value) {
        return new Decimal(value);
    }

    public double round(int places) {
        // Negative places round left of the point, e.g. of(1250).round(-2) gives 1300; HALF_UP
        // rounds halves away from zero, so -2.45 gives -2.5.
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }
}
