/*
 * Decides once, when parsed, whether "<b>" appears anywhere in the label text; a null text is
 * never bold.
 */
package com.lib.with.ctil;

/**
 * Reads the simple markup of a label: "<b>" marks it bold.
 */
public class Markup {
    private final boolean bold;

    private Markup(String text) {
        bold = text != null && text.contains("<b>");
    }

    public static Markup parse(String text) {
        return new Markup(text);
    }

    public boolean isBold() {
        return bold;
    }
}
