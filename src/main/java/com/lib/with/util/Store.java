package com.lib.with.util;

import android.content.Context;

/**
 * The app's store page, e.g. to install an update.
 */
public class Store {
    private final Context context;

    private Store(Context context) {
        this.context = context;
    }

    public static Store of(Context context) {
        return new Store(context);
    }

    public AppLinks.Link appPage() {
        return AppLinks.getInstance(context).rate();
    }
}
