package com.google.android.gms.maps;

import android.os.RemoteException;

final class c0_2 extends com.google.android.gms.maps.internal.d0_2 {
    private final h_2 Y;

    c0_2(o_2.a_2 owner, h_2 onMapReadyCallback) {
        this.Y = onMapReadyCallback;
    }

    @Override
    public final void Ge(com.google.android.gms.maps.internal.b_2 delegate) throws RemoteException {
        // Each ready event wraps the delegate in a new c_2 before calling the callback.
        this.Y.a(new c_2(delegate));
    }
}
