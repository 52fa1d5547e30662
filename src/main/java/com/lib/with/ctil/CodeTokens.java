/*
 * Splits a level code on commas into a fresh list of trimmed, non-blank tokens each time toList is
 * called.
 */
package com.lib.with.ctil;

import java.util.ArrayList;

/**
 * Splits a level code into its comma-separated tokens, e.g. "0,-1,sp34,t34t51".
 */
public class CodeTokens {
    private final String code;

    private CodeTokens(String code) {
        this.code = code;
    }

    public static CodeTokens of(String code) {
        return new CodeTokens(code);
    }

    /**
     * A new list of the trimmed tokens; blank ones are dropped, so a null or blank code gives an
     * empty list.
     */
    public ArrayList<String> toList() {
        ArrayList<String> tokens = new ArrayList<>();
        if (code == null) return tokens;
        for (String token : code.split(",")) {
            // The example code gives "0", "-1", "sp34" and "t34t51"; " a, ,b" gives "a" and "b".
            if (!token.trim().isEmpty()) tokens.add(token.trim());
        }
        return tokens;
    }
}
