package com.lib.with.ctil;

/**
 * Reads entries of a comma-separated list by position, as CsvList does.
 */
public class TokenList {
    private final CsvList list;

    private TokenList(String text) {
        list = CsvList.of(text);
    }

    public static TokenList of(String text) {
        return new TokenList(text);
    }

    public String getStr(int index) {
        return list.get(index);
    }
}
