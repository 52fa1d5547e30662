/*
 * Holds one int and formats it through MoneyFormat.won, so counts get the same US-style comma
 * grouping as money amounts.
 */
package com.lib.with.util;

/**
 * A count with thousands separators, e.g. 1200 gives "1,200".
 */
public class CountFormat {
    private final int count;

    private CountFormat(int count) {
        this.count = count;
    }

    public static CountFormat of(int count) {
        return new CountFormat(count);
    }

    public String text() {
        return MoneyFormat.won(count);
    }
}
