// Stand-in for consuming in-app purchases: nothing is owned here, so nothing is consumed; a test's
// paid switch stays as it was.
package com.lib.google.inapp;

import android.content.Context;

public class BillingConsumer {

    public static BillingConsumer create(Context context, String publicKey) {
        return new BillingConsumer();
    }

    private BillingConsumer() {}

    /** The listener may be null. */
    public void consume(String productId, Listener listener) {
        if (listener != null) listener.onResult(BillingPurchaseFactory.FAILED);
    }

    public interface Listener {
        void onResult(int response);
    }
}
