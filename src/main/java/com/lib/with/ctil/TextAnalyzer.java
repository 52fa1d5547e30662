/*
 * result() maps the stored text one UTF-16 char at a time through the syllable formula and looks
 * the consonant up in INITIALS.
 */
package com.lib.with.ctil;

/**
 * Reads the initial consonants (choseong) of Korean text, as the chosung quiz asks for them.
 */
public class TextAnalyzer {
    private static final String INITIALS = "ㄱㄲㄴㄷㄸㄹㅁㅂㅃㅅㅆㅇㅈㅉㅊㅋㅌㅍㅎ";
    private final String text;

    private TextAnalyzer(String text) {
        this.text = text;
    }

    public static TextAnalyzer of(String text) {
        return new TextAnalyzer(text);
    }

    /**
     * Each Hangul syllable becomes its initial consonant and any other character stays as it is:
     * "사과 2개" gives "ㅅㄱ 2ㄱ".
     */
    public String result() {
        StringBuilder sb = new StringBuilder();
        // Each initial covers 21 * 28 = 588 blocks: 사 is 0xC0AC, 0x14AC / 588 = 9, and
        // INITIALS.charAt(9) is ㅅ.
        for (char c : text.toCharArray()) {
            // a syllable block is 0xAC00 + (initial * 21 + vowel) * 28 + final
            sb.append(c >= 0xAC00 && c <= 0xD7A3 ? INITIALS.charAt((c - 0xAC00) / (21 * 28)) : c);
        }
        return sb.toString();
    }
}
