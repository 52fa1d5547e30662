/*
 * Joins the held list with single spaces when format() runs; an empty list gives "" and a null
 * word gives "null".
 */
package com.lib.with.ctil;

import java.util.List;

/**
 * Writes words as one line of text with a space between them.
 */
public class WordFormatter {
    private final List<String> words;

    private WordFormatter(List<String> words) {
        this.words = words;
    }

    public static WordFormatter forWords(List<String> words) {
        return new WordFormatter(words);
    }

    public String format() {
        return String.join(" ", words);
    }
}
