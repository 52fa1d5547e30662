/*
 * TextView that reveals text one character at a time, using a Handler that reposts typeRunnable
 * every charDelay milliseconds. Once the whole text is shown, a non-zero lineCount starts an
 * AnimUtil type animator. That animator reports progress to the callback as lineCount minus
 * progress, then (0, true) when it finishes. The convenience methods all call startTyping with
 * fixed delay, lineCount and speed values.
 */
package com.solvetro.alpha;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lib.with.util.AnimUtil;

public class TextTyping extends TextView {

    /**
     * Milliseconds between characters. It is read on every tick, so a change also affects typing
     * already in progress.
     */
    private long charDelay = 55;
    private int index;
    private CharSequence text;
    private double speed;
    private int lineCount;

    /**
     * The no-argument Handler is bound to the Looper of the thread that constructs the view.
     */
    private Handler handler = new Handler();
    private TypingCallback listener;
    private AnimUtil.TypeAnimator animator;

    public TextTyping(Context context) {
        super(context);
    }

    private Runnable typeRunnable = new Runnable() {
        @Override
        public void run() {
            // The first tick shows the empty prefix. For "ab", the ticks show "", "a" and "ab",
            // leaving index at 3 = length + 1, and the next tick takes this finishing branch.
            if (index >= text.length() + 1) {
                // With lineCount 0, only an existing animator is cancelled and the callback is
                // never called.
                if (lineCount == 0) {
                    if (animator != null) animator.cancel();
                }else {
                    animator = AnimUtil.create(speed, lineCount).start(new AnimUtil.TypeAnimator.Listener() {
                        @Override
                        public void onFinish() {
                            notifyTyped(0, true);
                        }

                        @Override
                        public void onProgress(int progress) {
                            notifyTyped(TextTyping.this.lineCount - progress, false);
                        }
                    });
                }
            } else {
                setText(text.subSequence(0, index++));
                if (index <= text.length() + 1) {
                    handler.postDelayed(typeRunnable, charDelay);
                }
            }
        }
    };

    public void notifyTyped(int value, boolean isNext) {
        if (listener != null) listener.onTyped(value, isNext);
    }

    /**
     * Stops pending ticks and the animator; the text shown so far stays on screen.
     */
    public void cancel() {
        handler.removeCallbacks(typeRunnable);
        if (animator != null) animator.cancel();
    }

    /**
     * The callback, speed and lineCount are stored even when text is null, but nothing is then
     * scheduled.
     */
    public void startTyping(double delay, CharSequence text, int lineCount, double speed, TypingCallback listener) {
        this.listener = listener;
        this.speed = speed;
        this.lineCount = lineCount;
        this.text = text;
        if (this.text != null) {
            if (animator != null) animator.cancel();
            index = 0;
            setText("");
            // Removes a pending tick so a restart does not leave two tick chains running at once.
            handler.removeCallbacks(typeRunnable);
            // The first tick waits charDelay plus delay seconds: with the default 55 ms and a
            // delay of 0.5, that is 555 ms.
            handler.postDelayed(
                    typeRunnable,
                    charDelay + (int) (1000 * delay)
            );
        }
    }



    public interface TypingCallback {
        void onTyped(int value, boolean isNext);
    }

    public void typeWithDelay(double delay, CharSequence text, TypingCallback listener) {
        startTyping(delay, text, 1, 0.0, listener);
    }

    public void typeWithSpeed(CharSequence text, double speed, TypingCallback listener) {
        startTyping(0.5, text, 1, speed, listener);
    }

    public void typeDefault(CharSequence text, TypingCallback listener) {
        startTyping(0.5, text, 1, 0.5, listener);
    }

    public void typeWithSpeedAndDelay(CharSequence text, double speed, TypingCallback listener) {
        startTyping(0.5, text, 1, speed, listener);
    }

    /**
     * lineCount 0 means the text is still typed out character by character but no callback
     * follows.
     */
    public void typeInstant(CharSequence text, TypingCallback listener) {
        startTyping(0.5, text, 0, 0.0, listener);
    }

    public void typeLines(CharSequence text, int lineCount, double speed, TypingCallback listener) {
        startTyping(0.5, text, lineCount, speed, listener);
    }

    public TextTyping setCharDelay(long delay) {
        charDelay = delay;
        return this;
    }

    public TextTyping(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
