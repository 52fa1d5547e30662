/*
 * Builds CameraUpdate values for the map camera. Each static method forwards its arguments to the
 * delegate given to setDelegate and wraps the object the delegate returns in a new CameraUpdate.
 * The class has no instances, and its only state is the one static delegate field.
 */
package com.google.android.gms.maps;

import android.graphics.Point;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Every factory method reads the shared delegate through getDelegate(), so setDelegate must run
 * before any of them.
 */
public final class CameraUpdateFactory {
    /**
     * Null until setDelegate runs. The field is read again on every call, so a replacement
     * delegate takes effect for the next update built.
     */
    private static com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate delegate;

    private CameraUpdateFactory() {

    }

    /**
     * Replaces the delegate for all later calls. The field is static and has no locking, so set it
     * before other threads build updates.
     */
    public static void setDelegate(com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate cameraUpdateFactoryDelegate) {
        // checkNotNull throws on a null argument, so after the first successful call the field is
        // never null again.
        delegate = com.google.android.gms.common.internal.Preconditions.checkNotNull(cameraUpdateFactoryDelegate);
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        try {
            return new CameraUpdate(getDelegate().newCameraPosition(cameraPosition));
        } catch (RemoteException e) {
            // RemoteException is checked, so each method rethrows it wrapped in
            // RuntimeRemoteException. That type must be unchecked, since none of these methods
            // declare throws.
            throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
        }
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        try {
            return new CameraUpdate(getDelegate().newLatLng(latLng));
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
        }
    }

    /**
     * The padding goes to the delegate unchanged, and how it is applied to the bounds is decided
     * there.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds latLngBounds, int padding) {
        try {
            return new CameraUpdate(getDelegate().newLatLngBounds(latLngBounds, padding));
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
        }
    }

    /**
     * Works like the two-argument form but also sends a width and height, going to the delegate's
     * newLatLngBoundsWithSize instead.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds latLngBounds, int width, int height, int padding) {
        try {
            return new CameraUpdate(getDelegate().newLatLngBoundsWithSize(latLngBounds, width, height, padding));
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
        }
    }

    /**
     * Sets the target and the zoom level in a single update, through one delegate call.
     */
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        try {
            return new CameraUpdate(getDelegate().newLatLngZoom(latLng, zoom));
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
        }
    }

    /**
     * The pixel offsets are passed to the delegate exactly as given.
     */
    public static CameraUpdate scrollBy(float xPixel, float yPixel) {
        try {
            return new CameraUpdate(getDelegate().scrollBy(xPixel, yPixel));
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
        }
    }

    /**
     * The amount is a change relative to the current zoom, unlike zoomTo, which sets an absolute
     * level.
     */
    public static CameraUpdate zoomBy(float amount) {
        try {
            return new CameraUpdate(getDelegate().zoomBy(amount));
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
        }
    }

    /**
     * The Point itself is not kept; only its coordinates at the moment of the call are sent.
     */
    public static CameraUpdate zoomBy(float amount, Point focus) {
        try {
            // Only the focus point's x and y are sent. A null focus throws NullPointerException
            // after getDelegate() runs but before zoomByWithFocus is called.
            return new CameraUpdate(getDelegate().zoomByWithFocus(amount, focus.x, focus.y));
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
        }
    }

    /**
     * zoomIn and zoomOut take no arguments, so the size of the step is up to the delegate.
     */
    public static CameraUpdate zoomIn() {
        try {
            return new CameraUpdate(getDelegate().zoomIn());
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
        }
    }

    public static CameraUpdate zoomOut() {
        try {
            return new CameraUpdate(getDelegate().zoomOut());
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
        }
    }

    public static CameraUpdate zoomTo(float zoom) {
        try {
            return new CameraUpdate(getDelegate().zoomTo(zoom));
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
        }
    }

    /**
     * Until setDelegate has run, delegate is still null when it is passed here with the "not
     * initialized" message.
     */
    private static com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate getDelegate() {
        // checkNotNull returns its argument when it is not null, so callers can invoke methods on
        // the result directly.
        return com.google.android.gms.common.internal.Preconditions.checkNotNull(delegate, "CameraUpdateFactory is not initialized");
    }
}
