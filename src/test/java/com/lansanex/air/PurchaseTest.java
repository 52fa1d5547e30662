/*
 * Checks that in-app purchases and the ad banner follow the paid flag that BillingPurchaseFactory
 * exposes for tests. While unpaid, purchase and query calls never run the callback, leave ads on
 * and show the failure toast; once the flag is set, a purchase calls back at once and a query
 * turns ads off. The banner test starts ActMain, lets InAppHelper's flow verify against the
 * activity's fragment host, and then looks for the banner fragment in frameAdview. The paid flag
 * and AdManager.adsDisabled are static, so tearDown resets both after each test.
 */
package com.lansanex.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.base.ActMain;
import com.base.AdManager;
import com.lib.frag.parent.FragmentHost;
import com.lib.frag.view.Adview;
import com.lib.google.inapp.BillingPurchaseFactory;
import com.mcu.game.puzzle.quiz.free.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    /**
     * Both flags are static, so without this reset a paid test would make later tests start out
     * paid and ad-free.
     */
    @After
    public void tearDown() {
        BillingPurchaseFactory.setPaidForTest(false);
        AdManager.adsDisabled = false;
    }

    @Test
    public void purchasesFailUnpaidAndGoThroughOnceThePlayHasPaid() {
        Context context = RuntimeEnvironment.getApplication();
        PurchaseManager purchases = new PurchaseManager(context);
        ArrayList<Integer> bought = new ArrayList<>();

        // None of these three unpaid calls adds to bought or turns ads off; the toast checked
        // below is the last one shown.
        purchases.purchaseInapp1990(r -> { bought.add(r); return Unit.INSTANCE; });
        purchases.queryInapp2990();
        purchases.consumeAllPurchases();
        assertEquals("[]", bought.toString());
        assertFalse(AdManager.adsDisabled);
        assertEquals(context.getString(R.string.mcu_purchase_failed_please_try_again_in_a_few_minutes), ShadowToast.getTextOfLatestToast());

        BillingPurchaseFactory.setPaidForTest(true);
        // The callback has already run with 2 by the time the next assertion reads the list.
        purchases.purchaseInapp999(r -> { bought.add(r); return Unit.INSTANCE; });
        assertEquals("[2]", bought.toString());
        purchases.queryInapp2990();
        assertTrue(AdManager.adsDisabled);
    }

    /**
     * Running the pending main-looper tasks first commits any posted fragment transactions before
     * the lookup in frameAdview.
     */
    private static Object banner(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getFragmentManager().findFragmentById(R.id.frameAdview);
    }

    @Test
    public void theBannerGoesIntoFrameAdviewUnlessRemoveAdsIsOwned() {
        Activity activity = Robolectric.buildActivity(ActMain.class).setup().get();
        InAppHelper.getFlow(activity).verifyWith(new FragmentHost.Manager(activity));
        assertTrue(banner(activity) instanceof Adview);
        assertFalse(AdManager.adsDisabled);

        BillingPurchaseFactory.setPaidForTest(true);
        // A second activity is built after the flag is set, so it starts out paid.
        Activity paid = Robolectric.buildActivity(ActMain.class).setup().get();
        InAppHelper.getFlow(paid).verifyWith(new FragmentHost.Manager(paid));
        // A paid start leaves frameAdview without a fragment and turns ads off.
        assertNull(banner(paid));
        assertTrue(AdManager.adsDisabled);
    }
}
