/*
 * Holds the ViewBuilder for one square star cell, set to the given size with its text sized to
 * fit, and StarBar reads it through the package-visible cell field. Each build makes a new
 * ViewBuilder from the same context and size.
 */
package com.lib.view;

import android.content.Context;

import com.wellerel.vtil.ViewBuilder;

/**
 * One star cell of a StarBar: a square of the given size (dp).
 */
public class StarFrame {
    final ViewBuilder cell;

    private StarFrame(ViewBuilder cell) {
        this.cell = cell;
    }

    public static Builder create(Context context, int size) {
        return new Builder(context, size);
    }

    public static class Builder {
        private final Context context;
        private final int size;

        Builder(Context context, int size) {
            this.context = context;
            this.size = size;
        }

        public StarFrame build() {
            return new StarFrame(new ViewBuilder(context).setParamSquare(size).sizeTextToParam());
        }
    }
}
