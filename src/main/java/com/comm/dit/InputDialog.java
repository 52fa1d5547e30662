/*
 * Builder wraps an AlertDialogBuilder on layout dia10_edit. setContent sets the title and message,
 * sets the hint once the views are built, and installs the input field with the yes button, whose
 * handler reads the field at press time. Both buttons go through report, which reaches the
 * listener only when one is set.
 */
package com.comm.dit;

import android.content.Context;

import com.lib.with.util.ResUtil;
import com.mcu.game.puzzle.quiz.free.R;
import com.wellerel.vtil.AlertDialogBuilder;

/**
 * Asks for one line of text: the yes button hands it over with option 1, the no button with
 * option 0.
 */
public class InputDialog {

    private InputDialog() {
    }

    public static Builder create(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        public interface OnInput {
            void onInput(int option, String text);
        }

        private final Context context;
        private final AlertDialogBuilder dialog;
        private OnInput listener;

        private Builder(Context context) {
            this.context = context;
            dialog = new AlertDialogBuilder(context, R.layout.dia10_edit);
        }

        public Builder setListener(OnInput listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The field starts with text (none when null) and shows hint while empty.
         */
        public Builder setContent(String title, String message, String yesText, String text, String hint) {
            dialog.setTitle(title).setMessage(message);
            // The hint is applied in onBuilt because the edit text is reached through the built
            // content, which is passed in only at that point.
            dialog.onBuilt(content -> {
                content.getEditText().setHint(hint);
                return null;
            });
            dialog.setInput(text != null ? text : "", yesText, content -> {
                report(1, content.getEditText().getText().toString());
                return null;
            }).setNegativeButton(ResUtil.getString(context, R.string.en15), () -> {
                // No hands over an empty string rather than the typed text, so option 0 never
                // carries input.
                report(0, "");
                return null;
            });
            return this;
        }

        private void report(int option, String text) {
            if (listener != null) listener.onInput(option, text);
        }

        public void show() {
            dialog.show();
        }
    }
}
