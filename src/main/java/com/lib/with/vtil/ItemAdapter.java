/*
 * Holds the ItemBinder callback that GridHolder.bind calls for each grid cell.
 */
package com.lib.with.vtil;

import android.view.View;

import java.util.ArrayList;

/**
 * What grid cells are bound with.
 */
public class ItemAdapter {

    private ItemAdapter() {
    }

    public static class Binding {

        private Binding() {
        }

        public interface ItemBinder {
            /**
             * Gets the cell's view, the whole list bound to the grid, and the cell's index in it.
             */
            void onBind(View view, ArrayList list, int position);
        }
    }
}
