/*
 * Integer codes for the four swipe directions that SwipeTouch passes to onSwipe.
 */
package com.lib.with.vtil;

/**
 * The directions of a swipe, as SwipeTouch reports them.
 */
public class SwipeDirection {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int UP = 2;
    public static final int DOWN = 3;
}
