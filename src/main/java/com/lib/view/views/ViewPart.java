/*
 * A BaseView subclass that adds nothing; its constructor passes context, parent and layout
 * straight up.
 */
package com.lib.view.views;

import android.content.Context;
import android.view.ViewGroup;

public class ViewPart extends BaseView {
    public ViewPart(Context context, ViewGroup parent, int layout) {
        super(context, parent, layout);
    }
}
