/*
 * digits fixes the width and format builds a "%0Nd" pattern from it; longer numbers are not cut,
 * so digits(2) formats 123 as "123".
 */
package com.lib.with.util;

import java.util.Locale;

/**
 * Pads a number with leading zeros to a fixed count of digits, e.g. digits(2) formats 3 as "03".
 */
public class NumberPadder {
    private final int digits;

    private NumberPadder(int digits) {
        this.digits = digits;
    }

    public static NumberPadder digits(int digits) {
        return new NumberPadder(digits);
    }

    public String format(int value) {
        return String.format(Locale.US, "%0" + digits + "d", value);
    }
}
