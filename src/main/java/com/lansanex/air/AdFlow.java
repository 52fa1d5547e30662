/*
 * Continues play either at once or after a rewarded ad. showIf decides which, and both paths end
 * in the listener set through onComplete, so that listener must be set before showIf is called.
 */
package com.lansanex.air;

import android.content.Context;

/**
 * Lets play go on behind a rewarded ad.
 */
public class AdFlow {
    private final Context context;
    private CompleteListener listener;

    public AdFlow(Context context) {
        this.context = context;
    }

    public interface CompleteListener {
        void onComplete();
    }

    public AdFlow onComplete(CompleteListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The ad is shown when adShown is set and skip is not, and play goes on once it is watched;
     * otherwise play goes on at once.
     */
    public void showIf(boolean skip, boolean adShown) {
        // On the ad path, the project is passed as null and the count flag as false, so this ad is
        // counted for no play.
        if (skip || !adShown) listener.onComplete();
        else new RewardAdRequest(context).onReward(listener::onComplete).show(null, false);
    }
}
