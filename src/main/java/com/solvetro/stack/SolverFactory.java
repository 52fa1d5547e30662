/*
 * Cuts a path of grid cell ids against groups of cell views, and checks a layout of blocks on a
 * width by height grid. solve records where the path first meets a group, then keeps asking
 * findRemovableIndex for a position and cuts the path there with removeRange until none is found.
 * trimToConnected shortens a path at the index PathChecker reports, and validate scans the blocks
 * given at construction for blocked first cells and overfilled grid slots. getSolver creates the
 * shared factory once and returns a new Solver on each call.
 */
package com.solvetro.stack;

import com.lib.with.ctil.GridNeighbors;
import com.lib.with.ctil.PathChecker;
import com.lib.with.util.IntCheck;
import com.lib.with.util.RangeUtil;

import java.util.ArrayList;

/**
 * Board solving and validation logic
 */
public class SolverFactory {

    private Solver newSolver(int width, int height, ArrayList<BoardLayouts.StoryGroup> groups) {
        return new Solver(width, height, groups);
    }

    private static SolverFactory last;

    public static Solver getSolver(int width, int height, ArrayList<BoardLayouts.StoryGroup> groups) {
        if (last == null) {
            last = new SolverFactory();
        }
        return last.newSolver(width, height, groups);
    }

    private SolverFactory() {
    }

    public class Solver {
        int width;
        int height;
        /**
         * Fixed at construction; containsValue and validate read these, while solve works on the
         * groups passed to it.
         */
        ArrayList<BoardLayouts.StoryGroup> blocks;
        /**
         * solve sets these to the group and in-group position of the first path match, or -1 when
         * nothing matches; they are 0 until solve or reset runs.
         */
        int firstIndex;
        int firstValue;

        private Solver(int width, int height, ArrayList<BoardLayouts.StoryGroup> groups) {
            this.width = width;
            this.height = height;
            this.blocks = groups;
        }

        // Position of path[idx] once repeated loops before it are cut out
        private int reducedIndex(ArrayList<Integer> path, int idx) {
            // Works on a copy of path[0..idx], so the caller's path is untouched.
            ArrayList<Integer> prefix = new ArrayList<>();
            for (int i = 0; i <= idx; i++) {
                prefix.add(path.get(i));
            }
            while (true) {
                // Each pass removes the entries after the first copy of a repeated value up to its
                // second copy, e.g. [4,5,6,5,7] becomes [4,5,7], so idx 4 maps to 2.
                RangeUtil.Range repeat = findRepeatRange(prefix);
                if (repeat == null) {
                    break;
                }
                for (int i = prefix.size() + 1; i >= 0; i--) {
                    if (i <= repeat.getStart() || i > repeat.getEnd()) {
                        continue;
                    }
                    prefix.remove(i);
                }
            }
            // Returns the first position of path[idx] in the reduced list, or 0 if it is not
            // there.
            for (int i = 0; i < prefix.size(); i++) {
                if (prefix.get(i).equals(path.get(idx))) {
                    return i;
                }
            }
            return 0;
        }

        /**
         * Takes path entries in order and scans the groups for each, so an earlier path entry
         * beats a lower group index; returns -1 for an empty path or no match.
         */
        private int findFirstMatch(ArrayList<BoardLayouts.StoryGroup> groups, ArrayList<Integer> path) {
            for (int i = 0; i < path.size(); i++) {
                int entry = path.get(i);
                for (int j = 0; j < groups.size(); j++) {
                    int pos = groups.get(j).indexOfKind(entry);
                    if (pos >= 0) {
                        return j;
                    }
                }
            }
            return -1;
        }

        /**
         * Same scan as findFirstMatch but returns the position indexOfKind reported, so the two
         * calls describe the same match.
         */
        private int findFirstMatchValue(ArrayList<BoardLayouts.StoryGroup> groups, ArrayList<Integer> path) {
            for (int i = 0; i < path.size(); i++) {
                int entry = path.get(i);
                for (int j = 0; j < groups.size(); j++) {
                    int pos = groups.get(j).indexOfKind(entry);
                    if (pos >= 0) {
                        return pos;
                    }
                }
            }
            return -1;
        }

        /**
         * Returns the smallest index that has a copy together with its nearest later copy, e.g.
         * [2,5,2,5] gives 0 and 2; a list of distinct values gives null.
         */
        private RangeUtil.Range findRepeatRange(ArrayList<Integer> path) {
            for (int i = 0; i < path.size(); i++) {
                for (int j = 0; j < path.size(); j++) {
                    if (i == j) {
                        continue;
                    }
                    if (path.get(i).equals(path.get(j))) {
                        return RangeUtil.of(i, j).ordered();
                    }
                }
            }
            return null;
        }

