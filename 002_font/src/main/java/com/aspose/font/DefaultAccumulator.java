/*
 * Sums values in combine; accumulate changes only the x coordinate of the point at index, which
 * must be within xCoords.
 */
package com.aspose.font;

/**
 * Adds values up, and moves a point horizontally by the delta.
 */
class DefaultAccumulator extends Accumulator {
    @Override
    public double combine(double current, double value) {
        return current + value;
    }

    @Override
    public void accumulate(SimpleGlyph glyph, int index, double delta) {
        glyph.xCoords[index] += delta;
    }
}
