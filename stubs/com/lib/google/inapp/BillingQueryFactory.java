// Stand-in for in-app billing purchase queries: nothing is owned, unless a test has called
// BillingPurchaseFactory.setPaidForTest(true).
package com.lib.google.inapp;

import android.content.Context;

public class BillingQueryFactory {

    public static Query create(Context context, String publicKey) {
        return new Query();
    }

    private BillingQueryFactory() {}

    public static class Query {

        private Query() {}

        public void query(String productId, Listener listener) {
            listener.onResult(BillingPurchaseFactory.paidForTest ? BillingPurchaseFactory.OWNED : BillingPurchaseFactory.FAILED);
        }

        public interface Listener {
            void onResult(int response);
        }
    }
}
