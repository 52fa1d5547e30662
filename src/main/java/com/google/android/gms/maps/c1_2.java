package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

final class c1_2 extends com.google.android.gms.maps.internal.b0_2 {
    private final c_2.p_2 Y;

    /**
     * The owner argument is not kept. The LatLng is passed to the callback unchanged.
     */
    c1_2(c_2 owner, c_2.p_2 latLngLongPressCallback) {
        this.Y = latLngLongPressCallback;
    }

    @Override
    public final void U1(LatLng latLng) {
        this.Y.U1(latLng);
    }
}
