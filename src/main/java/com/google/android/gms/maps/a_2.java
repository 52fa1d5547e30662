package com.google.android.gms.maps;

public final class a_2 {
    private final com.google.android.gms.dynamic.d_2 a;

    public final com.google.android.gms.dynamic.d_2 a() {
        return this.a;
    }

    a_2(com.google.android.gms.dynamic.d_2 wrapper) {
        // The wrapper is stored as returned by u_2.l, and a() hands back that same value.
        this.a = com.google.android.gms.common.internal.u_2.l(wrapper);
    }
}
