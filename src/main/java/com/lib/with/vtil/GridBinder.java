/*
 * create wraps a RankListView built over a grid id and cell layout in a GridHolder. setItems must
 * come before bind, because bind hands the current list and column count to the view once, with a
 * callback that calls the given binder for each cell.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.View;

import com.wellerel.vtil.RankListView;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * A grid view whose cells, made from a cell layout, are bound by an ItemBinder.
 */
public class GridBinder {

    private GridBinder() {
    }

    public static GridHolder create(Context context, View root, int gridId, int cellLayout) {
        return new GridHolder(new RankListView(context, root, gridId, cellLayout));
    }

    public static class GridHolder {
        private final RankListView grid;
        /**
         * An empty list and one column until setItems replaces them.
         */
        private ArrayList items = new ArrayList();
        private int columns = 1;

        private GridHolder(RankListView grid) {
            this.grid = grid;
        }

        public GridHolder setItems(ArrayList items, int columns) {
            this.items = items;
            this.columns = columns;
            return this;
        }

        public GridHolder bind(ItemAdapter.Binding.ItemBinder binder) {
            // Captured here, so a later setItems does not reach the view until bind runs again.
            final ArrayList cells = items;
            grid.setItems(cells, columns, (cell, position) -> {
                binder.onBind(cell, cells, position);
                // The view's callback is a Kotlin function that must return Unit.
                return Unit.INSTANCE;
            });
            return this;
        }

        public void scrollTo(int position) {
            grid.scrollTo(position);
        }
    }
}
