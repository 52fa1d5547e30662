/*
 * get returns a new checker; isPro tests the package name it is given, so "com.x.free" gives false
 * and "com.x.freebie" gives true.
 */
package com.lib.with.util;

import android.content.Context;

/**
 * Tells the pro edition of an app from its free edition, which is the app built under a package
 * whose name ends in ".free".
 */
public class ProChecker {

    public static ProChecker get(Context context) {
        return new ProChecker();
    }

    private ProChecker() {
    }

    public boolean isPro(Context context) {
        return !context.getPackageName().endsWith(".free");
    }
}
