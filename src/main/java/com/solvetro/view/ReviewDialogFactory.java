/*
 * Shows a framed dialog that asks the player to leave a rating. fillTexts puts fixed strings into
 * the title, description and yes button, and only the title is passed through Lang.with. Results
 * are 8 for the main group, 0 for close, 1 for yes and 9 for back.
 */
package com.solvetro.view;

import android.content.Context;

import com.comm.view.DialogView;
import com.lib.with.util.AppLinks;
import com.lib.with.util.Lang;
import com.lib.with.vtil.ViewEffects;
import com.mcu.game.puzzle.quiz.free.R;

public class ReviewDialogFactory {

    public static ReviewDialog create(Context context) {
        return new ReviewDialog(context);
    }

    private ReviewDialogFactory() {}

    public static class ReviewDialog extends DialogView {
        private ViewEffects.EffectBuilder descGroup;

        private ReviewDialog(Context context) {
            super(context, R.layout.gameview_dit_review, 0);
            initFullControls();

            mainGroup.bindClickAction(new ViewEffects.EffectBuilder.ClickAction() {
                @Override
                public void onClick() { dismiss(8, true); }
            });

            closeGroup.bindClickAction(new ViewEffects.EffectBuilder.ClickAction() {
                @Override
                public void onClick() { dismiss(0, true); }
            });

            yesGroup.bindClickAction(new ViewEffects.EffectBuilder.ClickAction() {
                @Override
                public void onClick() {
                    // The dialog reports 1 and closes before the rating link opens.
                    dismiss(1, true);
                    AppLinks.getInstance(context).rate().open();
                }
            });

            descGroup = ViewEffects.of(context,rootView,R.id.groDesc);
        }

        @Override
        public void onBack() {
            // Back passes false, so the listener hears 9 but this method does not close the
            // dialog.
            dismiss(9, false);
        }

        public ReviewDialog setListener(ReviewDismissListener l) {
            listener = l;
            return this;
        }

        public ReviewDialog fillTexts() {
            titleGroup.text(Lang.with("평가하기"));
            descGroup.text("게임이 마음에 드시나요?\n\n리뷰를 남기러 가 볼까요?");
            yesGroup.text("Yes");
            return this;
        }

        /**
         * The listener is told first, then the dialog closes if asked.
         */
        private void dismiss(int result, boolean dismiss) {
            if (listener != null) listener.onDismiss(result);
            if (dismiss) close();
        }

        ReviewDismissListener listener;
        public interface ReviewDismissListener {
            void onDismiss(int result);
        }
    }

}
