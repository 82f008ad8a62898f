/*
 * Reads the GDEF mark glyph sets into a list of coverage tables and answers whether a glyph
 * belongs to a given set. read must run before contains; until it does, every query returns false.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.GenericList;

/**
 * GDEF MarkGlyphSets: sets of mark glyphs, each a coverage table, that lookups with the
 * UseMarkFilteringSet flag name by index.
 */
class MarkGlyphSetsTable extends OffsetRecord {
    private final GenericList<CoverageRef> sets = new GenericList<CoverageRef>();

    MarkGlyphSetsTable(long tableOffset, long relativeOffset) {
        super(tableOffset, relativeOffset);
    }

    /**
     * Whether the glyph is in the set; false for a set index that the table does not have.
     */
    public boolean contains(int setIndex, int glyphIndex) {
        return setIndex >= 0 && setIndex < sets.size() && sets.getItem(setIndex).covers(glyphIndex);
    }

    @Override
    void read(FontReader reader) {
        // Coverage offsets are 32-bit and relative to this table's start, so each seek adds
        // offset.
        reader.seekFromBegin(offset);
        int format = reader.readUShort();
        if (format != 1) {
            throw new TableFormatException("Unknown mark glyph sets format " + format);
        }
        int count = reader.readUShort();
        // All offsets are read first, because reading a coverage table moves the reader.
        long[] coverageOffsets = new long[count];
        for (int i = 0; i < count; i++) {
            coverageOffsets[i] = reader.readUInt32();
        }
        for (int i = 0; i < count; i++) {
            reader.seekFromBegin(offset + coverageOffsets[i]);
            // Sets keep the table's order, so a lookup's set index maps straight to a list
            // position.
            sets.addItem(CoverageRef.read(reader::readUShort));
        }
    }
}
