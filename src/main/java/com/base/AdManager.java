/*
 * Sets up ads for the app and ties their ad unit IDs to the remote config group "checkerDaily".
 * getInstance lazily builds one shared instance, whose constructor starts the Mobile Ads SDK and
 * seeds seven ad slots from the default fields. init then stores the context, can publish those
 * defaults plus the installed version code into the group, and loads the group back. Loaded
 * entries replace slot IDs through the inherited update methods, or, for "versionCode", may raise
 * an update dialog. The static adsDisabled switch gates getAdId and canShowRewardAd.
 */
package com.base;

import android.content.ContentValues;
import android.content.Context;

import com.base.data.ConfigData;
import com.comm.fire.FireConfig;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.lib.base.cont.AdBase;
import com.lib.with.util.ActivityUtil;
import com.lib.with.util.AppInfo;
import com.lib.with.util.AppLinks;
import com.lib.with.util.ResUtil;
import com.lib.with.util.UsageLimit;
import com.lib.with.vtil.Dialogs;
import com.mcu.game.puzzle.quiz.free.R;

import java.util.ArrayList;

public class AdManager extends AdBase {

    public static final String product2990 = "inapp2990";
    public static final String product1990 = "inapp1990";
    public static final String product999 = "inapp999";
    public static boolean adsLoaded = false;
    private static AdManager instance;
    public static final int retryDelaySeconds = 30;
    /**
     * Passed to UsageLimit.allows by canShowRewardAd as the allowance it checks against.
     */
    public static final int adLimit = 99;
    public static boolean rewardEnabled;
    public static boolean bannerEnabled;
    public static boolean fullEnabled;
    /**
     * When true, getAdId returns null and canShowRewardAd returns false, without consulting the
     * base class or UsageLimit.
     */
    public static boolean adsDisabled;
    /** Full-screen ads come from the ads library's second source (air AdManager). */
    public static boolean useAlternateAds;

    /**
     * Package-visible static bridge that lets the anonymous OnLoaded callback reach the private
     * showUpdateDialog. The raw ArrayList is passed on unchecked as a list of ConfigData.Entry, so
     * it must hold entries, and i must be a valid index.
     */
    static void handleVersionEntry(AdManager adManager, ArrayList versionEntries, int i) {
        adManager.showUpdateDialog(versionEntries, i);
    }
    public static final String billingPublicKey = "YOUR_BILLING_PUBLIC_KEY";

    // --- Default ad unit IDs, replaceable by remote config ---
    private String reward1AdUnit  = "YOUR_AD_UNIT_ID_1";
    /**
     * Only the constructor and registerAdUnits read these private fields, and nothing here
     * reassigns them. Remote values change the slots only through the update methods, so
     * registerAdUnits keeps publishing these defaults. Slot 2 starts with slot 1's strings.
     */
    private String banner1AdUnit  = "YOUR_AD_UNIT_ID_2";
    private String resumeAdUnit   = "YOUR_AD_UNIT_ID_3";
    private String full1AdUnit    = "YOUR_AD_UNIT_ID_4";
    private String reward2AdUnit  = "YOUR_AD_UNIT_ID_1";
    private String banner2AdUnit  = "YOUR_AD_UNIT_ID_2";
    private String full2AdUnit    = "YOUR_AD_UNIT_ID_4";




    // Nothing to do once the ads SDK is ready.
    private static void onAdsInitialized(InitializationStatus initResult) {

    }


    /**
     * Acts only when the remote entry's int value is higher than the installed version code; the
     * entry's string then picks the dialog, and any other string shows nothing. Example: installed
     * 40 with an entry of 41 and "versionYes" gives the dialog that cannot be dismissed; an entry
     * of 40 gives none.
     */
    private void showUpdateDialog(ArrayList<ConfigData.Entry> arrayList, final int index) {
        AppInfo appInfo = AppInfo.of(context);
        int currentVersionCode = appInfo.getVersionCode();
        ConfigData.Entry latestVersionEntry = arrayList.get(index);
        int latestVersionCode = latestVersionEntry.getIntValue();
        if(latestVersionCode > currentVersionCode){
            if(latestVersionEntry.getStringValue().equals("versionYesNo")){
                // Optional update: only Yes has a handler, and it opens the AppLinks rate link.
                Dialogs.confirm(context, ResUtil.getString(context, R.string.mcu_update), ResUtil.getString(context, R.string.mcu_good_news_update_is_ready)).setOnYes(new Dialogs.ConfirmDialog.OnYes() {
                    @Override
                    public final void onYes() {
                        AppLinks.getInstance(AdManager.this.context).rate().open();
                    }
                });
            }else if(latestVersionEntry.getStringValue().equals("versionYes")){
                // Mandatory update: the dialog is not cancelable, and OK opens the rate link and
                // then finishes the current screen through ActivityUtil.
                Dialogs.message(context, ResUtil.getString(context, R.string.mcu_update), ResUtil.getString(context, R.string.mcu_good_news_update_is_ready)).setCancelable(false).setOnOk(new Dialogs.MessageDialog.OnOk() {
                    @Override
                    public final void onOk() {
                        AppLinks.getInstance(AdManager.this.context).rate().open();
                        ActivityUtil.of(AdManager.this.context).finishScreen();
                    }
                });
            }
        }
    }

