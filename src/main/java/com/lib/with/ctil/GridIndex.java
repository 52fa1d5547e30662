/*
 * Converts between a flat index and x, y for one fixed column length, the layout the other grid
 * classes here share.
 */
package com.lib.with.ctil;

/**
 * Index math for a grid stored column by column: index = x * columnLength + y, so y runs
 * fastest. With a column length of 6, index 8 is x 1, y 2.
 */
public class GridIndex {
    /**
     * Must be positive, since xOf and yOf divide by it.
     */
    private final int columnLength;

    private GridIndex(int columnLength) {
        this.columnLength = columnLength;
    }

    public static GridIndex of(int columnLength) {
        return new GridIndex(columnLength);
    }

    public int xOf(int index) {
        return index / columnLength;
    }

    public int yOf(int index) {
        return index % columnLength;
    }

    public int indexAt(int x, int y) {
        return x * columnLength + y;
    }
}
