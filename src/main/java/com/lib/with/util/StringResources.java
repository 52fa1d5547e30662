package com.lib.with.util;

/**
 * Marks a literal text of the code; it is shown as written.
 */
public class StringResources {
    public static String with(String text) {
        return text;
    }
}
