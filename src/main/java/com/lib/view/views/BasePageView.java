/*
 * A BaseView for a page, adding nothing to its constructor or methods.
 */
package com.lib.view.views;

import android.content.Context;
import android.view.ViewGroup;

public class BasePageView extends BaseView {
    public BasePageView(Context context, ViewGroup parent, int layout) {
        super(context, parent, layout);
    }
}
