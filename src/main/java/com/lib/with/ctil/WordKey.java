package com.lib.with.ctil;

/**
 * The key a word is looked up by: its initial consonants, as TextAnalyzer reads them, so 사과 and
 * 수건 share the key ㅅㄱ.
 */
public class WordKey {
    private final String word;

    private WordKey(String word) {
        this.word = word;
    }

    public static WordKey of(String word) {
        return new WordKey(word);
    }

    public String key() {
        return TextAnalyzer.of(word).result();
    }
}
