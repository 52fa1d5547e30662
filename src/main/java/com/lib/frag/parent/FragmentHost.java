package com.lib.frag.parent;

import android.app.Activity;
import android.app.Fragment;

/**
 * A screen's fragment slot: puts a fragment into a container of the Activity's layout and takes it
 * out again.
 */
public class FragmentHost {

    private FragmentHost() {
    }

    public static class Manager {
        private final Activity activity;
        private Fragment shown;

        public Manager(Activity activity) {
            this.activity = activity;
        }

        public void replace(int containerId, Fragment fragment) {
            activity.getFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
            shown = fragment;
        }

        /** Takes out the fragment put in last, if any. */
        public void close() {
            if (shown != null) activity.getFragmentManager().beginTransaction().remove(shown).commitAllowingStateLoss();
            shown = null;
        }
    }
}
