/*
 * Both the instance and the static format use NumberFormat.getIntegerInstance, so the separator
 * follows the device's default locale, unlike MoneyFormat's fixed US commas.
 */
package com.lib.with.util;

import java.text.NumberFormat;

/**
 * Numbers as shown to the user.
 */
public class NumberText {
    private final int number;

    private NumberText(int number) {
        this.number = number;
    }

    public static NumberText of(int number) {
        return new NumberText(number);
    }

    public String format() {
        return format(number);
    }

    /** With grouping separators: 12345 gives "12,345". */
    public static String format(int number) {
        return NumberFormat.getIntegerInstance().format(number);
    }
}
