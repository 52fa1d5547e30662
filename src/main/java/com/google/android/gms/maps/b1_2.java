package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

final class b1_2 extends com.google.android.gms.maps.internal.x_2 {
    private final c_2.n_2 Y;

    /**
     * The owner argument is not kept. The LatLng is passed to the callback unchanged.
     */
    b1_2(c_2 owner, c_2.n_2 latLngClickCallback) {
        this.Y = latLngClickCallback;
    }

    @Override
    public final void X1(LatLng latLng) {
        this.Y.X1(latLng);
    }
}
