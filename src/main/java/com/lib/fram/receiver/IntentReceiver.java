/*
 * Holds a context and an intent until a listener is supplied. handle calls that listener at once
 * on the calling thread, passing the intent wrapped in a new IntentWrapper.Holder, and it may be
 * called more than once.
 */
package com.lib.fram.receiver;

import android.content.Context;
import android.content.Intent;

import com.lib.with.util.IntentWrapper;

/**
 * Hands a received intent to a listener.
 */
public class IntentReceiver {

    /**
     * No instances are made. of creates the Handler.
     */
    private IntentReceiver() {
    }

    public static Handler of(Context context, Intent intent) {
        return new Handler(context, intent);
    }

    public static class Handler {
        private final Context context;
        private final Intent intent;

        private Handler(Context context, Intent intent) {
            this.context = context;
            this.intent = intent;
        }

        public void handle(Listener listener) {
            listener.onReceived(context, new IntentWrapper.Holder(intent));
        }

        public interface Listener {
            void onReceived(Context context, IntentWrapper.Holder notice);
        }
    }
}
