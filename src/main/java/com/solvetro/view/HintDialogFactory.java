/*
 * Shows a framed dialog with the answer and description of the current item in a round's session.
 * bindRound fills both texts from getSession().getCurrent(), so it needs a non-null round and
 * reads the item as it is at that moment. A tap on the main group gives result 8, the close button
 * 0 and back 9, and all three close the dialog.
 */
package com.solvetro.view;

import android.content.Context;

import com.comm.view.DialogView;
import com.solvetro.game.RoundFactory;
import com.lib.with.util.ResUtil;
import com.lib.with.vtil.ViewEffects;
import com.mcu.game.puzzle.quiz.free.R;

public class HintDialogFactory {

    public static HintDialog create(Context context) {
        return new HintDialog(context);
    }

    private HintDialogFactory() {}

    public static class HintDialog extends DialogView {
        ViewEffects.EffectBuilder answerGroup;
        ViewEffects.EffectBuilder descGroup;
        RoundFactory.RoundRunner round;

        private HintDialog(Context context) {
            super(context, R.layout.gameview_dit_hint, 0);
            initFullControls();

            mainGroup.bindClickAction(new ViewEffects.EffectBuilder.ClickAction() {
                @Override
                public void onClick() { dismiss(8, true); }
            });

            closeGroup.bindClickAction(new ViewEffects.EffectBuilder.ClickAction() {
                @Override
                public void onClick() { dismiss(0, true); }
            });

            titleGroup.text(ResUtil.getString(context, R.string.mcu_answer));
            answerGroup = ViewEffects.of(context,rootView,R.id.groAnswer);
            descGroup = ViewEffects.of(context,rootView,R.id.groDesc);
        }

        @Override
        public void onBack() {
            dismiss(9, true);
        }

        /**
         * The listener is optional; dismiss skips it when it is null.
         */
        public HintDialog setListener(HintDismissListener l) {
            listener = l;
            return this;
        }

        public HintDialog bindRound(RoundFactory.RoundRunner round) {
            this.round = round;

            // Both texts are localized with this dialog's context.
            answerGroup.text(round.getSession().getCurrent().getLocalizedAnswer(context));
            descGroup.text(this.round.getSession().getCurrent().getLocalizedDesc(context));
            return this;
        }

        private static double hintScale = 1;

        @Override
        public HintDialog show() {
            super.show();
            return this;
        }

        /**
         * The listener hears the result before close runs, unlike the end star dialog, which
         * closes first.
         */
        private void dismiss(int result, boolean dismiss) {
            if (listener != null) listener.onDismiss(result);
            if (dismiss) close();
        }

        HintDismissListener listener;

        public interface HintDismissListener {
            void onDismiss(int result);
        }
    }

}
