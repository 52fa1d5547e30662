/*
 * A BaseDialog whose initPopup inflates the layout, since its constructor leaves that to the
 * caller.
 */
package com.lib.view.views;

import android.content.Context;

/**
 * A popup on a layout; initPopup builds its view.
 */
public class BasePopup extends BaseDialog {
    public BasePopup(Context context, int layout, int mode) {
        super(context, layout, mode);
    }

    public void initPopup() {
        initView();
    }
}
