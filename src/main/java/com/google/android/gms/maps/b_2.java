package com.google.android.gms.maps;

import android.graphics.Point;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Every factory method reads the shared delegate through m(), so l must run before any of them.
 */
public final class b_2 {
    private static com.google.android.gms.maps.internal.a_2 a;

    private b_2() {

    }

    /**
     * Replaces the delegate for all later calls. The field is static and has no locking, so set it
     * before other threads build updates.
     */
    public static void l(com.google.android.gms.maps.internal.a_2 cameraUpdateFactoryDelegate) {
        a = com.google.android.gms.common.internal.u_2.l(cameraUpdateFactoryDelegate);
    }

    public static a_2 a(CameraPosition cameraPosition) {
        try {
            return new a_2(m().pc(cameraPosition));
        } catch (RemoteException e) {
            // RemoteException is checked, so each method rethrows it wrapped in k_2. That type
            // must be unchecked, since none of these methods declare throws.
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public static a_2 b(LatLng latLng) {
        try {
            return new a_2(m().O6(latLng));
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public static a_2 c(LatLngBounds latLngBounds, int i) {
        try {
            return new a_2(m().l3(latLngBounds, i));
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public static a_2 d(LatLngBounds latLngBounds, int i, int j, int k) {
        try {
            return new a_2(m().xb(latLngBounds, i, j, k));
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public static a_2 e(LatLng latLng, float f) {
        try {
            return new a_2(m().Vf(latLng, f));
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public static a_2 f(float f, float g) {
        try {
            return new a_2(m().Zf(f, g));
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public static a_2 g(float f) {
        try {
            return new a_2(m().A3(f));
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public static a_2 h(float f, Point point) {
        try {
            // Only the point's x and y are sent. A null point throws NullPointerException after
            // m() runs but before S9 is called.
            return new a_2(m().S9(f, point.x, point.y));
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public static a_2 i() {
        try {
            return new a_2(m().X7());
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public static a_2 j() {
        try {
            return new a_2(m().Pd());
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    public static a_2 k(float f) {
        try {
            return new a_2(m().ff(f));
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.k_2(e);
        }
    }

    /**
     * Until l has run, a is still null when it is passed here with the "not initialized" message.
     */
    private static com.google.android.gms.maps.internal.a_2 m() {
        return com.google.android.gms.common.internal.u_2.m(a, "CameraUpdateFactory is not initialized");
    }
}
