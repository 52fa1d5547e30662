/*
 * with creates an opener, url stores the address and returns the opener for chaining, and open
 * passes the last stored url, null if none was set, to AppLinks.
 */
package com.lib.with.util;

import android.content.Context;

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
        AppLinks.getInstance(context).view(url).open();
    }
}
