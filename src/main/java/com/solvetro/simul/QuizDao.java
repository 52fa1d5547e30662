/*
 * A puzzle is made in two calls, create().init(...) and then build(), which return QuizRecord
 * values that never change. Every move copies the cell list into a new record. All records from
 * one build share the goal list that isWon checks against. A Stepper taken from a record applies
 * an action code to that record, and canMove tells beforehand whether such a move exists.
 */
package com.solvetro.simul;

import com.lib.with.ctil.GridIndex;
import com.lib.with.ctil.GridMath;
import com.lib.with.ctil.GridNeighbors;
import com.lib.with.ctil.ListJoiner;
import com.lib.with.test.TestLog;

import java.util.ArrayList;
import java.util.Random;

/**
 * Records of the sliding puzzle a Simulation searches. The names, tags and labels lists are the
 * three rows of the solved board, all of one length, with one empty cell (""). The empty cell
 * moves by the clock-position codes of ActionCodes (0 up, 3 right, 6 down, 9 left) and swaps with
 * the cell it moves onto; ACTION_PASS moves nothing. The first record is the solved board
 * scrambled by mode random moves drawn from seed, so seed and mode replay it.
 */
public class QuizDao {
    private static final int ROWS = 3;

    public static RecordBuilder create() {
        return new RecordBuilder();
    }

    private QuizDao() {
    }

    public static class RecordBuilder {
        private ArrayList<String> goal;
        private int width, seed, mode;

        private RecordBuilder() {
        }

        /**
         * tags and labels must hold at least names.size() entries, or get(x) throws; extra entries
         * are ignored. With names [a, b], tags [c, d] and labels [e, f], goal is [a, c, e, b, d,
         * f], so cell 4 (x 1, y 1) holds d.
         */
        public RecordBuilder init(ArrayList<String> names, ArrayList<String> tags, ArrayList<String> labels, int seed, int mode) {
            width = names.size();
            goal = new ArrayList<>();
            // cells are kept column by column, as GridIndex numbers them: x * ROWS + y
            for (int x = 0; x < width; x++) {
                goal.add(names.get(x));
                goal.add(tags.get(x));
                goal.add(labels.get(x));
            }
            this.seed = seed;
            this.mode = mode;
            return this;
        }

        public QuizRecord build() {
            // items starts as a copy while goal is shared, so moves never alter goal and isWon
            // holds until the first move.
            QuizRecord record = new QuizRecord(width, new ArrayList<>(goal), goal);
            Random random = new Random(seed);
            // Each step picks one neighbour of the empty cell at random, and a step can undo the
            // one before. The board therefore ends at most mode moves from solved, and a mode of 0
            // or less leaves it solved.
            for (int i = 0; i < mode; i++) {
                ArrayList<Integer> cells = GridNeighbors.forSize(width, ROWS).around(record.emptyCell());
                record = record.moveTo(cells.get(random.nextInt(cells.size())));
            }
            return record;
        }
    }

    public static class QuizRecord {
        private final int width;
        private final ArrayList<String> items;
        private final ArrayList<String> goal;

        private QuizRecord(int width, ArrayList<String> items, ArrayList<String> goal) {
            this.width = width;
            this.items = items;
            this.goal = goal;
        }

        private int emptyCell() {
            return items.indexOf("");
        }

        /** The cell the empty cell would move onto, or -1. */
        private int target(int action) {
            int empty = emptyCell();
            if (empty < 0) return -1;
            ArrayList<Integer> cells = GridNeighbors.forSize(width, ROWS).around(empty);
            // A neighbour counts only if GridMath gives exactly this action code as its direction.
            // At a board edge, or for any other code, the loop finds none and -1 is returned.
            for (int i = 0; i < cells.size(); i++) {
                if (GridMath.of(width, ROWS).direction(empty, cells.get(i)) == action) return cells.get(i);
            }
            return -1;
        }

        private QuizRecord moveTo(int cell) {
            // The old record keeps its own list, so earlier records stay as they were after a
            // move.
            ArrayList<String> next = new ArrayList<>(items);
            next.set(emptyCell(), items.get(cell));
            next.set(cell, "");
            return new QuizRecord(width, next, goal);
        }

        public boolean canMove(int action) {
            return target(action) >= 0;
        }

        public boolean isSameAs(QuizRecord other) {
            // Compares cell contents only; width and goal are not looked at.
            return items.equals(other.items);
        }

        public boolean isWon() {
            return items.equals(goal);
        }

        /** Logs the board row by row. */
        public void print() {
            for (int y = 0; y < ROWS; y++) {
                ArrayList<String> row = new ArrayList<>();
                for (int x = 0; x < width; x++) row.add(items.get(GridIndex.of(ROWS).indexAt(x, y)));
                TestLog.print(ListJoiner.ofStrings(row).join());
            }
        }

        /**
         * Returns the record's own list, so writing to it changes the record.
         */
        public ArrayList<String> getItems() {
            return items;
        }

        public Stepper getStepper() {
            return new Stepper();
        }

        public class Stepper {
            /** The record after the move; call only when canMove(action) holds. */
            public QuizRecord step(int action) {
                // If the action cannot move, target gives -1 and items.get(-1) in moveTo throws
                // IndexOutOfBoundsException.
                return moveTo(target(action));
            }
        }
    }
}
