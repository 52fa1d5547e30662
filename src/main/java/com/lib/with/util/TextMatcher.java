/*
 * Null-tolerant string equality and containment checks, either on one text wrapped by of() or as
 * static helpers that the instance methods and the list search delegate to. A null text never
 * matches anything, not even a null other.
 */
package com.lib.with.util;

import java.util.List;

/**
 * Compares texts.
 */
public class TextMatcher {
    private final String text;

    private TextMatcher(String text) {
        this.text = text;
    }

    public static TextMatcher of(String text) {
        return new TextMatcher(text);
    }

    /** True when the text is set and holds the part. */
    public boolean contains(String part) {
        // A null part on a set text makes String.contains throw a NullPointerException.
        return text != null && text.contains(part);
    }

    /** True when the text is set and equals the other. */
    public boolean matches(String other) {
        return matches(text, other);
    }

    /** True when the first text is set and equals the second. */
    public static boolean matches(String text, String other) {
        return text != null && text.equals(other);
    }

    /** True when one of the list's texts equals the text. */
    public static boolean contains(List<String> list, String text) {
        // Scans in order and stops at the first equal item; null items never match, and an empty
        // list gives false.
        for (String item : list) {
            if (matches(item, text)) return true;
        }
        return false;
    }

    /** The same as matches(text, other), under the name the road icons and word relations call. */
    public static boolean same(String text, String other) {
        return matches(text, other);
    }
}
