package com.lib.with.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a web address in the browser (or the app that handles it).
 */
public class LinkOpener {
    private final Context context;
    private String url;

    private LinkOpener(Context context) {
        this.context = context;
    }

    public static LinkOpener with(Context context) {
        return new LinkOpener(context);
    }

    public LinkOpener url(String url) {
        this.url = url;
        return this;
    }

    public void open() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
