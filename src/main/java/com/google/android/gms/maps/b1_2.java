/*
 * Relays map click events from the internal x_2 listener type to a public OnMapClickListener,
 * passing the clicked LatLng through unchanged.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

final class b1_2 extends com.google.android.gms.maps.internal.x_2 {
    private final GoogleMap.OnMapClickListener callback;

    b1_2(GoogleMap owner, GoogleMap.OnMapClickListener latLngClickCallback) {
        this.callback = latLngClickCallback;
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        this.callback.onMapClick(latLng);
    }
}
