/*
 * Relays each X2 call from the internal a2_2 callback type to a GoogleMap.d_2 callback, unchanged.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.a2_2;

final class a1_2 extends a2_2 {
    private final GoogleMap.d_2 callback;

    a1_2(GoogleMap owner, GoogleMap.d_2 finishCallback) {
        this.callback = finishCallback;
    }

    @Override
    public final void X2() {
        this.callback.X2();
    }
}
