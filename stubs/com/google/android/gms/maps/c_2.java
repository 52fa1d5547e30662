// Stand-in: a type-only copy of an obfuscated Play Services type that the vendored com/google files name.
// Nothing in the app calls these; they only let the vendored files compile.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class c_2 {
    public c_2(com.google.android.gms.maps.internal.b_2 delegate) {
    }

    public interface d_2 {
        void X2();
    }

    public interface n_2 {
        void X1(LatLng latLng);
    }

    public interface p_2 {
        void U1(LatLng latLng);
    }
}
