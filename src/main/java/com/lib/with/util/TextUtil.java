package com.lib.with.util;

/**
 * Checks on texts.
 */
public class TextUtil {

    private TextUtil() {
    }

    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }

    /**
     * True when the text holds more than blanks.
     */
    public static boolean hasText(String text) {
        return text != null && !text.trim().isEmpty();
    }
}
