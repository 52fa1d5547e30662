package com.lib.with.ctil;

import java.util.ArrayList;

/**
 * Splits a word into its syllables; a Hangul character is one syllable, so this is the split
 * TextSplitter makes.
 */
public class Syllabifier {
    private final String word;

    private Syllabifier(String word) {
        this.word = word;
    }

    public static Syllabifier of(String word) {
        return new Syllabifier(word);
    }

    public ArrayList<String> getSyllList() {
        return TextSplitter.from(word).split();
    }
}
