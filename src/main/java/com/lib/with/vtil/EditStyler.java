/*
 * Holds the group's edit view, which may be null, and forwards focus, hint, input type and
 * editability changes to it.
 */
package com.lib.with.vtil;

import android.widget.EditText;

/**
 * Styles the edit part of a group. Every call does nothing when the part is absent.
 */
public class EditStyler {
    private final EditText edit;

    private EditStyler(EditText edit) {
        this.edit = edit;
    }

    public static EditStyler of(ViewHolders.ViewHolder holder) {
        return new EditStyler(holder.getEdit());
    }

    public void requestFocus() {
        if (edit != null) edit.requestFocus();
    }

    public void clearFocus() {
        if (edit != null) edit.clearFocus();
    }

    public void setHint(String hint) {
        if (edit != null) edit.setHint(hint);
    }

    public void setInputType(int inputType) {
        // The value is an InputType bit combination; it can also change the keyboard and how the
        // text is shown.
        if (edit != null) edit.setInputType(inputType);
    }

    public void setEditable(boolean editable) {
        if (edit == null) return;
        // Disabling alone would leave it focusable, so focus in both modes is switched together
        // with it, and all three come back on when editable is true.
        edit.setEnabled(editable);
        edit.setFocusable(editable);
        edit.setFocusableInTouchMode(editable);
    }
}
