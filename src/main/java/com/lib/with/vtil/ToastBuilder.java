/*
 * Makes a short toast for the given text when the builder is made, and shows it when show is
 * called; the same object can be shown again.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.widget.Toast;

/**
 * A short toast.
 */
public class ToastBuilder {
    private final Toast toast;

    private ToastBuilder(Context context, String text) {
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static ToastBuilder make(Context context, String text) {
        return new ToastBuilder(context, text);
    }

    public void show() {
        toast.show();
    }
}
