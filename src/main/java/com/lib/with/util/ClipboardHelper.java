/*
 * copy() takes the clipboard service from the stored context and sets a plain-text clip, labelled
 * "text", holding the field's current text.
 */
package com.lib.with.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;

/**
 * Copies an edit field's text to the clipboard.
 */
public class ClipboardHelper {
    private final Context context;

    private ClipboardHelper(Context context) {
        this.context = context;
    }

    public static ClipboardHelper from(Context context) {
        return new ClipboardHelper(context);
    }

    public void copy(EditText field) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The new clip replaces whatever the primary clipboard held before.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", field.getText()));
    }
}
