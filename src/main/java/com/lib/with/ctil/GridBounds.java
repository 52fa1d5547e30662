/*
 * A Bounds starts empty and grows through add(). The getters then describe the covered rectangle,
 * and toBoardIndex() maps the positions inside it back to board indices.
 */
package com.lib.with.ctil;

/**
 * The smallest rectangle holding the cells added to it, on a width x height board indexed as
 * GridIndex does (x * height + y). Positions inside the bounds use the same order, with the
 * bounds' own height as column length.
 */
public class GridBounds {

    private GridBounds() {
    }

    public static Bounds create(int width, int height) {
        return new Bounds(width, height);
    }

    public static class Bounds {
        private final int boardWidth, boardHeight;
        private final GridIndex board;
        /**
         * A maxX of -1 marks the empty state; minX and minY start at 0 then, so the width and
         * height come out 0.
         */
        private int minX, minY, maxX = -1, maxY = -1;

        private Bounds(int width, int height) {
            boardWidth = width;
            boardHeight = height;
            board = GridIndex.of(height);
        }

        /**
         * Widens the bounds to take in a board index; indices off the board are ignored.
         */
        public void add(int index) {
            if (index < 0 || index >= boardWidth * boardHeight) return;
            // On a board 5 cells high, index 13 is x 2, y 3.
            int x = board.xOf(index), y = board.yOf(index);
            // The first cell sets all four limits, since taking min against the starting zeros
            // would stretch the rectangle to x 0 and y 0.
            if (maxX < 0) {
                minX = maxX = x;
                minY = maxY = y;
                return;
            }
            minX = Math.min(minX, x);
            maxX = Math.max(maxX, x);
            minY = Math.min(minY, y);
            maxY = Math.max(maxY, y);
        }

        /**
         * 0 while nothing has been added.
         */
        public int getWidth() {
            return maxX - minX + 1;
        }

        public int getHeight() {
            return maxY - minY + 1;
        }

        public int getMinX() {
            return minX;
        }

        public int getMinY() {
            return minY;
        }

        /**
         * A row holds the getColumnCount() consecutive positions that share one x, so the rows
         * run along x: position = row * getColumnCount() + column.
         */
        public int getRowCount() {
            return getWidth();
        }

        public int getColumnCount() {
            return getHeight();
        }

        /**
         * Turns a position inside the bounds back into a board index.
         */
        public int toBoardIndex(int position) {
            // With minX 2, minY 1 and height 3, position 4 is local x 1, y 1, so board x 3, y 2,
            // which is index 17 on a board 5 high.
            GridIndex local = GridIndex.of(getHeight());
            return board.indexAt(minX + local.xOf(position), minY + local.yOf(position));
        }
    }
}
