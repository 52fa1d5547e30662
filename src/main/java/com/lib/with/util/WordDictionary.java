/*
 * Reads the whole word resource once, on the first instance() call, and keeps it in file order.
 * lookup recomputes each word's key with TextAnalyzer on every call and wraps the hits in a Words
 * holder.
 */
package com.lib.with.util;

import com.lib.with.ctil.TextAnalyzer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.stream.Collectors;

/**
 * The app's word list (words.txt, one word a line), looked up by a word's key: its initial
 * consonants, as TextAnalyzer reads them.
 */
public class WordDictionary {
    private static WordDictionary instance;
    private final ArrayList<String> words;

    private WordDictionary() {
        // Read as UTF-8, one entry per line; a missing resource makes getResourceAsStream return
        // null and construction fail.
        words = new BufferedReader(new InputStreamReader(WordDictionary.class.getResourceAsStream("/words.txt"),
                StandardCharsets.UTF_8)).lines().collect(Collectors.toCollection(ArrayList::new));
    }

    public static WordDictionary instance() {
        if (instance == null) instance = new WordDictionary();
        return instance;
    }

    public ArrayList<String> getWords() {
        // The live list, so a caller that changes it changes later lookups too.
        return words;
    }

    /** The words whose key is the given one, in the list's order. */
    public Words lookup(String key) {
        ArrayList<String> found = new ArrayList<>();
        for (String word : words) {
            // A full scan per lookup, comparing each word's computed key with the given one
            // exactly.
            if (TextAnalyzer.of(word).result().equals(key)) found.add(word);
        }
        return new Words(found);
    }

    public static class Words {
        private final ArrayList<String> strList;

        Words(ArrayList<String> strList) {
            this.strList = strList;
        }

        public ArrayList<String> getStrList() {
            return strList;
        }
    }
}
