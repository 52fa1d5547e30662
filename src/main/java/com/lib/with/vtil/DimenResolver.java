/*
 * Hands each conversion to a fresh Dimensions for the held context, so the density is read on
 * every call.
 */
package com.lib.with.vtil;

import android.content.Context;

/**
 * Resolves a dimension given in dp (the ResourceIds steps) to pixels.
 */
public class DimenResolver {
    private final Context context;

    private DimenResolver(Context context) {
        this.context = context;
    }

    public static DimenResolver getInstance(Context context) {
        return new DimenResolver(context);
    }

    public int resolve(int dp) {
        // Rounded: 16 dp at density 2.75 gives 44 px.
        return Dimensions.getInstance(context).toPx(dp);
    }
}
