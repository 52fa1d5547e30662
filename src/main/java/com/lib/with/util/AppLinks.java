/*
 * Each method builds an Intent and wraps it in a Link, which does nothing until open() starts it
 * from the stored context. rate() and apps() view store URLs built from this package's name.
 */
package com.lib.with.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Links about this app: its store page (to rate it), the store's list of related apps, and
 * sharing the app with others.
 */
public class AppLinks {
    private static final String STORE = "https://play.google.com/store/apps/";
    private final Context context;

    private AppLinks(Context context) {
        this.context = context;
    }

    public static AppLinks getInstance(Context context) {
        return new AppLinks(context);
    }

    /** The app's store page, where it is rated and reviewed. */
    public Link rate() {
        return view(details());
    }

    /** The store's search for the apps of this app's publisher package. */
    public Link apps() {
        String pkg = context.getPackageName();
        // The second dot cuts the name after two segments, so "com.example.game" searches for
        // "com.example"; with fewer than two dots the whole name is used.
        int dot = pkg.indexOf('.', pkg.indexOf('.') + 1);
        return view(STORE + "search?q=" + Uri.encode(dot > 0 ? pkg.substring(0, dot) : pkg) + "&c=apps");
    }

    /** Shares the app's name and store link, after the given message if there is one. */
    public Link share(String message) {
        CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
        Intent send = IntentBuilder.with(context)
                .build(name.toString(), (message != null ? message + "\n" : name + "\n") + details());
        return new Link(context, Intent.createChooser(send, name));
    }

    /** The app's store page. */
    private String details() {
        return STORE + "details?id=" + context.getPackageName();
    }

    Link view(String url) {
        return new Link(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static class Link {
        private final Context context;
        private final Intent intent;

        Link(Context context, Intent intent) {
            this.context = context;
            this.intent = intent;
        }

        public void open() {
            // Only a direct Activity counts here; any other context, including a wrapper around an
            // activity, starts the link in a new task.
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
