package com.lib.with.util;

import android.content.Context;

/**
 * Opens a game's video link (e.g. its how-to-play video) in the app that handles it.
 */
public class SyncHelper {
    private final Context context;
    private String url;

    private SyncHelper(Context context) {
        this.context = context;
    }

    public static SyncHelper from(Context context) {
        return new SyncHelper(context);
    }

    public SyncHelper sync(String url) {
        this.url = url;
        return this;
    }

    public void run() {
        LinkOpener.with(context).url(url).open();
    }
}
