/*
 * Searches a grid for chains of neighbouring cells that start at a given cell and visit every
 * target cell. PathSearcher keeps a frontier of partial paths. On each level it grows every path
 * by one unvisited target neighbour from GridNeighbors, recursing until no path can grow. Along
 * the way it records the paths whose cells equal the targets. Callers get a searcher from create,
 * call find, then read getFirstMatch, getPath or getFrontier.
 */
package com.solvetro.simul;

import com.lib.with.ctil.GridNeighbors;

import java.util.ArrayList;

public class PathSearch
{

    /**
     * Ordered list of cell indices; extendWith copies instead of mutating, so a parent path stays
     * intact while several children branch from it.
     */
    public static class Path
    {
        ArrayList<Integer> nodes;

        public Path()
        {
            nodes = new ArrayList<>();
        }
        public void addNode(int val)
        {
            nodes.add(val);
        }
        /**
         * Returns a new path holding a copy of this path's nodes followed by val, leaving this
         * path unchanged; e.g. [4,5].extendWith(6) gives [4,5,6].
         */
        public Path extendWith(int val)
        {
            Path path = new Path();
            for (int i = 0; i < nodes.size();i++)
                path.addNode(nodes.get(i));
            path.addNode(val);
            return path;
        }
        /**
         * Removes from the given list, in place, every value that occurs in this path and returns
         * that same list; walking backwards keeps unchecked entries from shifting when one is
         * removed, e.g. path [1,2] with list [2,3,1] leaves [3].
         */
        public ArrayList<Integer> removeNodesIn (ArrayList<Integer> nodes)
        {
            for (int a = nodes.size()-1; a >= 0;a--) {
                for (int i = 0; i < this.nodes.size(); i++) {
                    if (nodes.get(a).equals(this.nodes.get(i))) {
                        nodes.remove(a);
                        break;
                    }
                }
            }
            return nodes;
        }
        /**
         * Returns the newest node; on a path built with the no-argument constructor and never
         * filled, get(-1) throws IndexOutOfBoundsException.
         */
        public int last()
        {
            return nodes.get(nodes.size()-1);
        }
        public ArrayList<Integer> getNodes()
        {
            return nodes;
        }
        /**
         * True when sizes are equal and each value of the given list occurs somewhere in this
         * path; order is ignored and counts are not compared, so [1,1,2] matches a path [1,2,2].
         */
        public boolean sameNodesAs(ArrayList<Integer> nodes)
        {
            if (nodes.size() == this.nodes.size()) {
                for (int i = 0; i < nodes.size(); i++) {
                    boolean match = false;
                    for (int j = 0; j < this.nodes.size(); j++) {
                        if (nodes.get(i).equals(this.nodes.get(j))) {
                            match = true;
                            break;
                        }
                    }
                    if (!match)
                        return false;
                }

                return true;
            }
            return false;
        }
        public Path(int val)
        {
            nodes = new ArrayList<>();
            nodes.add(val);
        }
    }

    public static class PathSearcher
    {
        /**
         * Partial paths at the current depth; each recursion replaces it with the next level.
         */
        ArrayList<Path> frontier;
        /**
         * Paths whose cells equal targets, in the order they were met.
         */
        ArrayList<Path> found;
        ArrayList<Integer> targets;
        int width;
        int height;

        private PathSearcher(int width, int height)
        {
            this.width = width;
            this.height = height;
        }

        // extends every frontier path by one unvisited target neighbour, repeating until none can grow
        private void extendPaths()
        {
            ArrayList<Path> next = new ArrayList<>();
            for (int i = 0; i < frontier.size();i++)
            {
                // Paths are checked as they enter the loop, so a path completed while building
                // next is recorded on the following call.
                if (frontier.get(i).sameNodesAs(targets))
                    found.add(frontier.get(i));
                // Candidates are the grid neighbours of the path's last cell, minus cells already
                // on the path, kept only if they are targets, so no path revisits a cell.
                ArrayList<Integer> neighbours = GridNeighbors.forSize(width,height).around(frontier.get(i).last());
                neighbours = frontier.get(i).removeNodesIn(neighbours);
                for (int l = 0; l < neighbours.size();l++)
                    for (int j = 0; j < targets.size();j++)
                        if (neighbours.get(l).equals(targets.get(j)))
                            next.add(frontier.get(i).extendWith(neighbours.get(l)));
            }
            // Depth is bounded by the number of distinct target cells, since each level adds one
            // new target; when next is empty the last frontier stays, and getFrontier returns it.
            if (next.size() > 0) {
                frontier = next;
                extendPaths();
            }
        }
        /**
         * Resets state and searches from first, keeping targets by reference. With distinct
         * targets a path matches only if first is itself a target, since its size must equal
         * targets.size(). An empty targets list returns at once, leaving earlier state, or nulls
         * on a fresh searcher.
         */
        public PathSearcher find(int first, ArrayList<Integer> targets)
        {
            if (targets.size() < 1)
                return this;
            this.targets = targets;
            frontier = new ArrayList<>();
            found = new ArrayList<>();
            frontier.add(new Path(first));
            extendPaths();
            return this;
        }
        /**
         * Returns the node list of the earliest match, the path's own list rather than a copy, or
         * null when nothing matched.
         */
        public ArrayList<Integer> getFirstMatch ( )
        {
            for (int i = 0; i < found.size();i++)
                if (found.get(i).sameNodesAs(targets))
                    return found.get(i).getNodes();
            return null;
        }
        public ArrayList<Path> getFrontier()
        {
            return frontier;
        }
        /**
         * Builds a new list of the matching paths; since found holds only matches, it mirrors
         * found.
         */
        public ArrayList<Path> getPath()
        {
            ArrayList<Path> matches = new ArrayList<>();
            for (int i = 0; i < found.size();i++)
                if (found.get(i).sameNodesAs(targets))
                    matches.add(found.get(i));
            return matches;
        }
    }

    /**
     * Each searcher passes its width and height to GridNeighbors on every expansion.
     */
    public static PathSearcher create(int width, int height)
    {
        return new PathSearcher(width,height);
    }

    private PathSearch ()
    {

    }
}
