/*
 * Launches purchases for the products inapp2990, inapp999 and inapp1990 and acts on the numeric
 * response codes that the billing library returns. Each create call returns a new PurchaseFlow
 * bound to the given context. The buy and start methods store a PurchaseListener in that flow
 * before launching. The library callback then reports back through notifyResult, shows a toast, or
 * updates AdManager.adsDisabled. startPurchase also uses InAppHelper's shared flow to close the
 * calling FragmentHost.Manager once the main product is owned.
 */
package com.lansanex.air;

import android.content.Context;

import com.base.AdManager;
import com.lib.frag.parent.FragmentHost;
import com.lib.google.inapp.BillingPurchaseFactory;
import com.lib.with.vtil.ToastBuilder;
import com.mcu.game.puzzle.quiz.free.R;

public class PurchaseHelper {

    public static PurchaseFlow create(Context context) {
        return new PurchaseFlow(context);
    }

    private PurchaseHelper() {
    }

    public static class PurchaseFlow {

        /**
         * Only one listener is held. A second buy call on the same flow replaces it, so a result
         * from an earlier launch goes to the newer listener.
         */
        private PurchaseListener listener;
        private Context context;

        private PurchaseFlow(Context context) {
            this.context = context;
        }

        /**
         * Static bridge used from the anonymous listeners. It goes through dispatchResult, so
         * nothing happens if no listener was set; checkPurchase never sets one.
         */
        static void notifyResult(PurchaseFlow flow, int result) {
            flow.dispatchResult(result);
        }

        private void dispatchResult(int result) {
            if (listener != null)
                listener.onResult(result);
        }

        public PurchaseFlow buyPack1(PurchaseListener listener) {
            this.listener = listener;

            // buyPack1 and buyPack2 use forExtraProduct, while checkPurchase and startPurchase use
            // forMainProduct for inapp2990.
            BillingPurchaseFactory
                    .forExtraProduct(
                            context,
                            "YOUR_BASE64_ENCODED_PUBLIC_KEY"
                    )
                    .launch(
                            "inapp1990",
                            new BillingPurchaseFactory.Purchase.Listener() {
                                @Override
                                public void onResult(int response) {
                                    // Only response 7 counts as success here and is reported to
                                    // the listener as result 2. Every other code shows the failure
                                    // toast, including 3, 6 and 8, which the main-product paths
                                    // handle differently.
                                    if (response == 7)
                                        notifyResult(PurchaseFlow.this, 2);
                                    else
                                        ToastBuilder.make(PurchaseFlow.this.context, context.getString(R.string
                                                .mcu_purchase_failed_please_try_again_in_a_few_minutes)).show();
                                }
                            }
                    );

            return this;
        }

        /**
         * Same as buyPack1, but for "inapp999".
         */
        public PurchaseFlow buyPack2(PurchaseListener listener) {
            this.listener = listener;

            BillingPurchaseFactory
                    .forExtraProduct(
                            context,
                            "YOUR_BASE64_ENCODED_PUBLIC_KEY"
                    )
                    .launch(
                            "inapp999", new BillingPurchaseFactory.Purchase.Listener() {
                                @Override
                                public void onResult(int response) {
                                    if (response == 7)
                                        notifyResult(PurchaseFlow.this, 2);
                                    else
                                        ToastBuilder.make(PurchaseFlow.this.context, context.getString(R.string
                                                .mcu_purchase_failed_please_try_again_in_a_few_minutes)).show();
                                }
                            }
                    );
            return this;
        }

        /**
         * Launches the inapp2990 purchase without storing a listener and acts only through the ads
         * flag and toasts.
         */
        public PurchaseFlow checkPurchase() {
            BillingPurchaseFactory
                    .forMainProduct(context, "YOUR_BASE64_ENCODED_PUBLIC_KEY")
                    .launch(
                            "inapp2990"
                            , new BillingPurchaseFactory.Purchase.Listener() {
                                @Override
                                public void onResult(int response) {
                                    // Responses 8 and 6 both set adsDisabled, and 6 also shows the
                                    // already-purchased toast. Response 3 returns with no toast,
                                    // and any other code shows the failure toast.
                                    if (response == 8)
                                        AdManager.adsDisabled = true;
                                    else if (response == 6) {
                                        AdManager.adsDisabled = true;
                                        ToastBuilder.make(PurchaseFlow.this.context, context.getString(R.string.mcu_you_have_already_purchased)).show();
                                    } else if (response == 3)
                                        return;
                                    else
                                        ToastBuilder.make(PurchaseFlow.this.context, context.getString(R.string
                                                .mcu_purchase_failed_please_try_again_in_a_few_minutes)).show();
                                }
                            }
                    );

            return this;
        }


        public PurchaseFlow startPurchase(FragmentHost.Manager parent, PurchaseListener listener) {
            this.listener = listener;

            BillingPurchaseFactory
                    .forMainProduct(context, "YOUR_BASE64_ENCODED_PUBLIC_KEY")
                    .launch(
                            "inapp2990"
                            , new BillingPurchaseFactory.Purchase.Listener() {
                                @Override
                                public void onResult(int response) {
                                    if (response == 8) {
                                        // getFlow also rebinds InAppHelper's shared BillingFlow to
                                        // this flow's context before finish closes the parent, so
                                        // later verify callbacks use this context.
                                        InAppHelper.getFlow(PurchaseFlow.this.context).finish(parent);
                                        AdManager.adsDisabled = true;
                                    } else if (response == 6) {
                                        InAppHelper.getFlow(PurchaseFlow.this.context).finish(parent);
                                        AdManager.adsDisabled = true;
                                        ToastBuilder.make(PurchaseFlow.this.context, context.getString(R.string.mcu_you_have_already_purchased)).show();
                                    } else if (response == 3)
                                        return;
                                    else
                                        ToastBuilder.make(PurchaseFlow.this.context, context.getString(R.string
                                                .mcu_purchase_failed_please_try_again_in_a_few_minutes)).show();
                                }
                            }
                    );

            return this;
        }

        /**
         * Receives a result code from this flow. The buyPack paths pass 2 when the billing
         * response is 7.
         */
        public interface PurchaseListener {

            void onResult(int result);

        }
    }
}
