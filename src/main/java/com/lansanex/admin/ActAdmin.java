package com.lansanex.admin;

import android.app.Activity;

/**
 * The admin screen of the manifest, opened by a long press on the hub's admin icon.
 */
public class ActAdmin extends Activity {
}
