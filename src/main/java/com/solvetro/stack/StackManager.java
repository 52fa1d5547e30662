/*
 * Runs a board game session. A session loads a level into a board builder, its groups, a solver, a
 * path icon updater and an animator. It then binds them to a view and drives animations as the
 * player selects cells. Calls must go loadLevel, then attachView, then start, useBooster or
 * processSelection, since each step reads objects an earlier one creates. A selection is trimmed
 * and solved: the first returned cell is placed with the solver's first value, and each further
 * cell is handled as a move that may place an item or reassign groups, followed by a row
 * animation.
 */
package com.solvetro.stack;

import android.content.Context;
import android.view.View;

import com.lib.with.util.DelayedTask;
import com.lib.with.vtil.ViewEffects;

import java.util.ArrayList;

public class StackManager
{
    public static final int ROW_COUNT       = 6;
    public static final int COLUMN_COUNT    = 9;
    public static final String GRID_TYPE    = "groGrid";
    public static final String STORY_TYPE   = "groStory";
    public static final String JEWEL_TYPE   = "groJewel";

    /**
     * StackSession is an inner, non-static class, so a StackManager is needed to create one; this
     * single instance is made on first use and reused, while each getSession still returns a new
     * session.
     */
    private static StackManager instance;

    public class StackSession
    {
        Context     context;
        View        view;

        BoardLayouts.BoardBuilder           grid;
        SolverFactory.Solver                solver;
        AnimatorFactory.BoardAnimator       animator;
        JewelLayout.JewelAnimator           jewelAnimator;
        PathIconFactory.PathIconUpdater     pathIcons;

        /**
         * Groups of the loaded board; moves act on the group at solver.getFirstIndex().
         */
        ArrayList<BoardLayouts.StoryGroup>  items;

        private StackSession(Context context)
        {
            this.context = context;
        }
        /**
         * Runs two independent checks on the cell against the current group's cells. A step index
         * of zero or more places the item at that column. A group index of zero or more animates
         * rows with one less than it, e.g. 3 becomes 2. Both can fire for the same cell.
         */
        private void processMove(int cell)
        {
            int col = pathIcons.indexOfStep(cell, items.get(solver.getFirstIndex()).getCells());
            if (col >= 0)
                placeItem(cell, col);
            col = pathIcons.assignGroups(cell, items.get(solver.getFirstIndex()).getCells());
            if (col >= 0)
                animator.animateRows(false, solver.getFirstIndex(), col - 1);
        }
        /**
         * Reassigns icons from cell at that column, then passes the same column to animateRows for
         * the current group.
         */
        private void placeItem(int cell, int column)
        {
            pathIcons.reassignFrom(cell, column, items.get(solver.getFirstIndex()).getCells());
            animator.animateRows(false, solver.getFirstIndex(), column);
        }
        /**
         * Runs animateAll(false) at once, then animateRows(true, 0, 0) once a DelayedTask of one
         * tick finishes.
         */
        public StackSession start ( )
        {
            animator.animateAll(false);
            DelayedTask.afterTicks(1).start(new DelayedTask.Timer.Listener() {
                @Override
                public void onFinish ( ) {
                    animator.animateRows(true, 0, 0);
                }
            });
            return this;
        }
        /**
         * Needs loadLevel first: it lays out grid and reads items, pathIcons and animator; the
         * cell views of the laid-out grid go to the animator together with the groups.
         */
        public StackSession attachView (View v)
        {
            this.view = v;
            grid.layout(v);

            ArrayList<ViewEffects.EffectBuilder> cellViews = grid.getCellViews();

            for (int i = 0; i < items.size();i++) {
                pathIcons.updateIcons(items.get(i).getCells());
            }

            animator.setData(cellViews, items);
            // The jewel animator exists only after this, so useBooster needs attachView first.
            jewelAnimator = JewelLayout.getBuilder(context).createJewels(v);
            return this;
        }
        /**
         * The solver and the icon updater both get the row and column counts from the level's
         * layout info, so they stay sized to the loaded board.
         */
        public StackSession loadLevel(String level)
        {
            grid = BoardLayouts.getBuilder(context).load(level);
            items = grid.getGroups();
            solver = SolverFactory.getSolver(grid.getLayoutInfo().getRowCount(),
                                             grid.getLayoutInfo().getColumnCount(),
                                             items);

            pathIcons = PathIconFactory.obtain(context, grid.getLayoutInfo().getRowCount(), grid.getLayoutInfo().getColumnCount());
            animator = AnimatorFactory.getInstance(context);
            return this;
        }
        public void pause()
        {
            grid.fadeOut();
        }
        public void resume()
        {
            grid.fadeIn();
        }
        /**
         * Returns the result of animateAll(true), so reading progress also makes that animator
         * call.
         */
        public double getProgress()
        {
            return animator.animateAll(true);
        }
        /**
         * Needs attachView first, which creates jewelAnimator.
         */
        public void useBooster(int hintIndex)
        {
            jewelAnimator.showHint(hintIndex, items, grid);
        }
        public ArrayList<BoardLayouts.StoryGroup> getItems ( )
        {
            return items;
        }
        public BoardLayouts.BoardBuilder getGrid()
        {
            return grid;
        }
        /**
         * The score is the solver's validate result for the current grid.
         */
        public int getScore( )
        {
            return solver.validate(grid);
        }
        /**
         * exclude narrows selection with grid.filterCells against the grid's cells. A direction of
         * 1 does nothing further; any other value runs a fresh solve.
         */
        public void processSelection(int direction, ArrayList<Integer> selection, boolean exclude)
        {
            if (exclude)
                selection = grid.filterCells(selection,grid.getCells());
            if (direction != 1) {
                // The solver is reset, then the selection is trimmed to connected cells and
                // solved; a first index below 0 ends the call with nothing placed.
                solver.reset();
                ArrayList<Integer> trimmed = solver.trimToConnected(selection);
                ArrayList<Integer> path = solver.solve(items, trimmed);
                if (solver.getFirstIndex() < 0)
                    return;
                // the first cell is placed directly, the rest are handled as follow-up moves
                for (int a = 0; a < path.size(); a++) {
                    int cell = path.get(a);
                    if (a == 0) {
                        placeItem(cell, solver.getFirstValue());
                    }
                    else
                        processMove(cell);
                }
            }
        }
    }

    private StackSession newSession(Context context)
    {
        return new StackSession(context);
    }
    /**
     * Each call gives a new session bound to the given context; sessions share only the manager
     * instance.
     */
    public static StackSession getSession(Context context)
    {
        if (instance == null)
            instance = new StackManager();
        return instance.newSession(context);
    }

    private StackManager ( )
    {

    }

}
