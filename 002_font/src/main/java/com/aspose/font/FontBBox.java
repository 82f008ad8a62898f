/*
 * Holds the four edges of a box as doubles, with getters and setters and two comparisons: all
 * edges against one marker value, or edge by edge against another box. Nothing keeps a min edge at
 * or below its max edge, and the setters accept any value, NaN included. A box made with the
 * no-argument constructor has every edge at 0, so isSet(0) is true for it until a setter changes
 * an edge.
 */
package com.aspose.font;

/**
 * A bounding box: the smallest and largest x and y of an outline, in font units.
 */
public class FontBBox {
    private double xMin;
    private double yMin;
    private double xMax;
    private double yMax;

    /**
     * Creates a box with every edge at 0.
     */
    public FontBBox() {
    }

    /**
     * Creates a box from its edges.
     *
     * @param xMin the smallest x.
     * @param yMin the smallest y.
     * @param xMax the largest x.
     * @param yMax the largest y.
     */
    public FontBBox(double xMin, double yMin, double xMax, double yMax) {
        this.xMin = xMin;
        this.yMin = yMin;
        this.xMax = xMax;
        this.yMax = yMax;
    }

    public double getXMin() {
        return xMin;
    }

    public void setXMin(double value) {
        xMin = value;
    }

    public double getYMin() {
        return yMin;
    }

    public void setYMin(double value) {
        yMin = value;
    }

    public double getXMax() {
        return xMax;
    }

    public void setXMax(double value) {
        xMax = value;
    }

    public double getYMax() {
        return yMax;
    }

    public void setYMax(double value) {
        yMax = value;
    }

    /**
     * Whether every edge holds the given value; with a marker value this tells a box that was
     * never set apart from a real one.
     *
     * @param value the value to compare each edge with.
     * @return true when all four edges equal value.
     */
    boolean isSet(double value) {
        // Uses exact == comparison. A NaN marker never matches, since NaN equals nothing, not even
        // another NaN.
        return xMin == value && yMin == value && xMax == value && yMax == value;
    }

    /**
     * Whether another box has the same edges.
     *
     * @param other the box to compare with; null is never the same.
     * @return true when all four edges are equal.
     */
    public boolean isSameAs(FontBBox other) {
        // Because edges are compared with ==, 0.0 and -0.0 count as equal, and a box with a NaN
        // edge is never the same as any box, itself included.
        return other != null && xMin == other.xMin && yMin == other.yMin && xMax == other.xMax
                && yMax == other.yMax;
    }
}
