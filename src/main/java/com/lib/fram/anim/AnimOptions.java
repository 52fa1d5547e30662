/*
 * Records a duration and a delay in seconds and turns them into an Animations pulse, which scales
 * the view through 1, 1.2 and back to 1. Times left unset are zero.
 */
package com.lib.fram.anim;

/**
 * The bump a tile gives where it lands: create().times(duration, delay).build(), in seconds.
 */
public class AnimOptions {
    private double duration;
    private double delay;

    private AnimOptions() {
    }

    public static AnimOptions create() {
        return new AnimOptions();
    }

    public AnimOptions times(double duration, double delay) {
        this.duration = duration;
        this.delay = delay;
        return this;
    }

    public ViewAnimation build() {
        return Animations.create().timing(duration, delay).pulse();
    }
}
