/*
 * FeedbackDialogView builds an AlertDialogBuilder on layout dia10_edit but does not show it; the
 * caller shows what build returns. The message joins three string resources. The positive button
 * reads the text field and hands a mail intent to the system chooser. Both handlers report through
 * the listener only if one is set.
 */
package com.comm.dit;

import android.content.Context;
import android.content.Intent;

import com.lib.with.util.Mailer;
import com.lib.with.util.ResUtil;
import com.lib.with.util.TextUtil;
import com.mcu.game.puzzle.quiz.free.R;
import com.wellerel.vtil.AlertDialogBuilder;

/**
 * Asks for the user's opinion and mails what was written to the developer (result 1); cancel
 * reports 0, and an empty text sends nothing.
 */
public class FeedbackDialog {

    private FeedbackDialog() {
    }

    public static FeedbackDialogView create(Context context) {
        return new FeedbackDialogView(context);
    }

    public static class FeedbackDialogView {

        public interface ResultListener {
            void onResult(int action);
        }

        private final Context context;
        private ResultListener listener;

        private FeedbackDialogView(Context context) {
            this.context = context;
        }

        public FeedbackDialogView setListener(ResultListener listener) {
            this.listener = listener;
            return this;
        }

        public AlertDialogBuilder build() {
            return new AlertDialogBuilder(context, R.layout.dia10_edit)
                    .setTitle(ResUtil.getString(context, R.string.en13))
                    .setMessage(ResUtil.getString(context, R.string.mcu_you_have_an_inconvenience)
                            + ResUtil.getString(context, R.string.mcu_if_you_let_me_know_i_will_reflect_it_as_much_as_possible)
                            + "\n" + ResUtil.getString(context, R.string.mcu_thank_you) + ".\n")
                    .setPositiveButton(ResUtil.getString(context, R.string.en14), content -> {
                        String text = content.getEditText().getText().toString();
                        // When hasText is false, nothing is sent and nothing is reported, so in
                        // that case the listener hears neither 1 nor 0.
                        if (TextUtil.hasText(text)) {
                            Intent mail = Mailer.shared().buildIntent("feedback@app.example",
                                    ResUtil.getString(context, R.string.mcu_send_opinion), text, null);
                            // createChooser with a null title shows the system app picker with its
                            // default title.
                            context.startActivity(Intent.createChooser(mail, null));
                            // 1 is reported only after startActivity returns, so an exception
                            // thrown there skips the report.
                            report(1);
                        }
                        return null;
                    })
                    .setNegativeButton(ResUtil.getString(context, R.string.en15), () -> {
                        report(0);
                        return null;
                    });
        }

        private void report(int action) {
            if (listener != null) listener.onResult(action);
        }
    }
}
