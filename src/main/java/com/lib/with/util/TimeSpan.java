/*
 * Parses both texts with the shared format and keeps their difference in milliseconds for
 * seconds() to read.
 */
package com.lib.with.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * The time between two time texts in the form "yyyy-MM-dd HH:mm:ss" (as AppConfig's
 * currentTime gives them). A text that cannot be read counts as no time passed.
 */
public class TimeSpan {
    private final long millis;

    private TimeSpan(long millis) {
        this.millis = millis;
    }

    public static TimeSpan between(String start, String end) {
        SimpleDateFormat format = AppConfig.format();
        try {
            // End minus start, so an end before the start gives a negative span; 10:00:00 to
            // 10:01:30 on one day gives 90000.
            return new TimeSpan(format.parse(end).getTime() - format.parse(start).getTime());
        } catch (ParseException e) {
            return new TimeSpan(0);
        }
    }

    public long seconds() {
        // Integer division truncates toward zero: 1999 ms gives 1.
        return millis / 1000;
    }
}
