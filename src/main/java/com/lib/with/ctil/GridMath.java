/*
 * direction() maps both cells to x, y through GridIndex and compares the differences, so a step is
 * judged by position rather than by how far apart the indices are.
 */
package com.lib.with.ctil;

/**
 * Directions between cells of a width x height grid indexed as GridIndex does (x * height + y),
 * as clock positions: 0 up (y - 1), 3 right (x + 1), 6 down (y + 1), 9 left (x - 1).
 */
public class GridMath {
    private final int width, height;

    private GridMath(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static GridMath of(int width, int height) {
        return new GridMath(width, height);
    }

    /**
     * The direction of the step from one cell to the next, or -1 when the cells are not side by
     * side or either lies off the grid.
     */
    public int direction(int from, int to) {
        if (from < 0 || to < 0 || from >= width * height || to >= width * height) return -1;
        GridIndex index = GridIndex.of(height);
        // On a 3 x 3 grid, 2 (x 0, y 2) and 3 (x 1, y 0) differ by one index, but dy is -2, so the
        // step gives -1; the same cell twice also gives -1.
        int dx = index.xOf(to) - index.xOf(from), dy = index.yOf(to) - index.yOf(from);
        if (dx == 0 && dy == -1) return 0;
        if (dx == 1 && dy == 0) return 3;
        if (dx == 0 && dy == 1) return 6;
        if (dx == -1 && dy == 0) return 9;
        return -1;
    }
}
