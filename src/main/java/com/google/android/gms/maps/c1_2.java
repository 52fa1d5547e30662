/*
 * Relays long-press events from the internal b0_2 listener type to a public
 * OnMapLongClickListener, passing the pressed LatLng through without change.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

final class c1_2 extends com.google.android.gms.maps.internal.b0_2 {
    private final GoogleMap.OnMapLongClickListener callback;

    c1_2(GoogleMap owner, GoogleMap.OnMapLongClickListener latLngLongPressCallback) {
        this.callback = latLngLongPressCallback;
    }

    @Override
    public final void onMapLongClick(LatLng latLng) {
        this.callback.onMapLongClick(latLng);
    }
}
