/*
 * Schedules one post per letter, each setting the text to a longer prefix, and a last post that
 * runs the done callback. The delay is read when start runs, but done is read only when the last
 * post fires.
 */
package com.lib.with.vtil;

import com.lib.with.util.UiHandler;

/**
 * Types a text into a group's main text one letter at a time, on the main thread.
 */
public class TextAnimator {
    private final ViewEffects.EffectBuilder view;
    private double delay;
    private Runnable done;

    private TextAnimator(ViewEffects.EffectBuilder view) {
        this.view = view;
    }

    public static TextAnimator of(ViewEffects.EffectBuilder view) {
        return new TextAnimator(view);
    }

    /**
     * Seconds between two letters.
     */
    public TextAnimator setDelay(double seconds) {
        delay = seconds;
        return this;
    }

    /**
     * Runs once the whole text shows.
     */
    public TextAnimator onDone(Runnable done) {
        this.done = done;
        return this;
    }

    /**
     * Starts typing the text after the given seconds.
     */
    public void start(double after, String text) {
        for (int i = 1; i <= text.length(); i++) {
            final String part = text.substring(0, i);
            // Example: "Hi" with after 1 and delay 0.1 shows "H" at 1.1 and "Hi" at 1.2.
            UiHandler.postDelayed(after + delay * i, () -> view.text(part));
        }
        UiHandler.postDelayed(after + delay * text.length(), () -> {
            // The done callback is scheduled for the same time as the last letter; for empty text
            // it runs at after.
            if (done != null) done.run();
        });
    }
}
