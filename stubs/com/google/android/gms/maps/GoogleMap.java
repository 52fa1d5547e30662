// Stand-in: a type-only copy of a Play Services type that the vendored com/google files name.
// Nothing in the app calls these; they only let the vendored files compile.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class GoogleMap {
    /**
     * The delegate is ignored here, while Play Services keeps it.
     */
    public GoogleMap(com.google.android.gms.maps.internal.IGoogleMapDelegate delegate) {
    }

    public interface d_2 {
        void X2();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }
}
