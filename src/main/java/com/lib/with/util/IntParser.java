/*
 * Wraps the text; value trims it and parses it with Integer.parseInt: null gives 0, " 12 " gives
 * 12, and "1.5" or a number beyond int range gives 0 through the caught NumberFormatException.
 */
package com.lib.with.util;

/**
 * Reads a whole number from text such as "07"; text that holds no number reads as 0.
 */
public class IntParser {
    private final String text;

    private IntParser(String text) {
        this.text = text;
    }

    public static IntParser of(String text) {
        return new IntParser(text);
    }

    public int value() {
        if (text == null) return 0;
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
