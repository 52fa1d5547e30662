/*
 * Reads one UTF-16 char of a string, so half of a surrogate pair comes back alone, and an index
 * outside the text throws.
 */
package com.lib.with.ctil;

public class TextChars {
    private final String text;

    private TextChars(String text) {
        this.text = text;
    }

    public static TextChars of(String text) {
        return new TextChars(text);
    }

    /**
     * The character at index as a one-character string.
     */
    public String at(int index) {
        return String.valueOf(text.charAt(index));
    }
}
