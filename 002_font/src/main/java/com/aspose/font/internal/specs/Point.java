/*
 * An immutable integer pixel position, used for example as the top left corner where Graphics
 * copies a bitmap.
 */
package com.aspose.font.internal.specs;

/**
 * A point with integer pixel coordinates.
 */
public final class Point {
    private final int x;
    private final int y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
