/*
 * Gives one lazily made instance that returns the platform default typeface and a public,
 * changeable alternate, SERIF until set. The context passed to getInstance is not used.
 */
package com.lib.media;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's fonts: the default one and an alternate.
 */
public class FontProvider {
    private static FontProvider instance;
    public Typeface alternate = Typeface.SERIF;

    public static FontProvider getInstance(Context context) {
        if (instance == null) {
            instance = new FontProvider();
        }
        return instance;
    }

    public Typeface getDefault() {
        return Typeface.DEFAULT;
    }
}
