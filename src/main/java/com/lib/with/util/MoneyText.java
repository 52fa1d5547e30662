package com.lib.with.util;

import java.util.Locale;

/**
 * An amount with thousands separators, e.g. 12500 gives "12,500".
 */
public class MoneyText {
    private final int amount;

    private MoneyText(int amount) {
        this.amount = amount;
    }

    public static MoneyText of(int amount) {
        return new MoneyText(amount);
    }

    public String text() {
        return String.format(Locale.US, "%,d", amount);
    }
}
