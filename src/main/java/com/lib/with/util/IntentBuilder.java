/*
 * with takes a context but builds without it; build makes an ACTION_SEND intent of type text/plain
 * with the title as subject and the text as body.
 */
package com.lib.with.util;

import android.content.Context;
import android.content.Intent;

/**
 * Builds intents that send a text.
 */
public class IntentBuilder {

    private IntentBuilder() {
    }

    public static IntentBuilder with(Context context) {
        return new IntentBuilder();
    }

    public Intent build(String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }
}
