/*
 * Checks AdManager against remote config entries written through FireConfig. It covers which ad
 * unit id init leaves in place and how adsDisabled withholds the id and reward ads. It also checks
 * that a versionCode above the installed one raises an update dialog, optional or forced by the
 * entry's extra value.
 */
package com.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.comm.fire.FireConfig;
import com.lib.with.util.AppInfo;
import com.mcu.game.puzzle.quiz.free.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    /**
     * adsDisabled is static, so it is cleared after every test to keep it from reaching the next
     * one.
     */
    @After
    public void tearDown() {
        AdManager.adsDisabled = false;
    }

    @Test
    public void remoteConfigReplacesTheRegisteredIdsAndAdsDisabledWithholdsThem() {
        Activity activity = Robolectric.buildActivity(ActMain.class).setup().get();
        AdManager ads = AdManager.getInstance(activity);
        ads.init(activity, true);
        // With no remote entry yet, the registered id is the one in use.
        assertEquals("YOUR_AD_UNIT_ID_2", ads.getAdId());
        assertTrue(ads.canShowRewardAd());

        // A remote 2banner1 string takes effect on the next init call.
        FireConfig.create(activity, null).putStringEntry("checkerDaily", "2banner1", "remote-banner");
        ads.init(activity, false);
        assertEquals("remote-banner", ads.getAdId());

        // Withholds the id and reward ads at once, with no further init.
        AdManager.adsDisabled = true;
        assertNull(ads.getAdId());
        assertFalse(ads.canShowRewardAd());
    }

    @Test
    public void aHigherVersionCodeAsksForTheUpdateOrForcesIt() {
        Activity activity = Robolectric.buildActivity(ActMain.class).setup().get();
        int installed = AppInfo.of(activity).getVersionCode();
        FireConfig config = FireConfig.create(activity, null);

        // versionYesNo only asks: the positive button opens a VIEW intent and the Activity keeps
        // running.
        config.putIntEntry("checkerDaily", "versionCode", installed + 1, "versionYesNo", null);
        AdManager.getInstance(activity).init(activity, false);
        AlertDialog optional = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.mcu_good_news_update_is_ready), shadowOf(optional).getMessage().toString());
        optional.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs work the click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(activity.isFinishing());

        // versionYes forces the update: the dialog cannot be cancelled, and its positive button
        // also finishes the Activity.
        config.putIntEntry("checkerDaily", "versionCode", installed + 1, "versionYes", null);
        AdManager.getInstance(activity).init(activity, false);
        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(forced).isCancelable());
        forced.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }
}
