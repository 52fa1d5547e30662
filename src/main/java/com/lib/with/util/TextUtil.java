package com.lib.with.util;

/**
 * Checks on texts.
 */
public class TextUtil {
    /** True for a text with something other than spaces in it. */
    public static boolean hasText(String text) {
        return text != null && !text.trim().isEmpty();
    }
}
