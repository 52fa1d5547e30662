/*
 * id delegates to ResourceHelper.getLayoutId, which looks the name up as an "id" resource in the
 * app's package, giving 0 for null or unknown names.
 */
package com.lib.with.util;

import android.content.Context;

/**
 * Finds a view id by its resource name; 0 when there is none.
 */
public class ResourceFinder {
    private final Context context;

    private ResourceFinder(Context context) {
        this.context = context;
    }

    public static ResourceFinder of(Context context) {
        return new ResourceFinder(context);
    }

    public int id(String name) {
        return ResourceHelper.of(context).getLayoutId(name);
    }
}
