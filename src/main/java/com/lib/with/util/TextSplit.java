/*
 * Wraps a text and cuts it into the pieces between separators, searching left to right with
 * indexOf.
 */
package com.lib.with.util;

import java.util.ArrayList;

/**
 * Splits text at every occurrence of a separator, keeping empty parts, e.g. "3p2" split at "p"
 * gives "3" and "2".
 */
public class TextSplit {
    private final String text;

    private TextSplit(String text) {
        this.text = text;
    }

    public static TextSplit of(String text) {
        return new TextSplit(text);
    }

    public ArrayList<String> split(String separator) {
        ArrayList<String> parts = new ArrayList<>();
        int from = 0;
        int at;
        // Each match ends one part and moves the search past the separator, so "a,,b" split at ","
        // gives "a", "", "b".
        while ((at = text.indexOf(separator, from)) >= 0) {
            parts.add(text.substring(from, at));
            from = at + separator.length();
        }
        // The rest is always added: a text without the separator gives itself, and a trailing
        // separator gives a final empty part.
        parts.add(text.substring(from));
        return parts;
    }
}
