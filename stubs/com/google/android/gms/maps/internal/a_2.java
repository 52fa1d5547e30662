// Stand-in: a type-only copy of an obfuscated Play Services type that the vendored com/google files name.
// Nothing in the app calls these; they only let the vendored files compile.
package com.google.android.gms.maps.internal;

import android.os.RemoteException;

import com.google.android.gms.dynamic.d_2;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public interface a_2 {
    d_2 pc(CameraPosition position) throws RemoteException;

    d_2 O6(LatLng latLng) throws RemoteException;

    d_2 l3(LatLngBounds bounds, int padding) throws RemoteException;

    d_2 xb(LatLngBounds bounds, int width, int height, int padding) throws RemoteException;

    d_2 Vf(LatLng latLng, float zoom) throws RemoteException;

    d_2 Zf(float x, float y) throws RemoteException;

    d_2 A3(float amount) throws RemoteException;

    d_2 S9(float amount, int x, int y) throws RemoteException;

    d_2 X7() throws RemoteException;

    d_2 Pd() throws RemoteException;

    d_2 ff(float zoom) throws RemoteException;
}
