/*
 * Every check reads the current locale from the context's configuration, so isKorean, choose and
 * getPrice follow the device language at the time of each call.
 */
package com.lib.with.util;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * The device language, and texts that differ for Korean and other users (prices in won or in
 * dollars).
 */
public class LocaleChecker {
    private final Context context;

    private LocaleChecker(Context context) {
        this.context = context;
    }

    public static LocaleChecker getInstance(Context context) {
        return new LocaleChecker(context);
    }

    private Locale locale() {
        // From Android N the configuration holds a list of locales and the first is the preferred
        // one; older versions have only the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0);
        }
        return context.getResources().getConfiguration().locale;
    }

    public boolean isKorean() {
        return "ko".equals(locale().getLanguage());
    }

    /** The language's name, e.g. "English". */
    public String getDisplayLanguage() {
        return locale().getDisplayLanguage();
    }

    /** The first text for Korean users, the second for others. */
    public String choose(String korean, String other) {
        return isKorean() ? korean : other;
    }

    /** A price in won for Korean users, in dollars for others, e.g. "₩2,990" or "$3". */
    public String getPrice(int won, int dollars) {
        // Locale.US keeps ASCII digits in the dollar text, and MoneyFormat groups the won amount
        // with commas.
        return isKorean() ? "₩" + MoneyFormat.won(won) : String.format(Locale.US, "$%d", dollars);
    }
}
