/*
 * Reads and writes per-key ranking data for the store's project through ResultTracker, and passes
 * each successful result to a function the caller supplies. Every entry point stores its function
 * in the shared callback field, and the tracker's reply reads that field later, so only the most
 * recently set function receives results. A timed save runs as a chain: an optional score report,
 * a fetch of the current list, a merge of this install's time into it, and a push of the rebuilt
 * list. Replies that fail or carry no item never call back.
 */
package com.lansanex.air

import android.content.Context
import com.wellerel.util.EventKeyList
import com.lansanex.air.GameRecords.Item
import com.lib.media.MediaHelper
import com.lansanex.area.SettingsStore

class StageSync(var context: Context, var player: SettingsStore) {

    var callback: ResultCallback? = null

    /** This install's key, which marks the player's own entries of a ranking list. */
    private val userId get() = MediaHelper.getInstance(context).getCurrentKey()

    interface ResultCallback {
        fun onResult(item: Item)
    }

    private class CallbackAdapter(private val backFun: (Item) -> Unit) : ResultCallback {
        override fun onResult(item: Item) {
            backFun(item)
        }
    }

    /**
     * Replaces any earlier callback, so a reply still pending from a previous call goes to this
     * new function instead.
     */
    private fun wrapCallback(backFun: (Item) -> Unit) {
        callback = CallbackAdapter(backFun)
    }

    fun loadStages(key: String, backFun: (Item) -> Unit) {
        wrapCallback(backFun)

        val appId = player.project
        ResultTracker.get(context).fetch(appId, key) { ok, item, list ->
            if (ok && item != null) {
                callback?.onResult(item)
            }
        }
    }

    fun saveStages(key: String, esc2: String, backFun: (Item) -> Unit) {
        wrapCallback(backFun)

        val appId = player.project
        ResultTracker.get(context).push(appId, key, esc2) { ok, item, list ->
            if (ok && item != null) {
                callback?.onResult(item)
            }
        }
    }

    /**
     * Keeps the larger time for each of this install's entries: a stored 30000 with timeMillis
     * 25000 stays 30000, while a timeMillis of 45000 replaces it. Every matching entry is raised,
     * not just the first, and the callback is set only when saveStages runs after the fetch
     * succeeds.
     */
    fun loadTimedStages(
        key: String,
        timeMillis: Long,
        backFun: (Item) -> Unit
    ) {
        ResultTracker.get(context)
            .fetch(player.project, key) { ok, item, list ->
                if (ok && item != null) {
                    val esc2 = item.esc2
                    val entries = EventKeyList(esc2).entries()
                    val keyList: EventKeyList
                    // Raise the time of this user's entries, or add an entry for the user
                    if (entries.any { it.userId() == userId }) {
                        val matchingEntries =
                            entries.filter { it.userId() == userId }
                        matchingEntries.forEach { entry ->
                            if (entry.value < timeMillis) {
                                entry.value = timeMillis
                            }
                        }
                        keyList = EventKeyList(entries)
                    } else {
                        entries.add(EventKeyList.Entry(userId, "별명", timeMillis))
                        keyList = EventKeyList(entries)
                    }

                    saveStages(key, keyList.build(), backFun)
                }
            }
    }


    fun reportAndLoad(playKey: String, elapsedTime: Long, function: (Item) -> Unit) {
        // Integer division truncates to whole seconds, so 65999 ms is reported as 65, and the
        // report's outcome is ignored.
        val timeSec = (elapsedTime / 1000).toInt()
        ResultTracker.get(context)
            .report(player.project, playKey, timeSec) { _, _, _ -> }

        // The merge receives the original millisecond value, not the truncated seconds.
        loadTimedStages(playKey, elapsedTime, function)
    }

    fun saveWithReport(key: String, timeMillis: Long, backFun: (Item) -> Unit) {
        wrapCallback(backFun)

        val timeSec = (timeMillis / 1000).toInt()
        val appId = player.project

        ResultTracker.get(context).report(appId, key, timeSec) { ok, item, list ->
            if (ok && item != null) {
                callback?.onResult(item)
            }
        }
    }

}
