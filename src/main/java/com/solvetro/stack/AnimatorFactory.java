/*
 * Moves board cell views to screen positions with MoveAnimator, staggering each start by a delay
 * per cell. getInstance creates the shared factory once and returns a new BoardAnimator for the
 * given Context on every call. setData must run before animateAll or animateRows, because targets
 * come from the positions list, indexed by each cell's group id, and the loops walk the stored
 * groups.
 */
package com.solvetro.stack;

import android.content.Context;

import com.solvetro.act.SoundManager;
import com.lib.fram.anim.AnimOptions;
import com.lib.fram.animator.MoveAnimator;
import com.lib.with.util.Geometry;
import com.lib.with.vtil.ViewEffects;

import java.util.ArrayList;

/**
 * Board animation controller
 */
public class AnimatorFactory {
    /**
     * Duration in seconds of the quick move animateTile uses when not animated.
     */
    private static final double SHORT_STEP = 0.02;
    /**
     * Both the duration and the delay unit for animated tiles, so tile j starts after j times
     * this, e.g. 0.28 s for j = 4.
     */
    private static final double MEDIUM_STEP = 0.07;
    /**
     * Duration and delay unit for animateCell; animateAll also builds its returned finish time
     * from it.
     */
    private static final double LONG_STEP = 0.2;

    private BoardAnimator newAnimator(Context c) {
        return new BoardAnimator(c);
    }

    private static AnimatorFactory last;

    /**
     * The factory holds no state but is the outer instance each BoardAnimator needs; it is created
     * once and then reused.
     */
    public static BoardAnimator getInstance(Context c) {
        if (last == null) {
            last = new AnimatorFactory();
        }
        return last.newAnimator(c);
    }

    private AnimatorFactory() {
    }

    public class BoardAnimator {
        Context context;
        int viewWidth;
        int viewHeight;
        int spacing;
        int tileSize;
        /**
         * Screen anchors looked up by a cell's group id.
         */
        ArrayList<ViewEffects.EffectBuilder> positions;
        /**
         * Groups of cells; the outer index picks a group for the delays and for animateRows.
         */
        ArrayList<BoardLayouts.StoryGroup> rows;
        private BoardAnimator(Context c) {
            this.context = c;
        }

        private void animateCell(boolean animated, int delay, BoardLayouts.CellView cell) {
            // With viewWidth and tileSize both 160 after setData the two halves cancel, so a group
            // anchored at x 400 targets x 400.
            int targetX = getCellX(cell.getGroupId()) + viewWidth / 2 - tileSize / 2;
            // When not animated, both the duration and the delay become 0, so the cell jumps at
            // once.
            double stepSeconds = animated ? LONG_STEP : 0;
            MoveAnimator.of(context, cell.getView()).setListener(new MoveAnimator.Builder.Listener() {
                @Override
                public void onEnd(int transX, int transY) {
                    cell.getView().playOnButton(AnimOptions.create().times(0.0, 0.0).build(), null);
                }
            }).setFactor(-1.0F).setDelay(delay * stepSeconds).moveTo(stepSeconds, targetX, -320);
        }
        private void animateTile(boolean animated, int delay, BoardLayouts.CellView cell, boolean hasSound) {
            int targetX = getCellX(cell.getGroupId()) + viewWidth / 2 - tileSize / 2;
            int index = cell.getIndex();
            // Each index raises the tile 10 px so it stacks on the tiles below, e.g. anchor y 500
            // and index 3 give 470.
            int targetY = getCellY(cell.getGroupId()) - (index * 10);
            double stepSeconds = MEDIUM_STEP;
            int currentX = cell.getView().getScreenX();
            int currentY = cell.getView().getScreenY();
            measureDistance(currentX, currentY, targetX, targetY);
            // The animated move waits delay times 0.07 s and lasts 0.07 s; only this branch can
            // play the landing sound.
            if (animated) {
                MoveAnimator.of(context, cell.getView()).setListener(new MoveAnimator.Builder.Listener() {
                    @Override
                    public void onEnd(int transX, int transY) {
                        if (hasSound) {
                            SoundManager.getInstance(context).play();
                        }
                        cell.getView().playOnButton(AnimOptions.create().times(0.1, 0.1).build(), null);
                    }
                }).setFactor(-1.0F).setDelay(delay * stepSeconds).moveTo(stepSeconds, targetX, targetY);
            } else {
                // Without animation the tile moves with no delay in 0.02 s and plays no sound.
                MoveAnimator.of(context, cell.getView()).setListener(new MoveAnimator.Builder.Listener() {
                    @Override
                    public void onEnd(int transX, int transY) {
                        cell.getView().playOnButton(AnimOptions.create().times(0.1, 0.1).build(), null);
                    }
                }).setFactor(-1.0F).moveTo(SHORT_STEP, targetX, targetY);
            }
        }

