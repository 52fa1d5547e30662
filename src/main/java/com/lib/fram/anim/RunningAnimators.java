/*
 * Views are weak keys, so an entry drops out once its view is no longer referenced elsewhere.
 */
package com.lib.fram.anim;

import android.animation.Animator;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The scale, slide or motion running on each view. One started on a view first ends the one still
 * running there, so a later show is not undone by an earlier hide ending after it.
 */
final class RunningAnimators {
    private static final Map<View, Animator> running = new WeakHashMap<>();

    static void start(View view, Animator animator) {
        Animator last = running.put(view, animator);
        // end() jumps the old animator to its last value and runs its end listeners, so its reset
        // or hide lands before the new animator starts.
        if (last != null && last.isStarted()) last.end();
        animator.start();
    }
}
