package com.lib.with.util;

/**
 * Reads a whole number from text such as "07"; text that holds no number reads as 0.
 */
public class NumParser {
    private final String text;

    private NumParser(String text) {
        this.text = text;
    }

    public static NumParser parse(String text) {
        return new NumParser(text);
    }

    public int intValue() {
        if (text == null) return 0;
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
