/*
 * Concatenates the terms in list order with nothing between them; an empty list gives "" and a
 * null term becomes "null".
 */
package com.lib.with.ctil;

import java.util.List;

/**
 * Joins terms back to back, e.g. [사, 과] gives "사과".
 */
public class TermJoiner {
    private final List<String> terms;

    private TermJoiner(List<String> terms) {
        this.terms = terms;
    }

    public static TermJoiner of(List<String> terms) {
        return new TermJoiner(terms);
    }

    public String join() {
        return String.join("", terms);
    }
}
