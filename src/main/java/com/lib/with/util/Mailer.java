/*
 * shared returns the single Mailer; buildIntent starts from IntentBuilder's send intent and adds
 * the recipient and an optional attachment.
 */
package com.lib.with.util;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Builds mail intents.
 */
public class Mailer {
    private static final Mailer instance = new Mailer();

    public static Mailer shared() {
        return instance;
    }

    private Mailer() {
    }

    /**
     * A mail to the address, with the file attached when there is one.
     */
    public Intent buildIntent(String to, String subject, String text, File file) {
        // IntentBuilder's text send (it needs no context), typed as a mail.
        Intent intent = IntentBuilder.with(null).build(subject, text);
        // This type replaces the text/plain set by IntentBuilder: message/rfc822 for a plain mail,
        // application/octet-stream when a file is attached.
        intent.setType(file == null ? "message/rfc822" : "application/octet-stream");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] { to });
        // Uri.fromFile gives a file uri of the file's path.
        if (file != null) intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        return intent;
    }
}
