package com.lansanex.zoo;

import android.app.Activity;

/**
 * The zoo round's Activity of the manifest.
 */
public class ActZoo extends Activity {
}
