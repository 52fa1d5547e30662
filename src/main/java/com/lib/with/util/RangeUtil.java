/*
 * of stores two positions in the given order; ordered builds an immutable Range with the smaller
 * as start and the larger as end, so equal positions give start equal to end.
 */
package com.lib.with.util;

/**
 * A range between two positions.
 */
public class RangeUtil {
    private final int first;
    private final int second;

    private RangeUtil(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public static RangeUtil of(int first, int second) {
        return new RangeUtil(first, second);
    }

    /** The range with the smaller position as start, e.g. of(3, 1) gives 1..3. */
    public Range ordered() {
        return new Range(Math.min(first, second), Math.max(first, second));
    }

    /**
     * Built only by ordered, so start is never above end.
     */
    public static class Range {
        private final int start;
        private final int end;

        private Range(int start, int end) {
            this.start = start;
            this.end = end;
        }

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }
    }
}
