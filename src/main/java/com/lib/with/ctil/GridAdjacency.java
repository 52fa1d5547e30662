package com.lib.with.ctil;

import java.util.ArrayList;

/**
 * The cells that touch a cell side by side on a width x height grid, as GridNeighbors finds them.
 */
public class GridAdjacency {
    private final int width, height;

    private GridAdjacency(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static GridAdjacency get(int width, int height) {
        return new GridAdjacency(width, height);
    }

    public ArrayList<Integer> adjacentTo(int cell) {
        return GridNeighbors.forSize(width, height).around(cell);
    }
}
