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

    private Solver newSolver(int w, int h, ArrayList<BoardLayouts.StoryGroup> ts) {
        return new Solver(w, h, ts);
    }

    private static SolverFactory last;

    /**
     * Lazily creates the one shared factory. Every call still returns a fresh Solver, which as an
     * inner class needs that enclosing instance.
     */
    public static Solver getSolver(int w, int h, ArrayList<BoardLayouts.StoryGroup> ts) {
        if (last == null) {
            last = new SolverFactory();
        }
        return last.newSolver(w, h, ts);
    }

    private SolverFactory() {
    }

    public class Solver {
        int width;
        int height;
        ArrayList<BoardLayouts.StoryGroup> blocks;
        /**
         * firstIndex and firstValue are set by solve, and findRemovableIndex reads firstValue.
         */
        int firstIndex;
        int firstValue;

        private Solver(int w, int h, ArrayList<BoardLayouts.StoryGroup> ts) {
            this.width = w;
            this.height = h;
            this.blocks = ts;
        }

        // Position of path[idx] once repeated loops before it are cut out
        private int reducedIndex(ArrayList<Integer> path, int idx) {
            // Works on a copy of the prefix through idx, so the caller's path is never changed.
            ArrayList<Integer> ns = new ArrayList<>();
            for (int i = 0; i <= idx; i++) {
                ns.add(path.get(i));
            }
            while (true) {
                RangeUtil.Range r = findRepeatRange(ns);
                if (r == null) {
                    break;
                }
                // Removes start+1 through end from the back so lower indices stay valid and the
                // first occurrence is kept. For example, [4,7,9,7,2] with idx 4 becomes [4,7,2]
                // and the method returns 2.
                for (int i = ns.size() + 1; i >= 0; i--) {
                    if (i <= r.getStart() || i > r.getEnd()) {
                        continue;
                    }
                    ns.remove(i);
                }
            }
            for (int i = 0; i < ns.size(); i++) {
                if (ns.get(i).equals(path.get(idx))) {
                    return i;
                }
            }
            return 0;
        }

        /**
         * Path entries are tried in order, and the groups in order for each entry, so the earliest
         * matching path entry decides. Returns -1 if nothing matches.
         */
        private int findFirstMatch(ArrayList<BoardLayouts.StoryGroup> ts, ArrayList<Integer> path) {
            for (int i = 0; i < path.size(); i++) {
                int v = path.get(i);
                for (int j = 0; j < ts.size(); j++) {
                    int pos = ts.get(j).indexOfKind(v);
                    if (pos >= 0) {
                        return j;
                    }
                }
            }
            return -1;
        }

        /**
         * Must search in the same order as findFirstMatch so both results describe the same cell.
         */
        private int findFirstMatchValue(ArrayList<BoardLayouts.StoryGroup> ts, ArrayList<Integer> path) {
            for (int i = 0; i < path.size(); i++) {
                int v = path.get(i);
                for (int j = 0; j < ts.size(); j++) {
                    int pos = ts.get(j).indexOfKind(v);
                    if (pos >= 0) {
                        return pos;
                    }
                }
            }
            return -1;
        }

        /**
         * Returns the first and second occurrence of the earliest value that repeats, or null for
         * an empty or repeat-free path. For example, [5,2,8,2] gives 1..3.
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
        private int findRemovableIndex(ArrayList<BoardLayouts.StoryGroup> ts, ArrayList<Integer> path) {
            // Reads firstValue, so solve has to set it before this runs.
            int fi = findFirstMatch(ts, path);
            int found = -1;
            if (fi >= 0) {
                // An entry j is removable when another group has a cell on it that is empty (kind
                // 0), or whose kind cannot pair with the start group's cell at j's loop-free
                // position.
                ArrayList<BoardLayouts.CellView> scs = ts.get(fi).cellsFrom(firstValue);
                for (int i = 0; i < ts.size(); i++) {
                    if (i == fi) {
                        continue;
                    }
                    for (int j = 0; j < path.size(); j++) {
                        ArrayList<BoardLayouts.CellView> cs = ts.get(i).getCells();
                        for (int k = 0; k < cs.size(); k++) {
                            if (cs.get(k).getGroupId() != path.get(j)) {
                                continue;
                            }
                            if (cs.get(k).getKind() != 0) {
                                int ri = reducedIndex(path, j);
                                // A start group too short to reach that position also counts as a
                                // fit.
                                if (scs.size() <= ri || canPair(ts, path.get(j), scs.get(ri).getKind())) {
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
         * Collects, per group, the kind of the first cell on gid. Three or more kinds never fit.
         * With two, the passed kind is ignored and only those two are checked.
         */
        private boolean canPair(ArrayList<BoardLayouts.StoryGroup> ts, int gid, int kind) {
            ArrayList<Integer> interList = new ArrayList<>();
            for (int i = 0; i < ts.size(); i++) {
                ArrayList<BoardLayouts.CellView> cs = ts.get(i).getCells();
                for (int j = 0; j < cs.size(); j++) {
                    if (cs.get(j).getGroupId() == gid) {
                        interList.add(cs.get(j).getKind());
                        break;
                    }
                }
            }
            if (interList.size() > 2) {
                return false;
            } else if (interList.size() == 2) {
                int e0 = interList.get(0);
                int e1 = interList.get(1);
                return isAllowedPair(e0, e1);
            } else {
                // findRemovableIndex calls this only after finding a cell on gid, so the list is
                // not empty there. An empty list would throw.
                return isAllowedPair(interList.get(0), kind);
            }
        }

        // Only the kinds 3/7 and 5/9 may share a cell
        private boolean isAllowedPair(int e0, int e1) {
            if ((e0 == 3 && e1 == 7)) {
                return true;
            }
            if ((e1 == 3 && e0 == 7)) {
                return true;
            }
            if ((e0 == 9 && e1 == 5)) {
                return true;
            }
            return e0 == 5 && e1 == 9;
        }

        /**
         * True when any cell of any block sits on the given group id.
         */
        private boolean containsValue(int jni) {
            for (int i = 0; i < blocks.size(); i++) {
                ArrayList<BoardLayouts.CellView> cs = blocks.get(i).getCells();
                for (int j = 0; j < cs.size(); j++) {
                    if (cs.get(j).getGroupId() == jni) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Looks for a value before ri that recurs at or after ri; the largest such earlier index
         * wins. Cutting l+1..r keeps the first occurrence, e.g. [3,8,5,8,1] with ri 2 becomes
         * [3,8,1]. Without a match everything from ri on is dropped, e.g. [3,8,5,1] becomes [3,8].
         */
        private void removeRange(int ri, ArrayList<Integer> natures) {
            int l = -1;
            int r = -1;
            for (int i = 0; i < ri; i++) {
                for (int j = ri; j < natures.size(); j++) {
                    if (natures.get(i).equals(natures.get(j))) {
                        l = i;
                        r = j;
                        break;
                    }
                }
            }
            if (l >= 0 && r >= 0) {
                for (int i = natures.size() - 1; i >= 0; i--) {
                    if (i <= l || i > r) {
                        continue;
                    }
                    natures.remove(i);
                }
            } else {
                for (int i = natures.size() - 1; i >= 0; i--) {
                    if (i < ri) {
                        continue;
                    }
                    natures.remove(i);
                }
            }
        }

        /**
         * Mutates and returns the same list. Keeps entries up to the cut index, and leaves the
         * path whole when cutIndex is negative.
         */
        public ArrayList<Integer> trimToHeight(ArrayList<Integer> path) {
            int pi = PathChecker.get(width, height).cutIndex(path);
            if (pi >= 0) {
                for (int i = path.size() - 1; i >= 0; i--) {
                    if (i <= pi) {
                        continue;
                    }
                    path.remove(i);
                }
            }
            return path;
        }

        public ArrayList<Integer> solve(ArrayList<BoardLayouts.StoryGroup> ts, ArrayList<Integer> path) {
            firstIndex = findFirstMatch(ts, path);
            firstValue = findFirstMatchValue(ts, path);
            // Each pass removes at least one entry, so the loop ends. The path is changed in
            // place.
            while (true) {
                int ri = findRemovableIndex(ts, path);
                if (ri >= 0) {
                    removeRange(ri, path);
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

        public void reset() {
            // -1 is the same not-found value the two match searches return.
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
         * Returns 1 when a group with countMatching above 1 has all neighbours of its first cell
         * occupied, -1 when cells conflict, and 0 otherwise. The neighbour check runs before any
         * conflict is looked at. Every group needs at least one cell.
         */
        public int validate(BoardLayouts.BoardBuilder b) {
            for (int i = 0; i < blocks.size(); i++) {
                BoardLayouts.CellView f = blocks.get(i).getCells().get(0);
                if (blocks.get(i).countMatching() > 1) {
                    ArrayList<Integer> jnis = GridNeighbors.forSize(width, height).around(f.getGroupId());
                    boolean no = false;
                    for (int j = 0; j < jnis.size(); j++) {
                        if (!containsValue(jnis.get(j))) {
                            no = true;
                            break;
                        }
                    }
                    if (!no) {
                        return 1;
                    }
                }
            }
            ArrayList<Integer> doubleChecks = new ArrayList<>();
            // One slot per board position, so every group id must lie in 0..width*height-1. A slot
            // holds 0 for free, 1 for half-shared and 2 for full.
            for (int i = 0; i < width * height; i++) {
                doubleChecks.add(0);
            }
            for (int i = 0; i < blocks.size(); i++) {
                ArrayList<BoardLayouts.CellView> cs = blocks.get(i).getCells();
                for (int j = 0; j < cs.size(); j++) {
                    int jni = cs.get(j).getGroupId();
                    // Empty cells and the even kinds 2, 4, 6 and 8 must sit alone on their id.
                    // Even kinds must also match the builder's value there.
                    if (cs.get(j).getKind() == 0) {
                        if (doubleChecks.get(jni) == 0) {
                            doubleChecks.set(jni, 2);
                        } else {
                            return -1;
                        }
                        continue;
                    }
                    if (IntCheck.of(cs.get(j).getKind()).isAnyOf(2, 4, 6, 8)) {
                        if (doubleChecks.get(jni) == 0) {
                            doubleChecks.set(jni, 2);
                            if (b.valueAt(jni) != cs.get(j).getKind()) {
                                return -1;
                            }
                        } else {
                            return -1;
                        }
                    } else {
                        // Other kinds may share an id with exactly one more such kind; a third
                        // occupant fails.
                        if (doubleChecks.get(jni) == 0) {
                            doubleChecks.set(jni, 1);
                        } else {
                            if (doubleChecks.get(jni) == 1) {
                                doubleChecks.set(jni, 2);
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
