/*
 * An immutable holder for a camera change. The constructor is package-private, so only code in
 * this package, such as CameraUpdateFactory, can make one.
 */
package com.google.android.gms.maps;

public final class CameraUpdate {
    private final com.google.android.gms.dynamic.IObjectWrapper wrapper;

    public final com.google.android.gms.dynamic.IObjectWrapper getWrapper() {
        return this.wrapper;
    }

    CameraUpdate(com.google.android.gms.dynamic.IObjectWrapper wrapper) {
        // The wrapper is stored as returned by Preconditions.checkNotNull, and getWrapper() hands
        // back that same value.
        this.wrapper = com.google.android.gms.common.internal.Preconditions.checkNotNull(wrapper);
    }
}
