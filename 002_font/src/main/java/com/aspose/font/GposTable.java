/*
 * Marks its layout data as positioning lookups, so they adjust glyph placement instead of
 * substituting glyphs.
 */
package com.aspose.font;

/**
 * The GPOS table: glyph positioning (kerning, mark attachment).
 */
class GposTable extends OpenTypeLayoutTable {
    static final String TABLE_TAG = "GPOS";

    GposTable(TtfTableContext context, long checkSum, long offset, long length) {
        super(context, checkSum, offset, length);
    }

    static String getTableTag() {
        return TABLE_TAG;
    }

    @Override
    boolean isPositioning() {
        // Selects positioning handling in the shared layout table code.
        return true;
    }
}
