/*
 * A mutable point with a size and a colour, all zero from the no-argument constructor. The
 * three-argument constructor sets everything but the colour. getScreenX and getScreenY return x
 * and y unchanged, so they equal getX and getY.
 */
package com.lib.view.drawnew;

/**
 * A point with a size and a colour. Its coordinates are in whatever frame it was taken from;
 * for a spot taken on screen, getScreenX and getScreenY give them.
 */
public class Spot {
    private int x;
    private int y;
    private int size;
    private int color;

    public Spot() {
    }

    public Spot(int x, int y, int size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getScreenX() {
        return x;
    }

    public int getScreenY() {
        return y;
    }
}
