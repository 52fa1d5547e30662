/*
 * Relays internal e1_2 V9 events to an i_2 callback, converting the received delegate on the way.
 */
package com.google.android.gms.maps;

import android.os.RemoteException;

import com.google.android.gms.maps.internal.e1_2;

final class b0_2 extends e1_2 {
    private final i_2 callback;

    b0_2(n_2.a_2 owner, i_2 onMapLoadedCallback) {
        this.callback = onMapLoadedCallback;
    }

    @Override
    public final void V9(com.google.android.gms.maps.internal.g_2 delegate) throws RemoteException {
        // A fresh l_2 wrapper is built around the delegate on every call; none is cached.
        this.callback.a(new l_2(delegate));
    }
}
