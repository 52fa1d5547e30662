package com.lib.with.ctil;

/**
 * Cell numbering of a grid filled row by row.
 */
public class Grid {
    private final int span;

    private Grid(int span) {
        this.span = span;
    }

    /** A grid span cells wide. */
    public static Grid of(int span) {
        return new Grid(span);
    }

    public int indexOf(int row, int column) {
        return row * span + column;
    }
}
