package com.lib.with.util;

import android.content.Context;

/**
 * The app's store page, where it is reviewed.
 */
public class AppStore {
    private final Context context;

    private AppStore(Context context) {
        this.context = context;
    }

    public static AppStore getInstance(Context context) {
        return new AppStore(context);
    }

    public AppLinks.Link reviewPage() {
        return AppLinks.getInstance(context).rate();
    }
}
