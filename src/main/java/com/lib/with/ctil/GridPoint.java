/*
 * Holds one cell and tests whether another cell lies on a straight or diagonal line through it.
 */
package com.lib.with.ctil;

/**
 * A cell of a grid by column and row.
 */
public class GridPoint {
    private final int x, y;

    private GridPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public static GridPoint of(int x, int y) {
        return new GridPoint(x, y);
    }

    /**
     * True when the other cell lies on the same row, the same column or a 45-degree diagonal
     * through this one; the cell itself counts.
     */
    public boolean isInLine(int otherX, int otherY) {
        int dx = Math.abs(otherX - x), dy = Math.abs(otherY - y);
        // From (1, 1), the cell (4, 4) gives dx = dy = 3 and is in line; (2, 3) is not.
        return dx == 0 || dy == 0 || dx == dy;
    }
}
