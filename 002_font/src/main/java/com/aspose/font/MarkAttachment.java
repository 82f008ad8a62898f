/*
 * Reads a GPOS mark attachment subtable into plain arrays and applies it during layout. read walks
 * the MarkArray, then the BaseArray or LigatureArray, and resolves the two coverage tables last;
 * every seek it makes is absolute, from the subtable offset. apply looks up the current glyph in
 * mark coverage, finds the glyph it attaches to, and takes that glyph's anchor for the mark's
 * class. It hands the difference between the two anchors to the sink and returns the next
 * position, or -1 when the subtable does not apply.
 */
package com.aspose.font;

/**
 * GPOS lookup types 4 (mark to base), 5 (mark to ligature) and 6 (mark to mark): attaches a mark
 * glyph to the glyph before it, so that the mark's anchor of its class meets the anchor of that
 * class on the other glyph. A mark on a ligature takes the anchor of the last component.
 */
class MarkAttachment extends LookupSubtable {
    private CoverageRef markCoverage;
    private CoverageRef baseCoverage;
    /**
     * Indexed by mark coverage index: markClasses holds each mark's class, and markAnchors holds
     * its (x, y) anchor or null.
     */
    private int[] markClasses = new int[0];
    private int[][] markAnchors = new int[0][];
    // For each base (for a ligature: its last component), the anchor of each mark class or null.
    private int[][][] baseAnchors = new int[0][][];

    MarkAttachment(long offset, int lookupType) {
        super(offset, lookupType);
    }

    @Override
    String getFormatName() {
        switch (getLookupType()) {
            case 4:
                return "Mark-to-base attachment positioning Format 1";
            case 5:
                return "Mark-to-ligature attachment positioning Format 1";
            default:
                return "Mark-to-mark attachment positioning Format 1";
        }
    }

    @Override
    void read(BigEndianReader reader) {
        readFormat1(reader);
        int markCoverageOffset = reader.readUShortChecked();
        int baseCoverageOffset = reader.readUShortChecked();
        int classCount = reader.readUShortChecked();
        int markArrayOffset = reader.readUShortChecked();
        int baseArrayOffset = reader.readUShortChecked();

        // Header offsets are relative to the subtable start, so each array is found by adding them
        // to offset.
        long markArray = offset + markArrayOffset;
        reader.seek(markArray);
        int markCount = reader.readUShortChecked();
        markClasses = new int[markCount];
        // All mark records are read before any anchor, because readAnchor seeks away from the
        // record list.
        int[] markAnchorOffsets = new int[markCount];
        for (int i = 0; i < markCount; i++) {
            markClasses[i] = reader.readUShortChecked();
            markAnchorOffsets[i] = reader.readUShortChecked();
        }
        markAnchors = new int[markCount][];
        for (int i = 0; i < markCount; i++) {
            markAnchors[i] = readAnchor(reader, markArray, markAnchorOffsets[i]);
        }

        long baseArray = offset + baseArrayOffset;
        reader.seek(baseArray);
        int baseCount = reader.readUShortChecked();
        // Type 5 reads a LigatureArray at this offset; the other types read a BaseArray that has
        // classCount anchor offsets per base.
        if (getLookupType() == 5) {
            int[] attachOffsets = readUShorts(reader, baseCount);
            baseAnchors = new int[baseCount][][];
            for (int i = 0; i < baseCount; i++) {
                // Ligature attach offsets are relative to the LigatureArray, and the anchor
                // offsets in each attach table are relative to that table.
                long ligatureAttach = baseArray + attachOffsets[i];
                reader.seek(ligatureAttach);
                // Each component record holds classCount 16-bit offsets after the 2-byte count.
                // With 3 components and 2 classes, the last record starts 2 + 2*2*2 = 10 bytes in.
                int componentCount = reader.readUShortChecked();
                // A ligature with no components gets classCount null anchors, so apply finds no
                // anchor for any class instead of indexing past the array.
                if (componentCount == 0) {
                    baseAnchors[i] = new int[classCount][];
                    continue;
                }
                // The records of the last component.
                reader.seek(ligatureAttach + 2 + (long) (componentCount - 1) * classCount * 2);
                baseAnchors[i] = readAnchorRecord(reader, ligatureAttach, classCount);
            }
        } else {
            // All base offsets are read before any anchor, since readAnchor moves the reader.
            int[][] offsets = new int[baseCount][];
            for (int i = 0; i < baseCount; i++) {
                offsets[i] = readUShorts(reader, classCount);
            }
            baseAnchors = new int[baseCount][classCount][];
            for (int i = 0; i < baseCount; i++) {
                for (int c = 0; c < classCount; c++) {
                    baseAnchors[i][c] = readAnchor(reader, baseArray, offsets[i][c]);
                }
            }
        }
        // The coverage offsets are also relative to the subtable; they are resolved only after
        // both arrays have been read.
        markCoverage = ReferenceResolver.resolve(new CoverageRef(offset, markCoverageOffset), reader);
        baseCoverage = ReferenceResolver.resolve(new CoverageRef(offset, baseCoverageOffset), reader);
    }

