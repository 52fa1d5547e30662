/*
 * The int overload widens to long so both share one format; Locale.US keeps commas on any device,
 * and -1200 gives "-1,200".
 */
package com.lib.with.util;

import java.util.Locale;

/**
 * An amount (or any whole number) with thousands separators, e.g. 12500 gives "12,500".
 */
public class MoneyFormat {
    public static String won(int amount) {
        return won((long) amount);
    }

    public static String won(long amount) {
        return String.format(Locale.US, "%,d", amount);
    }
}
