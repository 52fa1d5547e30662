// Stand-in: a type-only copy of a Play Services type that the vendored com/google files name.
// Nothing in the app calls these; they only let the vendored files compile.
package com.google.android.gms.maps.internal;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Unlike the Play Services interface, this one does not extend IInterface.
 */
public interface ICameraUpdateFactoryDelegate {
    IObjectWrapper newCameraPosition(CameraPosition position) throws RemoteException;

    IObjectWrapper newLatLng(LatLng latLng) throws RemoteException;

    IObjectWrapper newLatLngBounds(LatLngBounds bounds, int padding) throws RemoteException;

    IObjectWrapper newLatLngBoundsWithSize(LatLngBounds bounds, int width, int height, int padding) throws RemoteException;

    IObjectWrapper newLatLngZoom(LatLng latLng, float zoom) throws RemoteException;

    IObjectWrapper scrollBy(float x, float y) throws RemoteException;

    IObjectWrapper zoomBy(float amount) throws RemoteException;

    IObjectWrapper zoomByWithFocus(float amount, int x, int y) throws RemoteException;

    IObjectWrapper zoomIn() throws RemoteException;

    IObjectWrapper zoomOut() throws RemoteException;

    IObjectWrapper zoomTo(float zoom) throws RemoteException;
}
