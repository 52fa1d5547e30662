/*
 * Walks the text by code point, so characters beyond the basic plane stay whole, and skips every
 * character Java counts as white space.
 */
package com.lib.with.ctil;

import java.util.ArrayList;

public class TextSplitter {
    private final String text;

    private TextSplitter(String text) {
        this.text = text;
    }

    public static TextSplitter from(String text) {
        return new TextSplitter(text);
    }

    /**
     * The text's characters, one string each, leaving out white space: "사과 나무" gives 사, 과, 나,
     * 무.
     */
    public ArrayList<String> split() {
        ArrayList<String> chars = new ArrayList<>();
        // A null text gives an empty list.
        if (text == null) return chars;
        text.codePoints().filter(c -> !Character.isWhitespace(c))
                .forEach(c -> chars.add(new String(Character.toChars(c))));
        return chars;
    }
}
