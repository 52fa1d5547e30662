package com.lib.with.util;

/**
 * Compares texts.
 */
public class TextMatcher {

    private TextMatcher() {
    }

    /**
     * True when text is not null and equals other.
     */
    public static boolean matches(String text, String other) {
        return text != null && text.equals(other);
    }
}
