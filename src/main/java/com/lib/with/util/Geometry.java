/*
 * One shared stateless instance from get; distance uses Math.hypot, e.g. (0, 0) to (3, 4) gives
 * 5.0.
 */
package com.lib.with.util;

/**
 * Plane geometry on screen coordinates.
 */
public class Geometry {
    private static final Geometry INSTANCE = new Geometry();

    public static Geometry get() {
        return INSTANCE;
    }

    /** Straight-line distance between (x1, y1) and (x2, y2). */
    public double distance(int x1, int y1, int x2, int y2) {
        return Math.hypot(x2 - x1, y2 - y1);
    }
}
