/*
 * getVersionCode() asks the package manager for this package's own info and reads the version
 * field that the device's API level offers.
 */
package com.lib.with.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The installed app's version.
 */
public class AppInfo {
    private final Context context;

    private AppInfo(Context context) {
        this.context = context;
    }

    public static AppInfo of(Context context) {
        return new AppInfo(context);
    }

    /** The manifest's versionCode; 0 if the package cannot be read. */
    public int getVersionCode() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // On Android P and later the long code is cast to int, which keeps only its low 32
            // bits.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? (int) info.getLongVersionCode() : info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
