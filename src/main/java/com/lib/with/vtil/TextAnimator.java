package com.lib.with.vtil;

import android.os.Handler;
import android.os.Looper;

/**
 * Types a text into a group's main text one letter at a time, on the main thread.
 */
public class TextAnimator {
    private final Handler handler = new Handler(Looper.getMainLooper());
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
            handler.postDelayed(() -> view.setTintCount(part), millis(after + delay * i));
        }
        handler.postDelayed(() -> {
            if (done != null) done.run();
        }, millis(after + delay * text.length()));
    }

    private static long millis(double seconds) {
        return (long) (seconds * 1000);
    }
}
