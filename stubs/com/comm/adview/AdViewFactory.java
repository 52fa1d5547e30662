// Stand-in for the ad view of the ads library: an ad loads at once and, when shown, reports shown.
package com.comm.adview;

import android.content.Context;

public class AdViewFactory {

    public static AdView create(Context context) {
        return new AdView();
    }

    private AdViewFactory() {}

    public static class AdView {
        private Listener listener;
        private boolean loaded;

        /** The listener may be null. */
        public void load(Listener listener) {
            this.listener = listener;
            loaded = true;
            if (listener != null) listener.onLoaded();
        }

        /** Nothing is drawn here; a loaded ad reports shown at once, whatever the delay. */
        public void show(double delaySeconds) {
            if (loaded && listener != null) listener.onShown();
        }

        public interface Listener {
            void onLoaded();
            void onShown();
        }
    }
}
