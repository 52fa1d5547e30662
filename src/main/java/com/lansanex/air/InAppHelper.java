/*
 * Keeps one shared BillingFlow in a static field that queries and consumes in-app products through
 * the billing library and sets the static AdManager.adsDisabled flag from query results. Callers
 * reach it only through getFlow, which builds the outer instance and the flow on first use and
 * then rebinds the flow to each caller's context. The verify methods query inapp2990 and then send
 * consume requests. verifyWithOptions can also put an Adview into R.id.frameAdview of the given
 * FragmentHost.Manager, and finish closes that manager.
 */
package com.lansanex.air;

import android.content.Context;

import com.base.AdManager;
import com.lib.frag.parent.FragmentHost;
import com.lib.frag.view.Adview;
import com.lib.google.inapp.BillingConsumer;
import com.lib.google.inapp.BillingQueryFactory;
import com.mcu.game.puzzle.quiz.free.R;

public class InAppHelper {

    private static InAppHelper instance;
    /**
     * BillingFlow is an inner, non-static class, so the outer instance must exist before the flow
     * can be built; both are created once and then reused.
     */
    private static BillingFlow billingFlow;

    private InAppHelper() {
    }

    public static BillingFlow getFlow(Context context) {
        if (instance == null)
            instance = new InAppHelper();
        if (billingFlow == null)
            billingFlow = instance.createFlow(context);
        // Runs on every call, not only the first, so the shared flow always holds the latest
        // caller's context; callbacks that read the context later see this value.
        billingFlow.updateContext(context);
        return billingFlow;
    }


    private BillingFlow createFlow(Context context) {
        return new BillingFlow(context);
    }

    /**
     * 인앱 purchase를 질의하고 consume 시킨다.
     */
    public class BillingFlow {

        private Context context;

        private BillingFlow(Context context) {
            this.context = context;
        }

        static Context getContext(BillingFlow flow) {
            return flow.context;
        }

        protected void updateContext(Context context) {
            this.context = context;
        }

        public BillingFlow verifyProducts() {

            // Only consumes inapp2990, with no query and no callback, so the ads flag is left as
            // it is.
            BillingConsumer.create(context, "YOUR_BASE64_ENCODED_PUBLIC_KEY").consume("inapp2990", null);
            return this;
        }

        /**
         * Sets the ads flag from the inapp2990 query through onPurchaseState, which can only turn
         * it on, then requests consumption of all three products.
         */
        public BillingFlow verifyWithHandler() {
            BillingQueryFactory.create(context, "YOUR_BASE64_ENCODED_PUBLIC_KEY")
                    .query(
                            "inapp2990",
                            i -> onPurchaseState(i)
                    );

            BillingConsumer.create(context, "YOUR_BASE64_ENCODED_PUBLIC_KEY")
                    .consume("inapp2990", null);
            BillingConsumer.create(context, "YOUR_BASE64_ENCODED_PUBLIC_KEY")
                    .consume("inapp999", null);
            BillingConsumer.create(context, "YOUR_BASE64_ENCODED_PUBLIC_KEY")
                    .consume("inapp1990", null);
            return this;
        }

        public BillingFlow verifyWith(FragmentHost.Manager parent) {
            return verifyWithOptions(parent, false);
        }

        public BillingFlow verifyWithOptions(FragmentHost.Manager parent, boolean silent) {
            BillingQueryFactory.create(context, "YOUR_BASE64_ENCODED_PUBLIC_KEY")
                    .query(
                    "inapp2990",
                    new BillingQueryFactory.Query.Listener() {
                        @Override
                        public void onResult(int response) {
                            if (response == 3)
                                AdManager.adsDisabled = true;
                            else {
                                // Assigns the flag its current value, so a result other than 3
                                // never turns ads back on.
                                AdManager.adsDisabled = !AdManager.adsDisabled ? false : true;

                                // Reads the context through getContext when the callback runs, so
                                // the Adview is built with whatever context getFlow last set,
                                // which may differ from the one in place when the query started.
                                if (!silent)
                                    parent.replace(R.id.frameAdview, Adview.newInstance(BillingFlow.getContext(BillingFlow.this), AdManager.getInstance(
                                            BillingFlow.getContext(BillingFlow.this)).getAdConfig()));
                            }
                        }
                    }
            );
            BillingConsumer.create(context, "YOUR_BASE64_ENCODED_PUBLIC_KEY")
                    .consume("inapp2990", null);
            BillingConsumer.create(context, "YOUR_BASE64_ENCODED_PUBLIC_KEY")
                    .consume("inapp999", null);
            BillingConsumer.create(context, "YOUR_BASE64_ENCODED_PUBLIC_KEY")
                    .consume("inapp1990", null);

            return this;
        }

        public BillingFlow finish(FragmentHost.Manager parent) {
            parent.close();
            return this;
        }


        private static void onPurchaseState(int response) {
            if (response == 3)
                AdManager.adsDisabled = true;
        }
    }
}
