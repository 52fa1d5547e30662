/*
 * create wraps a context, setResId picks the image, and show builds a fresh Dialog each time
 * holding only that image, which dismisses the dialog when clicked; a resId left unset stays 0.
 */
package com.lib.with.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

/**
 * Shows an image in a popup that closes when tapped.
 */
public class PopupBuilder {
    private final Context context;
    private int resId;

    private PopupBuilder(Context context) {
        this.context = context;
    }

    public static PopupBuilder create(Context context) {
        return new PopupBuilder(context);
    }

    public PopupBuilder setResId(int resId) {
        this.resId = resId;
        return this;
    }

    public void show() {
        final Dialog dialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView is called.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView image = new ImageView(context);
        image.setImageResource(resId);
        // Adjusting the bounds keeps the image's aspect ratio when it is scaled to fit.
        image.setAdjustViewBounds(true);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(image);
        dialog.show();
    }
}
