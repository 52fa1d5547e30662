/*
 * Holder keeps the Intent reference it is given and hands it back unchanged from getIntent.
 */
package com.lib.with.util;

import android.content.Intent;

/**
 * A received intent handed to a listener.
 */
public class IntentWrapper {
    public static class Holder {
        private final Intent intent;

        public Holder(Intent intent) {
            this.intent = intent;
        }

        public Intent getIntent() {
            return intent;
        }
    }
}
