/*
 * Collects the covered pixels as a set of packed coordinates, along with the side bearing and
 * advance values the caller sets. getScale gives the pixels-per-em figure the caller rasterizes
 * with.
 */
package com.aspose.font;

import java.util.HashSet;
import java.util.Set;

/**
 * The pixels that a hinted glyph outline covers, with the glyph's side bearing and advance in
 * whole pixels. Coordinates may be negative (below the baseline, left of the origin).
 */
class PixelGrid {
    private final int pixelsPerEm;
    private final double pointSize;
    private final Set<Long> pixels = new HashSet<Long>();
    private int leftSidebearingX;
    private int leftSidebearingY;
    private int widthVectorX;

    /**
     * @param pixelsPerEm the device resolution, in pixels per inch
     * @param pointSize the size of the em, in points (1/72 inch)
     */
    public PixelGrid(int pixelsPerEm, double pointSize) {
        this.pixelsPerEm = pixelsPerEm;
        this.pointSize = pointSize;
    }

    /**
     * Pixels per em: the point size at the resolution. 12 points at 96 give 16.
     */
    public double getScale() {
        return this.pointSize * this.pixelsPerEm / 72.0;
    }

    /**
     * Marks the pixel at (x, y) as covered.
     */
    public void setPixel(int x, int y) {
        // x goes in the high 32 bits and y, masked to its unsigned form, in the low 32 bits, so a
        // negative y cannot spill into x. This keeps (-1, 2) and (2, -1) distinct, and setting a
        // pixel twice stores a single entry.
        this.pixels.add(((long) x << 32) | (y & 0xFFFFFFFFL));
    }

    public void setLeftSidebearingX(int value) {
        this.leftSidebearingX = value;
    }

    public void setLeftSidebearingY(int value) {
        this.leftSidebearingY = value;
    }

    public void setWidthVectorX(int value) {
        this.widthVectorX = value;
    }
}
