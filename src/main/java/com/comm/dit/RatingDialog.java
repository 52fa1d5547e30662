/*
 * RatingDialogView builds an AlertDialogBuilder on layout dia08_yesno, titled from a string
 * resource, and leaves showing it to the caller. Yes asks AppLinks for the rating link and opens
 * it before reporting 1, and no reports 0. report reaches the listener only when one is set.
 */
package com.comm.dit;

import android.content.Context;

import com.lib.with.util.AppLinks;
import com.lib.with.util.ResUtil;
import com.mcu.game.puzzle.quiz.free.R;
import com.wellerel.vtil.AlertDialogBuilder;

/**
 * Asks for a rating: yes opens the store page (result 1), no closes (result 0).
 */
public class RatingDialog {

    private RatingDialog() {
    }

    public static RatingDialogView create(Context context) {
        return new RatingDialogView(context);
    }

    public static class RatingDialogView {

        public interface ResultListener {
            void onResult(int resultCode);
        }

        private final Context context;
        private ResultListener listener;

        private RatingDialogView(Context context) {
            this.context = context;
        }

        public RatingDialogView setListener(ResultListener listener) {
            this.listener = listener;
            return this;
        }

        public AlertDialogBuilder build() {
            return new AlertDialogBuilder(context, R.layout.dia08_yesno)
                    .setTitle(ResUtil.getString(context, R.string.mcu_5_star))
                    .setPositiveButton(ResUtil.getString(context, R.string.mcu_open), content -> {
                        // The link opens first, so the listener hears 1 only after open returns.
                        AppLinks.getInstance(context).rate().open();
                        report(1);
                        return null;
                    })
                    .setNegativeButton(ResUtil.getString(context, R.string.en4), () -> {
                        report(0);
                        return null;
                    });
        }

        /**
         * With no listener set, the result is dropped.
         */
        private void report(int resultCode) {
            if (listener != null) listener.onResult(resultCode);
        }
    }
}
