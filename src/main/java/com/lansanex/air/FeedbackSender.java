/*
 * Sends a feedback text as a new record through CloudRecordHelper's client and reports the outcome
 * through Callback.
 */
package com.lansanex.air;

import android.content.Context;

import java.util.ArrayList;

/**
 * Sends a player's feedback on a play to the cloud records, where each one is kept under the play's
 * "KEY_feedback" by the time it was sent.
 */
public class FeedbackSender {
    private final Context context;

    private FeedbackSender(Context context) {
        this.context = context;
    }

    public static FeedbackSender get(Context context) {
        return new FeedbackSender(context);
    }

    public interface Callback {
        void onResult(boolean ok, FeedbackResponse.Result result, ArrayList<Object> list);
    }

    public void submitFeedback(String project, String text, Callback callback) {
        // The callback always gets a new list: an empty one when the client answers with null,
        // otherwise a copy, so the caller can change it without affecting the client's list.
        CloudRecordHelper.newClient(context).createRecord(project, "KEY_feedback", text,
                (ok, entry, list) -> callback.onResult(ok, new FeedbackResponse.Result(), list == null ? new ArrayList<>() : new ArrayList<>(list)));
    }
}
