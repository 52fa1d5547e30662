/*
 * Builder wraps an AlertDialogBuilder on layout dia08_yesno. setContent sets the title and message
 * and wires both buttons to report, so call it before show. setListener can come before or after,
 * because report reads the field only when a button is pressed.
 */
package com.comm.dit;

import android.content.Context;

import com.lib.with.util.ResUtil;
import com.mcu.game.puzzle.quiz.free.R;
import com.wellerel.vtil.AlertDialogBuilder;

/**
 * Asks yes or no: yes reports option 1, no option 0.
 */
public class ConfirmDialog {

    private ConfirmDialog() {
    }

    public static Builder create(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        public interface OnConfirm {
            void onConfirm(int option);
        }

        private final Context context;
        private final AlertDialogBuilder dialog;
        private OnConfirm listener;

        private Builder(Context context) {
            this.context = context;
            dialog = new AlertDialogBuilder(context, R.layout.dia08_yesno);
        }

        public Builder setListener(OnConfirm listener) {
            this.listener = listener;
            return this;
        }

        public Builder setContent(String title, String message) {
            dialog.setTitle(title).setMessage(message)
                    .setPositiveButton(ResUtil.getString(context, R.string.en6), content -> {
                        report(1);
                        return null;
                    }).setNegativeButton(ResUtil.getString(context, R.string.en7), () -> {
                        report(0);
                        return null;
                    });
            return this;
        }

        private void report(int option) {
            // Without a listener, the press is dropped silently.
            if (listener != null) listener.onConfirm(option);
        }

        public void show() {
            dialog.show();
        }
    }
}
