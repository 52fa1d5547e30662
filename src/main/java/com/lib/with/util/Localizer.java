package com.lib.with.util;

/**
 * Marks a literal text of the code; it is shown as written, as the app holds no translations.
 */
public class Localizer {
    public static String with(String text) {
        return text;
    }

    public static String translate(String text) {
        return text;
    }
}
