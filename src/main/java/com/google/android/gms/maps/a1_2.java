package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.a2_2;

final class a1_2 extends a2_2 {
    private final c_2.d_2 Y;

    /**
     * The owner argument is not kept; only the callback is stored.
     */
    a1_2(c_2 owner, c_2.d_2 finishCallback) {
        this.Y = finishCallback;
    }

    @Override
    public final void X2() {
        this.Y.X2();
    }
}
