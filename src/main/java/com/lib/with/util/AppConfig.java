package com.lib.with.util;

import android.app.Application;
import android.content.pm.PackageManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's settings (get), and times written as "yyyy-MM-dd HH:mm:ss" (now, of).
 */
public class AppConfig {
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
            return new AppConfig(text == null ? null : format().format(format().parse(text)));
        } catch (ParseException e) {
            return new AppConfig(text);
        }
    }

    private static SimpleDateFormat format() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    }

    public String toText() {
        return text;
    }

    /**
     * The versionName of the running app's manifest, or "" when it cannot be read.
     */
    public String getVersionName() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }
}
