/*
 * Points holds x and y like a builder; build makes a new Point on each call, whose public final
 * fields are read directly.
 */
package com.lib.with.util;

/**
 * Builds integer points.
 */
public class Points {
    private final int x;
    private final int y;

    private Points(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public static Points of(int x, int y) {
        return new Points(x, y);
    }

    public Point build() {
        return new Point(x, y);
    }

    public static class Point {
        public final int x;
        public final int y;

        Point(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }
}
