/*
 * Shows an options dialog whose buttons open the rating, feedback, app list, share and no-ads
 * flows, and reports each choice as an integer action code. The constructor wires the click
 * handlers and styling. setParent supplies the host for the no-ads flow and fills every button
 * label, so it belongs before show, as MainScreen does. Each option button first reports action 1
 * and dismisses, then starts its flow. A body tap reports 8 and the close button reports 0. A
 * cancel reports 9 without calling dismiss.
 */
package com.base.mainold;

import android.content.Context;

import com.comm.adview.AdManager;
import com.comm.dit.FeedbackDialog;
import com.comm.init.ViewStyler;
import com.comm.view.DialogView;
import com.lib.frag.parent.ParentFrag;
import com.lib.with.util.AppLinks;
import com.lib.with.util.LocaleChecker;
import com.lib.with.util.ResUtil;
import com.lib.with.vtil.ViewEffects;
import com.mcu.game.puzzle.quiz.free.R;

public class OptionMenu {

    private OptionMenu() {
    }

    public static OptionMenuView create(Context context) {
        return new OptionMenuView(context);
    }

    // -------------------------- Option Menu --------------------------
    public static class OptionMenuView extends DialogView {

        public interface MenuListener {
            void onSelect(int action);
        }

        ParentFrag.ParentHost parent;
        OptionMenuView.MenuListener listener;

        ViewEffects.EffectBuilder ratingButton;
        ViewEffects.EffectBuilder feedbackButton;
        ViewEffects.EffectBuilder appsButton;
        ViewEffects.EffectBuilder shareButton;
        ViewEffects.EffectBuilder noAdsButton;

        private OptionMenuView(Context context) {
            super(context, R.layout.old_dit_menu, 0);
            initViews();
            mainGroup.bindClickAction(() -> handleAction(8, true));
            closeGroup.bindClickAction(() -> handleAction(0, true));
            ratingButton = ViewEffects.of(context, group, R.id.groGood).shake(3).bindClickAction(() -> {
                handleAction(1, true);
                AppLinks.getInstance(context).rate().open();
            });
            feedbackButton = ViewEffects.of(context, group, R.id.groBad).shake(3).bindClickAction(() -> {
                handleAction(1, true);
                // The feedback result listener ignores its action, so nothing here reacts to how
                // the feedback dialog ends.
                FeedbackDialog.create(context).setListener(new FeedbackDialog.FeedbackDialogView.ResultListener() {
                    @Override
                    public void onResult(int action) {
                    }
                }).build().show();
            });
            appsButton = ViewEffects.of(context, group, R.id.groApps).shake(3).bindClickAction(() -> {
                handleAction(1, true);
                AppLinks.getInstance(context).apps().open();
            });
            shareButton = ViewEffects.of(context, group, R.id.groShare).shake(3).bindClickAction(() -> {
                handleAction(1, true);
                AppLinks.getInstance(context).share(null).open();
            });
            noAdsButton = ViewEffects.of(context, group, R.id.groNoAd).bounce(3).bindClickAction(() -> {
                handleAction(1, true);

                // Passes the parent that setParent stored, read at tap time. It is still null if
                // setParent was never called.
                AdManager.getInstance(context).showNoAds(parent, null);
            });
            // Styles the title and all five option buttons after they exist; the close and body
            // groups are not styled here.
            ViewStyler.with(context).apply(titleGroup).apply(ratingButton).apply(feedbackButton).apply(appsButton).apply(shareButton).apply(noAdsButton);
        }

        /**
         * The listener is notified before dismissal, so it runs while the dialog is still open.
         */
        private void handleAction(int action, boolean shouldDismiss) {
            if (listener != null) {
                listener.onSelect(action);
            }
            if (shouldDismiss) {
                dismiss();
            }
        }

        @Override
        public void onCancel() {
            handleAction(9, false);
        }

        public OptionMenuView setListener(OptionMenuView.MenuListener listener) {
            this.listener = listener;
            return this;
        }

        public OptionMenuView setParent(ParentFrag.ParentHost parent) {
            this.parent = parent;
            titleGroup.text("Menu");
            // Labels come from string resources; only the title and nothing else uses a fixed
            // literal.
            ratingButton.text(ResUtil.getString(context, R.string.mcu_5_star));
            feedbackButton.text(ResUtil.getString(context, R.string.mcu_send_opinion));
            appsButton.text(ResUtil.getString(context, R.string.mcu_best_apps));
            shareButton.text(ResUtil.getString(context, R.string.mcu_share));
            // The no-ads button also shows a price string from LocaleChecker.getPrice.
            noAdsButton.text(ResUtil.getString(context, R.string.mcu_no_ads)).buttonText(LocaleChecker.getInstance(context).getPrice(2990, 3));
            return this;
        }
    }
}