        private double measureDistance(int x, int y, int tx, int ty) {
            double offset = Geometry.get().distance(x, y, tx, ty);
            return offset * 2 / 10000f;
        }

        private int getCellX(int groupId) {
            return positions.get(groupId).getScreenX();
        }

        private int getCellY(int groupId) {
            return positions.get(groupId).getScreenY();
        }

        /**
         * Stores the given list objects themselves, so later edits to them show in the next
         * animation; the four sizes are fixed at 160.
         */
        public void setData(ArrayList<ViewEffects.EffectBuilder> positions, ArrayList<BoardLayouts.StoryGroup> rows) {
            this.viewWidth = 160;
            this.viewHeight = 160;
            this.spacing = 160;
            this.tileSize = 160;
            this.positions = positions;
            this.rows = rows;
        }
        /**
         * Delays cell j of group i by i + j steps, which gives a diagonal wave. Returns the finish
         * time of the last cell visited, e.g. 3 groups with 2 cells in the last give depth 3 and
         * 0.2 + 0.6 = 0.8; with no cells it returns 0.2, animated or not.
         */
        public double animateAll(boolean animated) {
            int depth = 0;
            for (int i = 0; i < rows.size(); i++) {
                ArrayList<BoardLayouts.CellView> cells = rows.get(i).getCells();
                for (int j = 0; j < cells.size(); j++) {
                    depth = i + j;
                    animateCell(animated, depth, cells.get(j));
                }
            }
            return LONG_STEP + LONG_STEP * depth;
        }
        /**
         * The animated branch moves every group from columnIndex on and ignores rowIndex; the
         * other branch moves only group columnIndex from rowIndex on, so columnIndex must be a
         * valid index there.
         */
        public void animateRows(boolean animated, int columnIndex, int rowIndex) {
            if (animated) {
                // column whose tiles play the landing sound
                int soundColumn = -1;
                // Compares each cell count with the previously chosen column index, so soundColumn
                // ends on the last qualifying column. When columnIndex is past the end, nothing
                // animates or plays.
                for (int i = columnIndex; i < rows.size(); i++) {
                    if (rows.get(i).getCells().size() > soundColumn) {
                        soundColumn = i;
                    }
                }
                // Tile j waits j delay steps, so each group fills from index 0 upward at the same
                // pace.
                for (int i = columnIndex; i < rows.size(); i++) {
                    ArrayList<BoardLayouts.CellView> cells = rows.get(i).getCells();
                    for (int j = 0; j < cells.size(); j++) {
                        BoardLayouts.CellView cell = cells.get(j);
                        if (i == soundColumn) {
                            animateTile(animated, j, cell, true);
                        } else {
                            animateTile(animated, j, cell, false);
                        }
                    }
                }
            } else {
                ArrayList<BoardLayouts.CellView> cells = rows.get(columnIndex).getCells();
                for (int j = rowIndex; j < cells.size(); j++) {
                    animateTile(animated, j, cells.get(j), false);
                }
            }
        }
    }




}
