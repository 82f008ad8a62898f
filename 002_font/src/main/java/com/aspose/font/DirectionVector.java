/*
 * Holds a pair of doubles that set replaces together.
 */
package com.aspose.font;

/**
 * A mutable two-dimensional vector; starts at (0, 0).
 */
class DirectionVector {
    private double x;
    private double y;

    public void set(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
