/*
 * One shared instance draws each character uniformly from the 62 letters and digits with a single
 * Random, so length 0 gives "".
 */
package com.lib.with.util;

import java.util.Random;

/**
 * Random strings of letters and digits.
 */
public class RandomText {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final RandomText INSTANCE = new RandomText();
    private final Random random = new Random();

    public static RandomText getInstance() {
        return INSTANCE;
    }

    public String next(int length) {
        // A negative length fails here, as StringBuilder rejects a negative capacity.
        StringBuilder text = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            text.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return text.toString();
    }
}
