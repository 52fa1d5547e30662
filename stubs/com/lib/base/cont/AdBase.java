// Stand-in for the ad library's base of the app's ad settings: it keeps the ad unit ids; with no
// ad network here, no ad limit is ever reached.
package com.lib.base.cont;

import android.content.Context;

public class AdBase {
    public Context context;
    private String reward1Id, banner1Id, full1Id, resumeId, reward2Id, banner2Id, full2Id;

    public AdBase(Context context) {
        this.context = context;
    }

    public String getAdId() {
        return banner1Id;
    }

    public boolean isAdLimitReached() {
        return false;
    }

    /** The ad settings a banner is made with. */
    public AdBase getAdConfig() {
        return this;
    }

    public void initReward1Id(String id) { reward1Id = id; }

    public void initBanner1Id(String id) { banner1Id = id; }

    public void initFull1Id(String id) { full1Id = id; }

    public void initResumeId(String id) { resumeId = id; }

    public void initReward2Id(String id) { reward2Id = id; }

    public void initBanner2Id(String id) { banner2Id = id; }

    public void initFull2Id(String id) { full2Id = id; }

    public void updateReward1Id(String id) { reward1Id = id; }

    public void updateReward2Id(String id) { reward2Id = id; }

    public void updateBanner1Id(String id) { banner1Id = id; }

    public void updateBanner2Id(String id) { banner2Id = id; }

    public void updateFull1Id(String id) { full1Id = id; }

    public void updateFull2Id(String id) { full2Id = id; }
}
