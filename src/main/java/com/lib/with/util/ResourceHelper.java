/*
 * The three factories each make a new helper around the context; every public lookup ends in find
 * with a resource type, and getString turns a found id into text.
 */
package com.lib.with.util;

import android.content.Context;

/**
 * Looks resources up by name; a name that is not found gives 0.
 */
public class ResourceHelper {
    private final Context context;

    private ResourceHelper(Context context) {
        this.context = context;
    }

    public static ResourceHelper getInstance(Context context) {
        return new ResourceHelper(context);
    }

    public static ResourceHelper of(Context context) {
        return new ResourceHelper(context);
    }

    public static ResourceHelper get(Context context) {
        return new ResourceHelper(context);
    }

    /** The id of a group (a view id such as "groName"). */
    public int getId(String name) {
        return getLayoutId(name);
    }

    public int getLayoutId(String name) {
        return find(name, "id");
    }

    public int getDrawableId(String name) {
        return find(name, "drawable");
    }

    /** A raw resource, such as a sound or a shipped data file. */
    public int getRawId(String name) {
        return find(name, "raw");
    }

    /** The same as getDrawableId, under the name the stack's themes call. */
    public int findId(String name) {
        return getDrawableId(name);
    }

    /**
     * The text of the string resource with that name, or null when there is none.
     */
    public String getString(String name) {
        int id = find(name, "string");
        // Id 0 is never a valid resource, so it marks a missing name.
        return id == 0 ? null : context.getString(id);
    }

    private int find(String name, String type) {
        // getIdentifier searches only the app's own package and returns 0 when nothing matches; a
        // null name returns 0 without a lookup.
        return name == null ? 0 : context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