        // Index in the path from which it has to be cut back, or -1
        private int findRemovableIndex(ArrayList<BoardLayouts.StoryGroup> groups, ArrayList<Integer> path) {
            int first = findFirstMatch(groups, path);
            int found = -1;
            // With no matching group this returns -1, so solve returns the path unchanged.
            if (first >= 0) {
                // Cells of the first matched group from the recorded firstValue on; the reduced
                // index of a path entry picks the cell it is compared with.
                ArrayList<BoardLayouts.CellView> startCells = groups.get(first).cellsFrom(firstValue);
                for (int i = 0; i < groups.size(); i++) {
                    if (i == first) {
                        continue;
                    }
                    for (int j = 0; j < path.size(); j++) {
                        ArrayList<BoardLayouts.CellView> cells = groups.get(i).getCells();
                        for (int k = 0; k < cells.size(); k++) {
                            // Looks for a cell of group i that lies on path[j]; the first such
                            // cell decides this j.
                            if (cells.get(k).getGroupId() != path.get(j)) {
                                continue;
                            }
                            // A kind-0 cell always marks j. Any other kind is kept when its
                            // reduced index reaches past startCells or canPair accepts it;
                            // otherwise it marks j.
                            if (cells.get(k).getKind() != 0) {
                                int reduced = reducedIndex(path, j);
                                if (startCells.size() <= reduced || canPair(groups, path.get(j), startCells.get(reduced).getKind())) {
                                    break;
                                }
                            }
                            found = j;
                            break;
                        }
                        if (found >= 0) {
                            break;
                        }
                    }
                }
            }
            return found;
        }

        /**
         * Collects, per group, the kind of the first cell on groupId. Three or more kinds never
         * fit. With two, the passed kind is ignored and only those two are checked.
         */
        private boolean canPair(ArrayList<BoardLayouts.StoryGroup> groups, int groupId, int kind) {
            ArrayList<Integer> kinds = new ArrayList<>();
            for (int i = 0; i < groups.size(); i++) {
                ArrayList<BoardLayouts.CellView> cells = groups.get(i).getCells();
                for (int j = 0; j < cells.size(); j++) {
                    if (cells.get(j).getGroupId() == groupId) {
                        kinds.add(cells.get(j).getKind());
                        break;
                    }
                }
            }
            if (kinds.size() > 2) {
                return false;
            } else if (kinds.size() == 2) {
                // E.g. kinds [7,3] give true and [3,9] give false.
                return isAllowedPair(kinds.get(0), kinds.get(1));
            } else {
                // findRemovableIndex calls this only after finding a cell on groupId, so the list
                // is not empty there. An empty list would throw.
                return isAllowedPair(kinds.get(0), kind);
            }
        }

        // Only the kinds 3/7 and 5/9 may share a cell
        private boolean isAllowedPair(int first, int second) {
            if ((first == 3 && second == 7)) {
                return true;
            }
            if ((second == 3 && first == 7)) {
                return true;
            }
            if ((first == 9 && second == 5)) {
                return true;
            }
            return first == 5 && second == 9;
        }

