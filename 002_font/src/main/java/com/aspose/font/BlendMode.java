/*
 * Two final doubles, set once by the constructor, so no instance ever changes after it is created;
 * the shared Normal instance is at (0, 0).
 */
package com.aspose.font;

/**
 * The current point of a graphics state, in untransformed units. Immutable: moving the point
 * means setting a new instance.
 */
class BlendMode {
    /** The initial current point, the origin. */
    static final BlendMode Normal = new BlendMode(0.0, 0.0);

    private final double x;
    private final double y;

    public BlendMode(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
