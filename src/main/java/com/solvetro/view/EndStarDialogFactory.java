/*
 * Builds a frameless popup that, once shown, starts the ad view after a delay, plays a tween on
 * the badge group and schedules a timer that closes it after pauseSeconds. Every close path goes
 * through dismiss with a result code: 0 for a tap on the main group, 9 for back and 8 for the
 * timer. startEndAnimation and showGreatStar are separate calls that the owner makes around show.
 */
package com.solvetro.view;

import android.content.Context;

import com.comm.view.FireworkManager;
import com.solvetro.stack.ThemeManager;
import com.lib.fram.anim.Tween;
import com.lib.view.views.BasePopup;
import com.lib.with.util.AnimFactory;
import com.lib.with.util.DelayTimer;
import com.lib.with.vtil.ViewEffects;
import com.mcu.game.puzzle.quiz.free.R;

import java.util.ArrayList;

/**
 * End dialog with the star view, an ad view and a timer that closes it by itself.
 */
public class EndStarDialogFactory {

    public static EndStarDialog create(Context context) {
        return new EndStarDialog(context);
    }

    private EndStarDialogFactory() {}

    public static class EndStarDialog extends BasePopup {
        ViewEffects.EffectBuilder mainGroup;
        com.comm.adview.AdViewFactory.AdView adView;
        FireworkManager.FireworkBuilder endStarView;
        ViewEffects.EffectBuilder badgeGroup;

        private EndStarDialog(Context context) {
            super(context, R.layout.gameview_dit_adend_star, STYLE_NO_FRAME);
            initPopup();

            mainGroup = ViewEffects.clickable(context, rootView, R.id.groMain)
                    .bindClickAction(new ViewEffects.EffectBuilder.ClickAction() {
                        @Override
                        public void onClick() {
                            dismiss(0, true);
                        }
                    });

            badgeGroup = ViewEffects.of(context, rootView, R.id.groGreat);

            adView = com.comm.adview.AdViewFactory.create(context);

            endStarView = FireworkManager.getInstance(context)
                    .attachTo(ViewEffects.of(context, rootView, R.id.groEndStar));
        }

        @Override
        public void onBack() {
            dismiss(9, true);
        }

        /**
         * The listener is optional, since dismiss checks it for null, and a later call replaces an
         * earlier one.
         */
        public EndStarDialog setListener(EndStarDismissListener l) {
            listener = l;
            return this;
        }

        public void startEndAnimation() {
            adView.load(null);
            endStarView.spawnParticles(0.1);
        }

        public EndStarDialog showGreatStar() {
            endStarView.launch(0.1);
            ArrayList<Integer> badges = ThemeManager.getInstance(context).getEndBadgeIds();
            // The index comes from nextInt(badges.size()), so the badge list must not be empty.
            badgeGroup.setRootBackground(badges.get(AnimFactory.getInstance().nextInt(badges.size())));
            return this;
        }

        /** delay before the dialog closes by itself */
        private static double pauseSeconds = 3;
        DelayTimer.Task timer;

        /**
         * This field is static, so every dialog uses the same delay; it is passed to adView.show
         * when the dialog appears.
         */
        private static double adDelaySeconds = 1.5;

        @Override
        public EndStarDialog show() {
            super.show();
            adView.show(adDelaySeconds);

            badgeGroup.play(Tween.create()
                            .fromTo(0.4, 0.0)
                            .build()
                    , null);

            // The task is kept so dismiss can cancel it. A dismiss before show finds it null and
            // skips the cancel.
            timer = DelayTimer.after(pauseSeconds).onDone(new DelayTimer.Task.Callback() {
                @Override
                public void onTimeout() {
                    dismiss(8, true);
                }
            });
            return this;
        }

        /**
         * The order is close first, then cancel the timer, then notify. When the timer itself
         * fires, dismiss(8) still cancels that finished task.
         */
        private void dismiss(int result, boolean dismiss) {
            if (dismiss) close();
            if (timer != null) timer.cancel();
            if (listener != null) listener.onDismiss(result);
        }

        EndStarDismissListener listener;

        public interface EndStarDismissListener {
            void onDismiss(int result);
        }
    }

}
