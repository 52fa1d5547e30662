/*
 * Applies the default fonts to a view group through ViewEffects. The context given to with is not
 * kept, and apply returns the styler so calls can be chained.
 */
package com.comm.init;

import android.content.Context;

import com.lib.with.vtil.ViewEffects;

/**
 * Gives a screen's groups the app's look: the default fonts on their text and button.
 */
public class ViewStyler {

    private ViewStyler() {
    }

    public static ViewStyler with(Context context) {
        return new ViewStyler();
    }

    public ViewStyler apply(ViewEffects.EffectBuilder view) {
        view.setDefaultFonts();
        return this;
    }
}
