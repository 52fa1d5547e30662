/*
 * getInstance wraps a context, and focus uses it to get the system InputMethodManager for the
 * field it has just focused.
 */
package com.lib.with.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The soft keyboard.
 */
public class InputHelper {
    private final Context context;

    private InputHelper(Context context) {
        this.context = context;
    }

    public static InputHelper getInstance(Context context) {
        return new InputHelper(context);
    }

    /** Focuses the field and shows the keyboard for it. */
    public void focus(EditText edit) {
        if (edit == null) return;
        // Focus is requested first so the keyboard opens for this field; a null field returns
        // before the system service is fetched.
        edit.requestFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
    }
}