        /**
         * True when any cell in blocks lies on groupId; validate counts such a neighbour as taken.
         */
        private boolean containsValue(int groupId) {
            for (int i = 0; i < blocks.size(); i++) {
                ArrayList<BoardLayouts.CellView> cells = blocks.get(i).getCells();
                for (int j = 0; j < cells.size(); j++) {
                    if (cells.get(j).getGroupId() == groupId) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Looks for a value before index that recurs at or after index; the largest such earlier
         * index wins. Cutting start+1..end keeps the first occurrence, e.g. [3,8,5,8,1] with index
         * 2 becomes [3,8,1]. Without a match everything from index on is dropped, e.g. [3,8,5,1]
         * becomes [3,8].
         */
        private void removeRange(int index, ArrayList<Integer> path) {
            int start = -1;
            int end = -1;
            for (int i = 0; i < index; i++) {
                for (int j = index; j < path.size(); j++) {
                    if (path.get(i).equals(path.get(j))) {
                        start = i;
                        end = j;
                        break;
                    }
                }
            }
            if (start >= 0 && end >= 0) {
                // Removes from the top index down, so positions still to be removed do not shift.
                for (int i = path.size() - 1; i >= 0; i--) {
                    if (i <= start || i > end) {
                        continue;
                    }
                    path.remove(i);
                }
            } else {
                // With index 0 the search loop never runs, so the whole path is cleared.
                for (int i = path.size() - 1; i >= 0; i--) {
                    if (i < index) {
                        continue;
                    }
                    path.remove(i);
                }
            }
        }

        /**
         * Keeps entries 0..cut and drops the rest in place, e.g. cut 2 turns [4,5,6,7,8] into
         * [4,5,6]; a negative cut leaves the path as it is. The same list is returned.
         */
        public ArrayList<Integer> trimToConnected(ArrayList<Integer> path) {
            int cut = PathChecker.get(width, height).cutIndex(path);
            if (cut >= 0) {
                for (int i = path.size() - 1; i >= 0; i--) {
                    if (i <= cut) {
                        continue;
                    }
                    path.remove(i);
                }
            }
            return path;
        }

        /**
         * firstIndex and firstValue come from the path as passed, before any cut;
         * findRemovableIndex finds the group again on each pass but reads the stored firstValue.
         * Every pass removes at least the entry at the found index, so the loop ends within
         * path.size() passes. The path is edited in place.
         */
        public ArrayList<Integer> solve(ArrayList<BoardLayouts.StoryGroup> groups, ArrayList<Integer> path) {
            firstIndex = findFirstMatch(groups, path);
            firstValue = findFirstMatchValue(groups, path);
            while (true) {
                int removable = findRemovableIndex(groups, path);
                if (removable >= 0) {
                    removeRange(removable, path);
                    continue;
                }
                break;
            }
            return path;
        }

        // Builds sample paths; the lists are not used further
        public void sampleData() {
            ArrayList<Integer> es = new ArrayList<>();
            es.add(1);
            es.add(2);
            es.add(3);
            ArrayList<Integer> ns = new ArrayList<>();
            ns.add(1);
            ns.add(2);
            ns.add(6);
            ns.add(5);
            ArrayList<Integer> ms = new ArrayList<>();
            ms.add(1);
            ms.add(2);
            ms.add(6);
            ms.add(5);
            ms.add(4);
            ArrayList<Integer> ms1 = new ArrayList<>();
            ms1.add(2);
            ms1.add(1);
            ms1.add(0);
            ArrayList<Integer> ns1 = new ArrayList<>();
            ns1.add(6);
            ns1.add(5);
            ns1.add(0);
        }

        /**
         * Sets the same state that solve records when the path meets no group.
         */
        public void reset() {
            firstIndex = -1;
            firstValue = -1;
        }

        public int getFirstIndex() {
            return firstIndex;
        }

        public int getFirstValue() {
            return firstValue;
        }

        /**
         * Returns 1 when a group with countMatching above 1 has no id around its first cell that
         * is free of block cells (an empty neighbour list counts as none free), -1 when a slot
         * overfills or a fixed kind differs from the board, and 0 otherwise. Each group needs at
         * least one cell and every group id must be below width * height.
         */
        public int validate(BoardLayouts.BoardBuilder board) {
            for (int i = 0; i < blocks.size(); i++) {
                BoardLayouts.CellView first = blocks.get(i).getCells().get(0);
                if (blocks.get(i).countMatching() > 1) {
                    ArrayList<Integer> neighbours = GridNeighbors.forSize(width, height).around(first.getGroupId());
                    boolean anyFree = false;
                    for (int j = 0; j < neighbours.size(); j++) {
                        if (!containsValue(neighbours.get(j))) {
                            anyFree = true;
                            break;
                        }
                    }
                    if (!anyFree) {
                        return 1;
                    }
                }
            }
            // Slot state per grid cell: 0 free, 1 holding one shareable cell, 2 full.
            ArrayList<Integer> occupancy = new ArrayList<>();
            for (int i = 0; i < width * height; i++) {
                occupancy.add(0);
            }
            for (int i = 0; i < blocks.size(); i++) {
                ArrayList<BoardLayouts.CellView> cells = blocks.get(i).getCells();
                for (int j = 0; j < cells.size(); j++) {
                    int groupId = cells.get(j).getGroupId();
                    // A kind-0 cell needs a free slot and fills it.
                    if (cells.get(j).getKind() == 0) {
                        if (occupancy.get(groupId) == 0) {
                            occupancy.set(groupId, 2);
                        } else {
                            return -1;
                        }
                        continue;
                    }
                    // Kinds 2, 4, 6 and 8 need a free slot, fill it, and must equal board.valueAt
                    // for that cell.
                    if (IntCheck.of(cells.get(j).getKind()).isAnyOf(2, 4, 6, 8)) {
                        if (occupancy.get(groupId) == 0) {
                            occupancy.set(groupId, 2);
                            if (board.valueAt(groupId) != cells.get(j).getKind()) {
                                return -1;
                            }
                        } else {
                            return -1;
                        }
                    } else {
                        // Any other kind may share a slot with one more cell: two kind-3 cells on
                        // cell 5 take it from 0 to 1 to 2, and a third returns -1.
                        if (occupancy.get(groupId) == 0) {
                            occupancy.set(groupId, 1);
                        } else {
                            if (occupancy.get(groupId) == 1) {
                                occupancy.set(groupId, 2);
                            } else {
                                return -1;
                            }
                        }
                    }
                }
            }
            return 0;
        }
    }

}
