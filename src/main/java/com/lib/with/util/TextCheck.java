package com.lib.with.util;

/**
 * True when the text holds more than blanks.
 */
public class TextCheck {
    public static boolean hasText(String text) {
        return text != null && text.trim().length() > 0;
    }
}
