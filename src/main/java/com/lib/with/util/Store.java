package com.lib.with.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The app's page in the app store.
 */
public class Store {
    private final Context context;
    private Intent intent;

    private Store(Context context) {
        this.context = context;
    }

    public static Store of(Context context) {
        return new Store(context);
    }

    public Store appPage() {
        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return this;
    }

    public void open() {
        context.startActivity(intent);
    }
}
