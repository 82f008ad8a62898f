/*
 * Holds one stem interval for hinting and answers two questions about it: whether a coordinate
 * lies near the span, and where a coordinate lands once the stored shift is added and the result
 * is held inside the window from min to min plus max. Callers set shift, min and max after
 * construction. isInRange and clampValue read the pixel snap and the clamp offset from the
 * HintingSettings singleton on every call.
 */
package com.aspose.font;

/**
 * A horizontal stem interval for hinting: from start over length, with the window [min, min +
 * max] that values are clamped into after the shift that hinting stores. The vertical
 * counterpart is BoundedRange; the hinter tells the two apart by type.
 */
class MappedInterval implements ValueRange {
    private double start;

    private double length;

    private double min;

    private double max;

    /**
     * Added to every value in clampValue before clamping; it stays 0 until setShift is called.
     */
    private double shift;

    /**
     * Max starts as the length, so the clamp window is initially [start, start + length].
     */
    public MappedInterval(double start, double length) {
        this.start = start;
        this.length = length;
        this.min = start;
        // max is a span measured from min, not an end coordinate; clampValue adds the two.
        this.max = length;
    }

    public double getStart() {
        return this.start;
    }

    public double getLength() {
        return this.length;
    }

    public double getMin() {
        return this.min;
    }

    public void setMin(double value) {
        this.min = value;
    }

    public double getShift() {
        return this.shift;
    }

    public void setShift(double value) {
        this.shift = value;
    }

    public double getMax() {
        return this.max;
    }

    public void setMax(double value) {
        this.max = value;
    }

    /**
     * True when the value lies within pixelSnap of the span from start to start + length, in
     * either direction of the length.
     */
    @Override
    public boolean isInRange(double value) {
        double snap = HintingSettings.getInstance().getPixelSnap();
        double end = this.start + this.length;
        // Two tests cover a negative length. With start 10, length -4 and snap 0.5, the first test
        // needs a value of at least 9.5 and at most 6.5, so it never passes; the second accepts
        // 5.5 through 10.5.
        return (value >= this.start - snap && value <= end + snap)
                || (value <= this.start + snap && value >= end - snap);
    }

    /**
     * Shifts the value and keeps it strictly inside [min, min + max], whichever direction max
     * points; a value beyond a bound is pulled clampOffset inside it.
     */
    @Override
    public double clampValue(double value) {
        double offset = HintingSettings.getInstance().getClampOffset();
        double result = value + this.shift;
        // Example with min 10, max 5, offset 0.25 and shift 1: value 15 becomes 16, which is above
        // 15, so 14.75 is returned; value 8 becomes 9, which is below 10, so 10.25 is returned.
        if (this.max > 0) {
            if (result > this.min + this.max) {
                result = this.min + this.max - offset;
            } else if (result < this.min) {
                result = this.min + offset;
            }
        } else {
            // For a max of zero or less, the window runs from min + max up to min. The second test
            // runs after the first, so with max 0 a value below min is raised to min + offset and
            // then lowered to min - offset.
            if (result < this.min + this.max) {
                result = this.min + this.max + offset;
            }
            if (result > this.min) {
                result = this.min - offset;
            }
        }
        return result;
    }
}
