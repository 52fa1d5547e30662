package com.lansanex.wordquiz;

import android.app.Activity;

/**
 * The family game's Activity of the manifest, started from the hub.
 */
public class ActFam extends Activity {
}
