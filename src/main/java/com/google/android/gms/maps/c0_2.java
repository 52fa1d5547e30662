package com.google.android.gms.maps;

import android.os.RemoteException;

final class c0_2 extends com.google.android.gms.maps.internal.d0_2 {
    private final OnMapReadyCallback callback;

    c0_2(o_2.a_2 owner, OnMapReadyCallback onMapReadyCallback) {
        this.callback = onMapReadyCallback;
    }

    @Override
    public final void onMapReady(com.google.android.gms.maps.internal.IGoogleMapDelegate delegate) throws RemoteException {
        // Each ready event wraps the delegate in a new GoogleMap before calling the callback.
        this.callback.onMapReady(new GoogleMap(delegate));
    }
}
