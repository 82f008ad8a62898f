/*
 * Marks its layout data as substitution lookups, which replace, insert or remove glyphs rather
 * than move them.
 */
package com.aspose.font;

/**
 * The GSUB table: glyph substitution (ligatures, joining forms, contextual alternates).
 */
class GsubTable extends OpenTypeLayoutTable {
    static final String TABLE_TAG = "GSUB";

    GsubTable(TtfTableContext context, long checkSum, long offset, long length) {
        super(context, checkSum, offset, length);
    }

    static String getTableTag() {
        return TABLE_TAG;
    }

    @Override
    boolean isPositioning() {
        // False selects substitution handling in the shared layout table code.
        return false;
    }
}
