/*
 * Pairs a width with a value: of() and parse() fill both, format() pads through NumberPadder and
 * getValue() returns the number.
 */
package com.lib.with.util;

/**
 * Record keys made from numbers: the number zero-padded to a fixed width, so keys sort in number
 * order (of(4, 7) gives "0007"), and the number read back from a key (0 from a key that holds
 * none, such as a word).
 */
public class CodeFormatter {
    private final int width;
    private final int value;

    private CodeFormatter(int width, int value) {
        this.width = width;
        this.value = value;
    }

    public static CodeFormatter of(int width, int value) {
        return new CodeFormatter(width, value);
    }

    public static CodeFormatter parse(String code) {
        // The width is the key's own length, so "0042" keeps width 4 and, read as 42, formats back
        // to "0042".
        return new CodeFormatter(code.length(), IntParser.of(code).value());
    }

    public String format() {
        return NumberPadder.digits(width).format(value);
    }

    public int getValue() {
        return value;
    }
}
