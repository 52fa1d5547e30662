/*
 * Both dialog kinds are built and shown inside their constructors, so they appear as soon as
 * confirm or message returns. The chained setters then store a callback in a field that the
 * button's listener reads only when pressed, which is why setting it after showing still takes
 * effect.
 */
package com.lib.with.vtil;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows a yes/no question or a message at once; the button's action is set afterwards.
 */
public class Dialogs {

    private Dialogs() {
    }

    public static ConfirmDialog confirm(Context context, String title, String message) {
        return new ConfirmDialog(context, title, message);
    }

    public static MessageDialog message(Context context, String title, String message) {
        return new MessageDialog(context, title, message);
    }

    public static class ConfirmDialog {
        private OnYes onYes;

        private ConfirmDialog(Context context, String title, String message) {
            // Cancel has no listener, so it only closes the dialog; OK runs onYes when one was
            // set.
            new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                    .setPositiveButton(android.R.string.ok, (d, w) -> { if (onYes != null) onYes.onYes(); })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }

        public ConfirmDialog setOnYes(OnYes onYes) {
            this.onYes = onYes;
            return this;
        }

        public interface OnYes {
            void onYes();
        }
    }

    public static class MessageDialog {
        private final AlertDialog dialog;
        private OnOk onOk;

        private MessageDialog(Context context, String title, String message) {
            dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                    .setPositiveButton(android.R.string.ok, (d, w) -> { if (onOk != null) onOk.onOk(); })
                    .show();
        }

        public MessageDialog setCancelable(boolean cancelable) {
            // Applied to the dialog already on screen, so it governs back presses and outside taps
            // from then on.
            dialog.setCancelable(cancelable);
            return this;
        }

        public MessageDialog setOnOk(OnOk onOk) {
            this.onOk = onOk;
            return this;
        }

        public interface OnOk {
            void onOk();
        }
    }
}
