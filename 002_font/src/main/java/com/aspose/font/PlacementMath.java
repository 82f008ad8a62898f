/*
 * Static conversions from font units to pixels; nothing is stored.
 */
package com.aspose.font;

/**
 * Turns glyph placements from font units into pixels at a given em size.
 */
final class PlacementMath {
    private PlacementMath() {
    }

    /**
     * The advance in pixels: advance / unitsPerEm * pixelsPerEm. An advance of 1229 units at 2048
     * units per em and 50 pixels per em gives 30 px.
     */
    static double computeAdvance(double advance, long unitsPerEm, double pixelsPerEm) {
        // A unitsPerEm of 0 gives infinity or NaN rather than an exception, because the division
        // is done in double.
        return advance / unitsPerEm * pixelsPerEm;
    }

    /**
     * The adjustments of the pen position, in pixels. Font units grow upwards and pixel rows
     * downwards, so a positive Y adjustment gives a negative Y offset.
     */
    static void computeOffsets(double advanceX, double advanceY, long unitsPerEm, double pixelsPerEm, double[] offsetX, double[] offsetY) {
        // Results go into element 0 of the caller's arrays. At 2048 units per em and 16 pixels per
        // em, an advance of (128, 64) gives offsets (1, -0.5).
        offsetX[0] = advanceX / unitsPerEm * pixelsPerEm;
        offsetY[0] = -advanceY / unitsPerEm * pixelsPerEm;
    }
}
