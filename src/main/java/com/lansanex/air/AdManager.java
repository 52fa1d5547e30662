/*
 * Loads and shows a full-screen ad, and reads per-period counters from the cloud record client. An
 * AdRequest must have loadAd called before show: loadAd defers ad creation, and the load callback
 * flips ready, which show checks before touching the ad. show reports to an AdStatusListener with
 * 0 when the ad was shown, 1 when it was not ready and 2 when ads are disabled. obtain hands out a
 * fresh AdRequest each call, while of builds a manager holding a context, which requestAd needs
 * for CloudRecordHelper.newClient.
 */
package com.lansanex.air;

import android.content.Context;

import com.lib.with.util.DebugLogger;
import com.lib.with.util.DelayedTask;
import com.lib.with.util.FullScreenAds;
import com.mcu.game.puzzle.quiz.free.R;

public class AdManager {
    /**
     * Created lazily by obtain with no context set; it serves only to create AdRequest instances.
     */
    private static AdManager instance;
    private Context context;

    public class AdRequest {
        FullScreenAds.FullScreenAd adInstance;
        com.lansanex.air.AdManager.AdStatusListener listener;
        Context context;
        /**
         * Only loadAd (to false) and setPending change it; when true, show skips the disabled
         * check and the PrefStore write.
         */
        boolean pending;
        /**
         * Becomes true only in the load callback and is reset to false right before each load, so
         * show never uses an ad that is still loading.
         */
        boolean ready;

        private AdRequest(Context context) {
            this.context = context;
        }

        private void notifyListener(int i) {
            if (this.listener != null) {
                this.listener.onStatus(i);
            }
        }

        public com.lansanex.air.AdManager.AdRequest loadAd(com.lansanex.air.AdManager.AdStatusListener adStatusListener) {
            this.listener = adStatusListener;
            this.pending = false;
            // Ad creation waits one DelayedTask tick; until then adInstance may be null, but show
            // only touches it once ready is true.
            DelayedTask.afterTicks(1).start(new DelayedTask.Timer.Listener() {
                @Override
                public void onFinish() {
                    // The unit id and the alternate-or-standard choice are read when the deferred
                    // task runs, not when loadAd is called.
                    String adUnitId = com.base.AdManager.getInstance(context).getAdId();
                    if (com.base.AdManager.useAlternateAds) {
                        adInstance = FullScreenAds.createAlternate(context, adUnitId);
                    } else {
                        adInstance = FullScreenAds.create(context, adUnitId);
                    }
                    ready = false;
                    adInstance.load(new FullScreenAds.FullScreenAd.LoadListener() {
                        @Override
                        public void onLoaded() {
                            ready = true;
                        }
                    });
                }
            });
            return this;
        }

        public com.lansanex.air.AdManager.AdRequest show(String str) {
            // A pending request with ready false logs and falls through to status 1, without
            // consulting adsDisabled.
            if (this.pending) {
                if (this.ready) {
                    this.adInstance.show();
                    notifyListener(0);
                    return this;
                }
                DebugLogger.log(this.context.getString(R.string.en76));
            } else if (com.base.AdManager.adsDisabled) {
                DebugLogger.log(this.context.getString(R.string.en77));
                notifyListener(2);
                return this;
            } else if (this.ready) {
                this.adInstance.show();
                // Only this non-pending path stores str with "KEY_adFull" through PrefStore.
                PrefStore.getInstance(this.context).put(str, "KEY_adFull");
                notifyListener(0);
                return this;
            } else {
                DebugLogger.log(this.context.getString(R.string.en76));
            }
            notifyListener(1);
            return this;
        }

        public com.lansanex.air.AdManager.AdRequest showDelayed(String str, double d) {
            // d is in seconds; str is captured, and readiness is judged only when the timer fires,
            // so a load that finishes within d still shows.
            DelayedTask.afterSeconds(d).start(new DelayedTask.Timer.Listener() {
                @Override
                public void onFinish() {
                    show(str);
                }
            });
            return this;
        }

        public boolean getPending() {
            return this.pending;
        }

        public void setPending(boolean z) {
            this.pending = z;
        }
    }

    public interface AdStatusListener {
        void onStatus(int i);
    }

    private com.lansanex.air.AdManager.AdRequest newRequest(Context context) {
        return new AdRequest(context);
    }

    /**
     * The shared instance is built once, but every call returns a new AdRequest bound to the given
     * context.
     */
    public static com.lansanex.air.AdManager.AdRequest obtain(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance.newRequest(context);
    }

    public static AdManager of(Context context) {
        AdManager manager = new AdManager();
        manager.context = context;
        return manager;
    }

    /**
     * Reads a play's counter kept under key (PrefStore) for a period: 0 today, 1 yesterday, 2 this
     * month, 3 this year, anything else all time.
     */
    public void requestAd(int period, String project, String key, AdRecord.Callback callback) {
        CloudRecordHelper.RecordSyncClient client = CloudRecordHelper.newClient(context);
        // Keeps only the entry's count, wrapped in AdRecord.Row, or null when no entry came back;
        // the list passes through as delivered.
        CloudRecordHelper.RecordSyncClient.RecordsCallback relay = (ok, entry, list) ->
                callback.onRecord(ok, entry == null ? null : new AdRecord.Row(entry.getCount()), list);
        if (period == 0) client.loadToday(project, key, relay);
        else if (period == 1) client.loadYesterday(project, key, relay);
        else if (period == 2) client.loadThisMonth(project, key, relay);
        else if (period == 3) client.loadThisYear(project, key, relay);
        else client.queryReply(project, key, relay);
    }

    private AdManager() {
    }
}
