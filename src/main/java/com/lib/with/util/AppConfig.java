/*
 * An AppConfig holds one time text. get() gives a shared instance with no text for the settings
 * getters, while now() and of() make new instances written in the standard pattern. The date
 * getters parse that text again on each call through calendar(). The settings getters reach the
 * running Application by reflection.
 */
package com.lib.with.util;

import android.app.Application;
import android.content.pm.PackageManager;

import com.lib.media.MediaHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The app's settings (get), and times written as "yyyy-MM-dd HH:mm:ss" (now, of).
 */
public class AppConfig {
    /**
     * Created on the first get() and reused afterwards; its text is null.
     */
    private static AppConfig instance;
    private final String text;

    private AppConfig(String text) {
        this.text = text;
    }

    public static AppConfig get() {
        if (instance == null) instance = new AppConfig(null);
        return instance;
    }

    public static AppConfig now() {
        return new AppConfig(format().format(new Date()));
    }

    /**
     * A time given as text, written again in the standard form; other text stays as it is.
     */
    public static AppConfig of(String text) {
        try {
            // Parsing and writing again brings the text to the standard form, so a one-digit month
            // or hour comes back with two digits; null stays null.
            return new AppConfig(text == null ? null : format().format(format().parse(text)));
        } catch (ParseException e) {
            return new AppConfig(text);
        }
    }

    /**
     * The given hour of a day; month runs from 1 to 12.
     */
    public static AppConfig of(int year, int month, int day, int hour) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes every field first, so minutes, seconds and milliseconds are 0 rather than
        // those of the current time; Calendar counts months from 0, hence month - 1.
        c.clear();
        c.set(year, month - 1, day, hour, 0, 0);
        return new AppConfig(format().format(c.getTime()));
    }

    static SimpleDateFormat format() {
        // A new formatter on each call, since SimpleDateFormat keeps parse state and must not be
        // shared between threads; Locale.US keeps the digits the same on every device.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    }

    public String toText() {
        return text;
    }

    public String currentTime() {
        // Ignores this instance's text and reads the clock.
        return now().toText();
    }

    /**
     * The key of the records shared by the players of one language: the language, e.g. "ko".
     */
    public String getUserKey() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * The time read from the text, which may also be a date alone ("yyyy-MM-dd").
     */
    private Calendar calendar() {
        Calendar c = Calendar.getInstance();
        try {
            // Tries the full pattern first and then the date alone, which gives midnight; text
            // that fits neither throws IllegalArgumentException carrying the text.
            c.setTime(format().parse(text));
        } catch (ParseException e) {
            try {
                c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(text));
            } catch (ParseException e2) {
                throw new IllegalArgumentException(text, e2);
            }
        }
        return c;
    }

    private String text(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(calendar().getTime());
    }

    public int getYear() {
        return calendar().get(Calendar.YEAR);
    }

    /** From 1 to 12. */
    public int getMonth() {
        return calendar().get(Calendar.MONTH) + 1;
    }

    /** The period texts records are kept under: "2025", "2025-03", "2025-W11", "2025-03-14". */
    public String getYearText() {
        return text("yyyy");
    }

    public String getMonthText() {
        return text("yyyy-MM");
    }

    public String getWeekText() {
        Calendar c = calendar();
        // The week number follows the default locale's week rules, and getWeekYear() files a
        // late-December week that belongs to the next year under that next year.
        return String.format(Locale.US, "%d-W%02d", c.getWeekYear(), c.get(Calendar.WEEK_OF_YEAR));
    }

    public String getDateText() {
        return text("yyyy-MM-dd");
    }

    /** The time as a stamp, e.g. "20250314093005". */
    public String getStampText() {
        return text("yyyyMMddHHmmss");
    }

    /** The time the given number of days earlier, as text. */
    public String getShiftedText(int days) {
        Calendar c = calendar();
        // A negative count moves the time forward.
        c.add(Calendar.DAY_OF_MONTH, -days);
        return format().format(c.getTime());
    }

    /**
     * The versionName of the running app's manifest, or "" when it cannot be read.
     */
    public String getVersionName() {
        try {
            Application app = application();
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }

    /**
     * This install's key (MediaHelper), which marks the records this player writes.
     */
    public String getUserId() {
        return MediaHelper.getInstance(application()).getCurrentKey();
    }

    private static Application application() {
        try {
            // currentApplication() on ActivityThread is a hidden framework method, so it is
            // reached by reflection; any reflective failure becomes IllegalStateException.
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
