/*
 * cutIndex() walks consecutive pairs of the path and asks GridMath for each step's direction,
 * stopping at the first pair that has none.
 */
package com.lib.with.ctil;

import java.util.ArrayList;

/**
 * Checks that a path of cells on a width x height grid moves one side-by-side step at a time.
 */
public class PathChecker {
    private final int width, height;

    private PathChecker(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static PathChecker get(int width, int height) {
        return new PathChecker(width, height);
    }

    /**
     * The index of the last entry before the first broken step, so the path must be cut after
     * it; -1 when every step is sound. For [0, 1, 3] on a 3 x 3 grid this gives 1.
     */
    public int cutIndex(ArrayList<Integer> path) {
        GridMath math = GridMath.of(width, height);
        for (int i = 1; i < path.size(); i++) {
            // A step fails when the cells are not side by side, when either is off the grid or
            // when both are the same cell; a path of zero or one entries returns -1.
            if (math.direction(path.get(i - 1), path.get(i)) < 0) return i - 1;
        }
        return -1;
    }
}
