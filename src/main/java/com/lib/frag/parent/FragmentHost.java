/*
 * Wraps an activity's fragment manager so a caller can put one fragment in a container and later
 * remove it without keeping it. Manager remembers the last fragment given to replace, and close
 * removes only that one.
 */
package com.lib.frag.parent;

import android.app.Activity;
import android.app.Fragment;

/**
 * A screen's host for a fragment, such as the banner in R.id.frameAdview.
 */
public class FragmentHost {

    public static class Manager {
        private final Activity activity;
        private Fragment shown;

        public Manager(Activity activity) {
            this.activity = activity;
        }

        /**
         * Shows the fragment in the container, in place of what was there.
         */
        public void replace(int containerId, Fragment fragment) {
            // commitAllowingStateLoss lets this run even after the activity has saved its state.
            activity.getFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
            shown = fragment;
        }

        /**
         * Removes the fragment that replace showed, if any.
         */
        public void close() {
            // A second close, or a close before any replace, does nothing.
            if (shown == null) return;
            activity.getFragmentManager().beginTransaction().remove(shown).commitAllowingStateLoss();
            shown = null;
        }
    }
}
