/*
 * Holds a mutable pair of float coordinates that callers read and overwrite through the getters
 * and setters; both start at zero.
 */
package com.aspose.font.internal.specs;

/**
 * The current point of a path being drawn, in single precision; starts at (0, 0).
 */
public class CurrentPoint {
    private float x;
    private float y;

    public float getX() {
        return x;
    }

    public void setX(float value) {
        x = value;
    }

    public float getY() {
        return y;
    }

    public void setY(float value) {
        y = value;
    }
}
