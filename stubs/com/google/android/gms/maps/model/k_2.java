// Stand-in: a type-only copy of an obfuscated Play Services type that the vendored com/google files name.
// Nothing in the app calls these; they only let the vendored files compile.
package com.google.android.gms.maps.model;

import android.os.RemoteException;

public final class k_2 extends RuntimeException {
    public k_2(RemoteException e) {
        super(e);
    }
}
