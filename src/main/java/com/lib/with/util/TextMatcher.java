package com.lib.with.util;

/**
 * Compares texts.
 */
public class TextMatcher {
    /** True when the first text is set and equals the second. */
    public static boolean matches(String text, String other) {
        return text != null && text.equals(other);
    }
}
