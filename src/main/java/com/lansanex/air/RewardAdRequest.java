/*
 * Opens the rewarded-ad dialog and reacts to its result through the listener set with onReward,
 * which may be left unset.
 */
package com.lansanex.air;

import android.content.Context;

import com.comm.dit.RewardedAdDialogBuilder;

/**
 * Shows a rewarded ad and, once the player has watched it, gives the reward.
 */
public class RewardAdRequest {
    private final Context context;
    private RewardListener listener;

    public RewardAdRequest(Context context) {
        this.context = context;
    }

    public interface RewardListener {
        void onReward();
    }

    public RewardAdRequest onReward(RewardListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * With count set, the rewarded ad is counted for the play ("KEY_adReword", PlayRankingPage).
     */
    public void show(String project, boolean count) {
        RewardedAdDialogBuilder.create(context).setListener(flag -> {
            // Any flag other than 1 ends here, so neither the count nor the reward happens. The
            // count is written before the listener runs.
            if (flag != 1) return;
            if (count) PrefStore.getInstance(context).put(project, "KEY_adReword");
            if (listener != null) listener.onReward();
        }).show();
    }
}
