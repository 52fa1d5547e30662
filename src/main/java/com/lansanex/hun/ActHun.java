package com.lansanex.hun;

import android.app.Activity;

/**
 * The 1대100 quiz's Activity of the manifest, started from the hub.
 */
public class ActHun extends Activity {
}
