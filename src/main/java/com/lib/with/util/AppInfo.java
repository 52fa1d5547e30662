package com.lib.with.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's package facts.
 */
public class AppInfo {
    private final Context context;

    private AppInfo(Context context) {
        this.context = context;
    }

    public static AppInfo of(Context context) {
        return new AppInfo(context);
    }

    public int getVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
