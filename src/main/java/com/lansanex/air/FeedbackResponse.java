/*
 * Holds Result, an empty marker that FeedbackSender makes fresh for each answer. Only code in this
 * package can create one.
 */
package com.lansanex.air;

/**
 * The answer to a feedback sent with FeedbackSender.
 */
public class FeedbackResponse {

    private FeedbackResponse() {
    }

    /** Says only that an answer came; whether the feedback was kept is the callback's flag. */
    public static class Result {
        Result() {
        }
    }
}
