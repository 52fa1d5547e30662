/*
 * Records the start of a play by passing the project and the start key to PrefStore, which counts
 * it once in each period.
 */
package com.lansanex.air;

import android.content.Context;

/**
 * Counts the start of a play in the cloud records ("KEY_startMany"), which the reply view and the
 * ranking page show.
 */
public class ProjectStore {
    private final Context context;

    private ProjectStore(Context context) {
        this.context = context;
    }

    public static ProjectStore get(Context context) {
        return new ProjectStore(context);
    }

    public void save(String project) {
        PrefStore.getInstance(context).put(project, "KEY_startMany");
    }
}
