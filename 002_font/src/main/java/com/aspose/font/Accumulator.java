package com.aspose.font;

/**
 * Folds deltas into running values and into the points of a simple glyph.
 */
abstract class Accumulator {
    /**
     * Combines the running value with a new one.
     */
    public abstract double combine(double current, double value);

    /**
     * Applies a delta to the point at {@code index} of the glyph.
     */
    public abstract void accumulate(SimpleGlyph glyph, int index, double delta);
}
