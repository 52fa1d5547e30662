// Stand-in for in-app billing purchases: every purchase fails (the app is always unpaid), unless a
// test has called setPaidForTest(true).
package com.lib.google.inapp;

import android.content.Context;

public class BillingPurchaseFactory {

    /** Response codes as the app reads them; any code but 3, 6, 7 and 8 is a failure to it. */
    static final int FAILED = 1;
    static final int OWNED = 3;
    private static final int CONSUMABLE_BOUGHT = 7;
    private static final int ONE_TIME_BOUGHT = 8;

    static boolean paidForTest;

    /** For tests only: purchases then succeed and queries find the product owned. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /** A consumable product (inapp1990, inapp999). */
    public static Purchase forExtraProduct(Context context, String publicKey) {
        return new Purchase(false);
    }

    /** A one-time product (inapp2990, no ads). */
    public static Purchase forMainProduct(Context context, String publicKey) {
        return new Purchase(true);
    }

    private BillingPurchaseFactory() {}

    public static class Purchase {
        private final boolean oneTime;

        private Purchase(boolean oneTime) {
            this.oneTime = oneTime;
        }

        public void launch(String productId, Listener listener) {
            listener.onResult(!paidForTest ? FAILED : oneTime ? ONE_TIME_BOUGHT : CONSUMABLE_BOUGHT);
        }

        public interface Listener {
            void onResult(int response);
        }
    }
}
