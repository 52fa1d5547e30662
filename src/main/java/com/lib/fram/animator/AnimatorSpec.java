/*
 * A plain value holder whose package-private fields Animators.Controller reads to build an
 * ObjectAnimator; seconds become whole milliseconds there.
 */
package com.lib.fram.animator;

/**
 * What an Animators controller animates: one float property of a view (a name such as
 * "alpha", "scaleX" or "translationY"), between two values, over some seconds.
 */
public class AnimatorSpec {
    final String property;
    final float from;
    final float to;
    final double seconds;

    public AnimatorSpec(String property, float from, float to, double seconds) {
        this.property = property;
        this.from = from;
        this.to = to;
        this.seconds = seconds;
    }
}
