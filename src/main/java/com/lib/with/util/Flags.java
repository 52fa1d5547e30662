package com.lib.with.util;

/**
 * True when an optional value (such as a link) is set, i.e. holds more than blanks.
 */
public class Flags {
    public static boolean isPresent(String value) {
        return value != null && value.trim().length() > 0;
    }
}
