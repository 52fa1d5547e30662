/*
 * Wraps a RankListView built from a root view, a list id and a row layout in a Binding, whose
 * setters pass the items and a RowBinder on to it. setItems must come before setRowBinder, because
 * the binder takes the list held at that moment.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.View;

import com.wellerel.vtil.RankListView;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * A list view whose rows, made from a row layout, are bound by a RowBinder.
 */
public class ListViewHelper {

    private ListViewHelper() {
    }

    public static Binding create(Context context, View root, int listId, int rowLayout) {
        return new Binding(new RankListView(context, root, listId, rowLayout));
    }

    public static class Binding {
        private final RankListView list;
        private ArrayList items = new ArrayList();

        private Binding(RankListView list) {
            this.list = list;
        }

        /** No list (null) shows no rows. */
        public Binding setItems(ArrayList items) {
            this.items = items != null ? items : new ArrayList();
            return this;
        }

        public Binding setRowBinder(ListAdapters.RowAdapter.RowBinder binder) {
            // The list is captured once, so a later setItems does not reach rows already bound;
            // call setRowBinder again after it.
            final ArrayList rows = items;
            list.bindRows(rows, (row, position) -> {
                binder.bindRow(row, rows, position);
                // The callback is a Kotlin function returning Unit, so the lambda must return
                // Unit.INSTANCE.
                return Unit.INSTANCE;
            });
            return this;
        }
    }
}
