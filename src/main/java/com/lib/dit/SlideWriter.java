/*
 * Builds and shows a short-lived banner over an Activity's content view. The Builder holds the
 * text and its styling: alignment, single line, backing alpha, padding and duration. forSlideW
 * reads them once: it builds a white-text TextView, adds it, slides it in, and schedules its
 * removal and the onResult call. Settings must therefore be made before forSlideW.
 */
package com.lib.dit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A message that slides in across the screen's width and goes again after a number of seconds.
 */
public class SlideWriter {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    private SlideWriter() {
    }

    public static class Builder {
        private final Context context;
        private int gravity = Gravity.START;
        private boolean singleLine;
        private int alpha = 255;
        private int padding;
        private double sec = 1;
        private String text = "";
        private OnResult onResult;

        Builder(Context context) {
            this.context = context;
        }

        public Builder alignCenter() {
            gravity = Gravity.CENTER;
            return this;
        }

        public Builder singleLine() {
            singleLine = true;
            return this;
        }

        /**
         * The backing's alpha, 0 to 255.
         */
        public Builder setAlpha(int alpha) {
            this.alpha = alpha;
            return this;
        }

        public Builder setPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public Builder setSec(double sec) {
            this.sec = sec;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        /**
         * What runs when a message shown has gone again; it is handed 1.
         */
        public Builder setOnResult(OnResult onResult) {
            this.onResult = onResult;
            return this;
        }

        /**
         * Shows the message over the Activity's content: it slides in from the right edge, stays
         * for sec seconds, then is removed.
         */
        public Builder forSlideW() {
            // Any other Context has no content view to attach to, so nothing is shown and onResult
            // is never called.
            if (!(context instanceof Activity)) return this;
            ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
            TextView view = new TextView(context);
            view.setText(text);
            view.setGravity(gravity);
            view.setSingleLine(singleLine);
            view.setPadding(padding, padding, padding, padding);
            view.setTextColor(Color.WHITE);
            // The backing is black at the given alpha: 255 is opaque, and 128 lets about half show
            // through.
            view.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
            content.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Starting one content width to the right puts the view just off screen. If the
            // content view has not been laid out yet, its width is 0 and the message appears
            // without sliding.
            view.setTranslationX(content.getWidth());
            // The delay starts only when the slide ends, so the message stays sec seconds after it
            // arrives; sec 2.5 gives 2500 ms.
            view.animate().translationX(0).withEndAction(() -> view.postDelayed(() -> {
                content.removeView(view);
                // onResult is read only when the delay ends, so a listener set after forSlideW but
                // before then is still called.
                if (onResult != null) onResult.onResult(1);
            }, (long) (sec * 1000)));
            return this;
        }
    }

    public interface OnResult {
        void onResult(int result);
    }
}
