/*
 * An ImageSet gathers drawable frames into one AnimationDrawable, all with the same duration, and
 * starts it once it is placed in a view. Frames are added before showing; the drawable loops
 * because it is never set to one-shot.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Picture sets played as a movie: each frame stays on screen for the given seconds, in a loop.
 */
public class ImageSetFactory {
    private final Context context;

    private ImageSetFactory(Context context) {
        this.context = context;
    }

    public static ImageSetFactory from(Context context) {
        return new ImageSetFactory(context);
    }

    /** A set that starts with the first frame. */
    public ImageSet create(int firstFrame, double seconds) {
        return new ImageSet(context, seconds).add(firstFrame);
    }

    public static class ImageSet {
        private final Context context;
        private final int frameMillis;
        private final AnimationDrawable movie = new AnimationDrawable();

        private ImageSet(Context context, double seconds) {
            this.context = context;
            // Truncates: 0.25 seconds gives 250 ms per frame, and under a thousandth of a second
            // gives 0.
            this.frameMillis = (int) (seconds * 1000);
        }

        /** A drawable id of 0 (no such picture) is left out. */
        public ImageSet add(int frame) {
            // context.getDrawable throws for a nonzero id with no resource.
            if (frame != 0) movie.addFrame(context.getDrawable(frame), frameMillis);
            return this;
        }

        /** Plays the movie in the image view. */
        public void show(ImageView view) {
            view.setImageDrawable(movie);
            movie.start();
        }

        /** Plays the movie in the group, in place of what the group showed. */
        public void attachTo(ViewGroup group) {
            ImageView view = new ImageView(context);
            view.setImageDrawable(movie);
            // The group's previous children are dropped before the movie view is added to fill it.
            group.removeAllViews();
            group.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Started after attaching, as in show.
            movie.start();
        }
    }
}
