/*
 * Wraps a GridIndex whose column length is the span, so a cell's number is row * span + column.
 */
package com.lib.with.ctil;

/**
 * Cell numbering of a grid filled row by row: GridIndex's numbering with the rows as its x.
 */
public class Grid {
    private final GridIndex index;

    private Grid(int span) {
        this.index = GridIndex.of(span);
    }

    /** A grid span cells wide. */
    public static Grid of(int span) {
        return new Grid(span);
    }

    /**
     * With span 4, row 2 column 1 gives 9; column must stay below span to keep cells apart.
     */
    public int indexOf(int row, int column) {
        return index.indexAt(row, column);
    }
}
