/*
 * Stateless tests on flag words, and one setter for them, plus emptiness checks: a glyph id is
 * empty when it is null or the not-def glyph, and a box is empty when it is null or all zero.
 */
package com.aspose.font;

/**
 * Bit tests on flag words, and the tests for absent glyph ids and empty boxes.
 */
final class BitUtils {
    private BitUtils() {
    }

    /**
     * Tests one bit of a flag word, bit 0 being the lowest.
     */
    static boolean isBitSet(long value, int bit) {
        // An unsigned shift, so bit 63 of a negative value is tested like any other; for example,
        // bit 5 of 0x20 is set.
        return ((value >>> bit) & 1L) != 0;
    }

    /**
     * Returns the flag word with one bit set, bit 0 being the lowest.
     */
    static long setBit(long value, int bit) {
        return value | (1L << bit);
    }

    /**
     * Tests whether a glyph id is null.
     */
    static boolean isNull(GlyphId id) {
        return id == null;
    }

    /**
     * Tests whether a glyph id names no glyph: null, or the not-def glyph (index 0 or the
     * ".notdef" name), which is what a lookup gives for an unmapped code.
     */
    static boolean isEmpty(GlyphId id) {
        if (id == null) {
            return true;
        }
        // Numeric ids are compared by index; an id with no numeric form is compared with the
        // not-def name id instead.
        GlyphUInt32Id index = id.toGlyphUInt32Id();
        if (index != null) {
            return index.getValue() == 0;
        }
        return id.equals(GlyphStringId.getNotDefId());
    }

    /**
     * Tests whether a box is null or has all four edges at zero.
     */
    static boolean isEmpty(FontBBox box) {
        return box == null
                || (box.getXMin() == 0 && box.getYMin() == 0 && box.getXMax() == 0 && box.getYMax() == 0);
    }
}
