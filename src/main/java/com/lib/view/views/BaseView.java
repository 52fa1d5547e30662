/*
 * Binds a screen part to a parent group, inflating its layout there only if the group has no
 * children, and finds views in it by id through ViewEffects.
 */
package com.lib.view.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lib.with.vtil.ViewEffects;

/**
 * A part of a screen drawn in a given group. The layout is inflated into the group only when the
 * group is still empty, so several parts can share one layout that the host has already set.
 * context, root and group are set before the subclass's field initializers run.
 */
public class BaseView {
    public Context context;
    public ViewGroup root;
    public ViewGroup group;

    public BaseView(Context context, ViewGroup parent, int layout) {
        this.context = context;
        if (parent.getChildCount() == 0) {
            // With attachToRoot true the inflated views are added to parent directly.
            LayoutInflater.from(context).inflate(layout, parent, true);
        }
        // Both fields start as the parent group.
        this.root = parent;
        this.group = parent;
    }

    public ViewEffects.EffectBuilder find(int id) {
        return ViewEffects.of(context, root, id);
    }
}
