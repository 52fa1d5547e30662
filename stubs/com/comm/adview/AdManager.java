// Stand-in for the ads library's "no ads" offer: it buys the no-ads product through the billing
// stand-in, which answers unpaid, so the purchase fails and the ads stay on.
package com.comm.adview;

import android.content.Context;

import com.lib.frag.parent.ParentFrag;
import com.lib.google.inapp.BillingPurchaseFactory;
import com.lib.with.vtil.ToastBuilder;
import com.mcu.game.puzzle.quiz.free.R;

public class AdManager {

    /** The billing answer for a one-time product bought. */
    private static final int BOUGHT = 8;

    private final Context context;

    public static AdManager getInstance(Context context) {
        return new AdManager(context);
    }

    private AdManager(Context context) {
        this.context = context;
    }

    /** The listener may be null; it hears whether the ads were bought off. */
    public void showNoAds(ParentFrag.ParentHost parent, Listener listener) {
        BillingPurchaseFactory.forMainProduct(context, "").launch("inapp2990", response -> {
            boolean paid = response == BOUGHT;
            if (paid) {
                com.base.AdManager.adsDisabled = true;
            } else {
                ToastBuilder.make(context, context.getString(R.string.mcu_purchase_failed_please_try_again_in_a_few_minutes)).show();
            }
            if (listener != null) listener.onResult(paid);
        });
    }

    public interface Listener {
        void onResult(boolean paid);
    }
}
