/*
 * around() splits the cell into x, y, tests each side against the grid's edges and turns the
 * neighbours that remain back into indices.
 */
package com.lib.with.ctil;

import java.util.ArrayList;

/**
 * The cells beside a cell of a width x height grid indexed as GridIndex does (x * height + y).
 */
public class GridNeighbors {
    private final int width, height;

    private GridNeighbors(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static GridNeighbors forSize(int width, int height) {
        return new GridNeighbors(width, height);
    }

    /**
     * A new list, clockwise from the cell above: up, right, down, left, leaving out those off the
     * grid.
     */
    public ArrayList<Integer> around(int cell) {
        ArrayList<Integer> cells = new ArrayList<>();
        GridIndex index = GridIndex.of(height);
        // The cell itself is not range checked; on a grid 3 wide and 2 high, cell 1 is x 0, y 1
        // and gives [0, 3].
        int x = index.xOf(cell), y = index.yOf(cell);
        if (y > 0) cells.add(index.indexAt(x, y - 1));
        if (x < width - 1) cells.add(index.indexAt(x + 1, y));
        if (y < height - 1) cells.add(index.indexAt(x, y + 1));
        if (x > 0) cells.add(index.indexAt(x - 1, y));
        return cells;
    }
}
