/*
 * Reads the vertical metrics table into two arrays and answers per-glyph lookups from them. The
 * array sizes come from vhea and maxp but are cut to what the table length can hold. readFields
 * fills advanceHeights with the long entries and topSideBearings with every glyph read.
 * topSideBearings.length is therefore the glyph count that both getters use as their bound.
 */
package com.aspose.font;

/**
 * The 'vmtx' table: the advance height and top side bearing of each glyph, for vertical layout.
 * The first numOfLongVerMetrics glyphs (from 'vhea') have both values; the others share the last
 * advance height and have their own top side bearing.
 */
public class TtfVmtxTable extends TtfTableBase {
    static final String TAG = "vmtx";

    private int[] advanceHeights = new int[0];
    private short[] topSideBearings = new short[0];

    TtfVmtxTable(TtfTableContext context, long checkSum, long offset, long length) {
        super(context, checkSum, offset, length);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Gets the advance height of a glyph, in font units.
     *
     * @param glyphIndex the glyph index.
     * @return the advance height; 0 for an index outside the table.
     */
    public int getAdvanceHeight(int glyphIndex) {
        ensureParsed();
        if (glyphIndex < 0 || glyphIndex >= topSideBearings.length || advanceHeights.length == 0) {
            return 0;
        }
        // A glyph past the long entries takes the last advance height: with 3 long entries, glyph
        // 5 reads advanceHeights[2]. An empty advanceHeights, as when the table is shorter than 4
        // bytes, gives 0 for every glyph.
        return advanceHeights[Math.min(glyphIndex, advanceHeights.length - 1)];
    }

    /**
     * Gets the top side bearing of a glyph, in font units.
     *
     * @param glyphIndex the glyph index.
     * @return the top side bearing; 0 for an index outside the table.
     */
    public short getTopSideBearing(int glyphIndex) {
        ensureParsed();
        if (glyphIndex < 0 || glyphIndex >= topSideBearings.length) {
            return 0;
        }
        return topSideBearings[glyphIndex];
    }

    @Override
    void readFields(BigEndianReader reader) {
        if (reader == null) {
            return;
        }
        TtfTableRepository tables = getTtfTables();
        // The length and the offset are masked so they are read as unsigned 32-bit values.
        long tableLength = getLength() & 0xffffffffL;
        int longCount = tables.getVheaTable() != null ? tables.getVheaTable().getNumOfLongVerMetrics() & 0xFFFF
                : (int) (tableLength / 4);
        // Each long entry takes 4 bytes, so a vhea count larger than the table allows is cut down.
        longCount = (int) Math.min(longCount, tableLength / 4);
        // Example: a length of 20 with 3 long entries leaves 8 bytes, room for 4 more bearings, so
        // a maxp count of 10 becomes 7. A maxp count below the long entries is raised to 3.
        int glyphCount = tables.getMaxpTable() != null ? tables.getMaxpTable().getNumGlyphs() & 0xFFFF : longCount;
        // Only the side bearings that the table has room for are read.
        glyphCount = (int) Math.max(longCount, Math.min(glyphCount, longCount + (tableLength - 4L * longCount) / 2));
        reader.seek(getOffset() & 0xffffffffL);
        int[] heights = new int[longCount];
        short[] bearings = new short[glyphCount];
        for (int i = 0; i < longCount; i++) {
            heights[i] = reader.readUShortChecked();
            bearings[i] = reader.readInt16();
        }
        for (int i = longCount; i < glyphCount; i++) {
            bearings[i] = reader.readInt16();
        }
        // The fields are replaced only after every read has returned, so a read that throws leaves
        // the earlier arrays in place.
        advanceHeights = heights;
        topSideBearings = bearings;
    }
}
