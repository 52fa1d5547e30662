/*
 * A BaseView for a full scene whose container must be a ViewGroup, with four lifecycle callbacks
 * each subclass must supply.
 */
package com.lib.view.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A whole scene in a container. The host drives it through onStart, onPause, onStop and onReset.
 */
public abstract class SceneView extends BaseView {
    /**
     * 0 until setMode is called; subclasses read it.
     */
    protected int mode;

    public SceneView(Context context, View container, int layout) {
        super(context, (ViewGroup) container, layout);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public abstract void onStart();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onReset();
}
