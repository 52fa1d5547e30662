/*
 * A deck position is made by of, which starts a Builder holding x and y, and then build, which
 * copies them into an immutable Position read through its getters.
 */
package com.lib.with.util;

import android.content.Context;

/**
 * A deck's default position on the board, in the board's own units.
 */
public class DeckLayout {
    public static Builder of(Context context, int x, int y) {
        return new Builder(x, y);
    }

    public static class Builder {
        private final int x;
        private final int y;

        private Builder(int x, int y) {
            this.x = x;
            this.y = y;
        }

        /**
         * Each call makes a new Position, so built positions never share state.
         */
        public Position build() {
            return new Position(x, y);
        }
    }

    public static class Position {
        private final int x;
        private final int y;

        private Position(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }
    }
}
