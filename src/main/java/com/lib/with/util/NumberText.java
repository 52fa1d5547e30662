package com.lib.with.util;

import java.text.NumberFormat;

/**
 * Numbers as shown to the user.
 */
public class NumberText {
    /** With grouping separators: 12345 gives "12,345". */
    public static String format(int number) {
        return NumberFormat.getIntegerInstance().format(number);
    }
}
