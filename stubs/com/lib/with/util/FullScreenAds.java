// Stand-in for the full-screen (interstitial) ads of the ads library: an ad loads at once; show()
// draws nothing, and the caller reports the ad shown.
package com.lib.with.util;

import android.content.Context;

public class FullScreenAds {

    public static FullScreenAd create(Context context, String adUnitId) {
        return new FullScreenAd();
    }

    /** The second ad source; here it answers like the first. */
    public static FullScreenAd createAlternate(Context context, String adUnitId) {
        return new FullScreenAd();
    }

    private FullScreenAds() {}

    public static class FullScreenAd {

        public void load(LoadListener listener) {
            listener.onLoaded();
        }

        public void show() {
        }

        public interface LoadListener {
            void onLoaded();
        }
    }
}
