/*
 * Lays out a fixed number of tappable cells in a GridLayout and places that grid in a frame view.
 * create ties a Grid to the frame and a GridSpec. layout builds the cells and their tap handlers,
 * onBind or animateItems then run a callback on each cell in turn, and show attaches the grid with
 * the spec's frame parameters until dismiss removes it. Cells are kept in creation order, so a
 * tap's index, getItem and the binder's index all agree.
 */
package com.lib.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;

import com.lib.with.util.UiHandler;
import com.lib.with.vtil.ViewEffects;
import com.wellerel.vtil.ViewBuilder;

import java.util.ArrayList;

/**
 * A grid of cells, each an image, a text and a button as one effect builder, shown in a frame of
 * the screen as its GridSpec says. A tapped cell is reported with its place (row by row from 0).
 */
public class GridBuilder {

    public static Grid create(Context context, View root, int frameId, GridSpec.Builder spec) {
        return new Grid(context, root, frameId, spec);
    }

    public interface ItemAction {
        void onItem(int index, ViewEffects.EffectBuilder item);
    }

    public static class Grid {
        public final ViewEffects.EffectBuilder frame;
        private final Context context;
        private final GridSpec.Builder spec;
        private final GridLayout grid;
        private final ArrayList<ViewEffects.EffectBuilder> items = new ArrayList<>();

        private Grid(Context context, View root, int frameId, GridSpec.Builder spec) {
            this.context = context;
            this.spec = spec;
            frame = ViewEffects.find(context, root, frameId);
            grid = new GridLayout(context);
        }

        public Grid layout(int rows, int columns, ItemAction onTap) {
            grid.setRowCount(rows);
            grid.setColumnCount(columns);
            ViewBuilder cells = new ViewBuilder(context).matchParentParam().matchParentImage().wrapText().wrapButton();
            // Each cell gets half the spacing on every side, so two neighbours end up a full
            // spacing apart: spacing 10 px gives margins of 5 px.
            int margin = spec.spacing / 2;
            // Places are filled row by row: with 3 columns, i = 4 lands in row 1, column 1. With
            // zero rows or columns no cell is made.
            for (int i = 0; i < rows * columns; i++) {
                ViewEffects.EffectBuilder item = cells.buildChild();
                int index = i;
                item.bindClickAction(() -> onTap.onItem(index, item));
                // The column spec carries weight 1, so when the grid is wider than its cells, as
                // with fillWidth, the spare width is shared among the columns.
                GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(i / columns),
                        GridLayout.spec(i % columns, 1f));
                params.width = spec.width;
                params.height = spec.height;
                params.setGravity(Gravity.CENTER);
                params.setMargins(margin, margin, margin, margin);
                grid.addView(item.getRoot(), params);
                items.add(item);
            }
            return this;
        }

        public Grid onBind(ItemAction binder) {
            for (int i = 0; i < items.size(); i++) binder.onItem(i, items.get(i));
            return this;
        }

        /**
         * After delay seconds, the animation is given every cell.
         */
        public Grid animateItems(double delay, ItemAction animation) {
            UiHandler.postDelayed(delay, () -> onBind(animation));
            return this;
        }

        /**
         * Puts the grid in its frame; dismiss takes it out.
         */
        public Grid show() {
            frame.getRoot().addView(grid, spec.params);
            return this;
        }

        public void dismiss() {
            frame.getRoot().removeView(grid);
        }

        public ViewEffects.EffectBuilder getItem(int index) {
            return items.get(index);
        }
    }
}
