// Stand-in for the rewarded-ad dialog of the ads library: the ad loads at once and, when shown,
// reports rewarded (1).
package com.comm.dit;

import android.content.Context;

import com.comm.game.ItemManager;

public class RewardedAdDialogBuilder {

    private static final int REWARDED = 1;

    public static Builder create(Context context) {
        return new Builder();
    }

    private RewardedAdDialogBuilder() {}

    public static class Builder {
        private ResultListener listener;

        private Builder() {}

        public Builder setListener(ResultListener listener) {
            this.listener = listener;
            return this;
        }

        /** The item the ad earns; the stand-in has nothing to show for it. */
        public Builder setItem(ItemManager.ItemInfo item) {
            return this;
        }

        public void show() {
            if (listener != null) listener.onResult(REWARDED);
        }

        public interface ResultListener {
            void onResult(int resultFlag);
        }
    }
}
