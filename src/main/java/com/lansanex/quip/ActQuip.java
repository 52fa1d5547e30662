package com.lansanex.quip;

import android.app.Activity;

/**
 * The quip quiz's Activity of the manifest.
 */
public class ActQuip extends Activity {
}
