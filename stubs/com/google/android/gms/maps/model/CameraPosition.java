// Stand-in: a type-only copy of a Play Services type that the vendored com/google files name.
// Nothing in the app calls these; they only let the vendored files compile.
package com.google.android.gms.maps.model;

/**
 * Holds no target, zoom, tilt or bearing, unlike in Play Services.
 */
public final class CameraPosition {
}
