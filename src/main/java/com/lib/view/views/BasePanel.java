/*
 * A BaseView for a panel, adding nothing to BaseView.
 */
package com.lib.view.views;

import android.content.Context;
import android.view.ViewGroup;

public class BasePanel extends BaseView {
    public BasePanel(Context context, ViewGroup parent, int layout) {
        super(context, parent, layout);
    }
}