    /**
     * Reads classCount anchor offsets at the current position and resolves each one against base;
     * an entry whose offset is 0 stays null.
     */
    private static int[][] readAnchorRecord(BigEndianReader reader, long base, int classCount) {
        int[] offsets = readUShorts(reader, classCount);
        int[][] anchors = new int[classCount][];
        for (int c = 0; c < classCount; c++) {
            anchors[c] = readAnchor(reader, base, offsets[c]);
        }
        return anchors;
    }

    /**
     * The x and y of the Anchor table at the offset from {@code base}, or null for offset 0. The
     * contour point and device corrections of formats 2 and 3 are not used.
     */
    private static int[] readAnchor(BigEndianReader reader, long base, int anchorOffset) {
        if (anchorOffset == 0) {
            return null;
        }
        reader.seek(base + anchorOffset);
        reader.readUShortChecked(); // format
        // Coordinates are signed 16-bit values.
        int x = reader.readInt16();
        int y = reader.readInt16();
        return new int[]{x, y};
    }

    @Override
    int apply(LookupRunner runner, int position) {
        GlyphSink sink = runner.getSink();
        int markIndex = markCoverage.getCoverageIndex(sink.getGlyphIndex(position));
        // A return of -1 tells the caller this subtable did not apply at position; a covered mark
        // without an anchor is treated the same way.
        if (markIndex < 0 || markIndex >= markClasses.length || markAnchors[markIndex] == null) {
            return -1;
        }
        int base;
        if (getLookupType() == 6) {
            // The mark it attaches to is the previous glyph that the lookup does not skip.
            base = runner.previous(position);
        } else {
            // The base (or ligature) is the previous glyph that is not a mark.
            base = position - 1;
            while (base >= 0 && runner.getGlyphClass(sink.getGlyphIndex(base)) == LookupRunner.MARK_GLYPH) {
                base--;
            }
        }
        // With no suitable glyph before the mark, base ends at -1 and nothing is attached.
        if (base < 0) {
            return -1;
        }
        int baseIndex = baseCoverage.getCoverageIndex(sink.getGlyphIndex(base));
        int markClass = markClasses[markIndex];
        // The base must be covered and must have an anchor for the mark's class; a zero-component
        // ligature holds only nulls.
        if (baseIndex < 0 || baseIndex >= baseAnchors.length || markClass >= baseAnchors[baseIndex].length
                || baseAnchors[baseIndex][markClass] == null) {
            return -1;
        }
        int[] baseAnchor = baseAnchors[baseIndex][markClass];
        int[] markAnchor = markAnchors[markIndex];
        // The offset moves the mark's anchor onto the base anchor. Base anchor (300, 500) and mark
        // anchor (50, -20) give (250, 520).
        sink.attachGlyph(position, base, baseAnchor[0] - markAnchor[0], baseAnchor[1] - markAnchor[1]);
        // Only the mark itself is consumed; the next lookup step starts right after it.
        return position + 1;
    }
}