    /**
     * Walks the loaded entries in order, but only when FireConfig reports success with a non-null
     * list; otherwise the constructor's IDs stay. Keys must match exactly, and an ad key updates
     * its slot only when TextUtil.hasText accepts the value.
     */
    private void fetchDailyConfig(Context context) {
        FireConfig.create(context, new FireConfig.Callbacks.OnLoaded() {
            @Override
            public final boolean onLoaded(boolean success, ConfigData.Entry ltInfo, ArrayList<ConfigData.Entry> messages, ArrayList<ContentValues> alerts) {
                if(success && messages != null) {
                    for(int i = 0; i < messages.size(); ++i) {
                        String adUnitValue = messages.get(i).getStringValue();
                        if(messages.get(i).getKey().equals("versionCode")) {
                            handleVersionEntry(AdManager.this, messages, i);
                        }
                        else if(messages.get(i).getKey().equals("1reward1") && com.lib.with.util.TextUtil.hasText(adUnitValue)) {
                            AdManager.this.updateReward1Id(adUnitValue);
                        }
                        else if(messages.get(i).getKey().equals("4reward2") && com.lib.with.util.TextUtil.hasText(adUnitValue)) {
                            AdManager.this.updateReward2Id(adUnitValue);
                        }
                        else if(messages.get(i).getKey().equals("2banner1") && com.lib.with.util.TextUtil.hasText(adUnitValue)) {
                            AdManager.this.updateBanner1Id(adUnitValue);
                        }
                        else if(messages.get(i).getKey().equals("5banner2") && com.lib.with.util.TextUtil.hasText(adUnitValue)) {
                            AdManager.this.updateBanner2Id(adUnitValue);
                        }
                        else if(messages.get(i).getKey().equals("3full1") && com.lib.with.util.TextUtil.hasText(adUnitValue)) {
                            AdManager.this.updateFull1Id(adUnitValue);
                        }
                        else if(messages.get(i).getKey().equals("6full2") && com.lib.with.util.TextUtil.hasText(adUnitValue)) {
                            AdManager.this.updateFull2Id(adUnitValue);
                        }
                    }
                }

                return false;
            }
        }).load("checkerDaily");
    }

    /**
     * Creates the instance on the first call only, with no locking. The first caller's context
     * goes to the AdBase constructor, and later contexts are ignored until init replaces the
     * stored one.
     */
    public static AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }

    @Override
    public String getAdId() {
        String cachedAdId = adsDisabled? null:super.getAdId();
        return cachedAdId;
    }

    /**
     * Starts SDK initialization without waiting for it, then seeds all seven slots. The resume
     * slot is not published by registerAdUnits and has no remote key, so it keeps its default.
     */
    private AdManager(Context context) {
        super(context);
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public final void onInitializationComplete(InitializationStatus initResult) {
                AdManager.onAdsInitialized(initResult);
            }
        });
        initReward1Id(reward1AdUnit);
        initBanner1Id(banner1AdUnit);
        initFull1Id(full1AdUnit);
        initResumeId(resumeAdUnit);
        initReward2Id(reward2AdUnit);
        initBanner2Id(banner2AdUnit);
        initFull2Id(full2AdUnit);
    }

    /**
     * Publishes the installed version code as an int entry, with two status strings whose use
     * FireConfig defines, then one string per ad slot under the same keys that fetchDailyConfig
     * reads back. Each put uses a fresh FireConfig with no callback.
     */
    public void registerAdUnits() {
        String configGroup = "checkerDaily";
        String versionCode = "versionCode";
        String versionStatusNoYes = "versionYesNo";
        String versionStatusYes = "versionYes,versionYesNo";

        AppInfo appInfo = AppInfo.of(context);
        int currentVersionCode = appInfo.getVersionCode();
        FireConfig.create(context, null).putIntEntry(configGroup, versionCode, currentVersionCode, versionStatusNoYes, versionStatusYes);

        FireConfig.create(context, null).putStringEntry(configGroup, "1reward1", reward1AdUnit);

        FireConfig.create(context, null).putStringEntry(configGroup, "2banner1", banner1AdUnit);

        FireConfig.create(context, null).putStringEntry(configGroup, "3full1", full1AdUnit);

        FireConfig.create(context, null).putStringEntry(configGroup, "4reward2", reward2AdUnit);

        FireConfig.create(context, null).putStringEntry(configGroup, "5banner2", banner2AdUnit);

        FireConfig.create(context, null).putStringEntry(configGroup, "6full2", full2AdUnit);
    }

    /**
     * Call this after getInstance and before relying on remote IDs. It replaces the stored
     * context, and when asked it issues the registration puts before the load.
     */
    public void init(Context context, boolean doRegisterAdUnits) {
        this.context = context;
        if(doRegisterAdUnits==true) registerAdUnits();
        fetchDailyConfig(context);
    }

    public boolean canShowRewardAd() {
        boolean pLimit = (adsDisabled)?false:UsageLimit.getInstance().allows(adLimit);
        return pLimit;
    }
}
