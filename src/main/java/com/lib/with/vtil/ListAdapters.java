/*
 * Holds the RowBinder callback, through which a list fills one row view from the shared data list
 * at a given position.
 */
package com.lib.with.vtil;

import android.view.View;

import java.util.ArrayList;

/**
 * What list rows are bound with.
 */
public class ListAdapters {

    private ListAdapters() {
    }

    public static class RowAdapter {

        private RowAdapter() {
        }

        public interface RowBinder {
            void bindRow(View rootView, ArrayList data, int position);
        }
    }
}
