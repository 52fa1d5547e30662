// Stand-in for the cloud sync: the records live only in this process, so there is nothing to sync.
package com.comm.fire;

import android.content.Context;

public class FireController {

    private static FireController instance;

    public static FireController getInstance(Context context) {
        if (instance == null) instance = new FireController();
        return instance;
    }

    private FireController() {}

    public void sync() {
    }
}
