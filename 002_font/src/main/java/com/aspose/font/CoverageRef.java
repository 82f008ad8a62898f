/*
 * Parses a Coverage table into parallel range arrays and answers, for each glyph, whether it is
 * covered and at what coverage index. Both formats end up in one shape: format 1 glyph lists are
 * folded into runs of consecutive ids, and format 2 ranges are stored as read. The table can be
 * read at its resolved offset through read(BigEndianReader), or inline through the static read
 * with any ushort source. Until then the arrays are empty, so no glyph is covered.
 */
package com.aspose.font;

import java.util.Arrays;
import java.util.function.IntSupplier;

/**
 * A Coverage table: the glyphs that a subtable applies to, each with its coverage index. Format 1
 * lists the glyphs; format 2 lists ranges of glyphs.
 */
class CoverageRef extends ReferenceResolver {
    /**
     * Range i covers glyphs rangeStarts[i] to rangeEnds[i], and its first glyph has coverage index
     * startIndices[i]; the three arrays always have the same length.
     */
    private int[] rangeStarts = new int[0];
    private int[] rangeEnds = new int[0];
    private int[] startIndices = new int[0];

    /**
     * @param parentOffset the start of the subtable that refers to the coverage
     * @param offset the coverage offset relative to it
     */
    CoverageRef(long parentOffset, int offset) {
        super(parentOffset + offset);
    }

    /**
     * Offset 0 is never used, because the static read parses from the caller's current position.
     */
    private CoverageRef() {
        super(0);
    }

    /**
     * The coverage index of the glyph, or -1 when the glyph is not covered.
     */
    public int getCoverageIndex(int glyphIndex) {
        int i = findRange(rangeStarts, rangeEnds, glyphIndex);
        // A glyph covered by range 10 to 14 with start index 3 gets index 3 + 12 - 10 = 5 for
        // glyph 12.
        return i < 0 ? -1 : startIndices[i] + glyphIndex - rangeStarts[i];
    }

    public boolean covers(int glyphIndex) {
        return getCoverageIndex(glyphIndex) >= 0;
    }

    @Override
    void read(BigEndianReader reader) {
        // The offset is already absolute, the parent's start plus the relative offset, so the
        // reader lands on the format field.
        reader.seek(offset);
        parse(reader::readUShortChecked);
    }

    /**
     * Reads a coverage table with another reader; the reader stands at the format field.
     */
    static CoverageRef read(IntSupplier readUShort) {
        CoverageRef coverage = new CoverageRef();
        coverage.parse(readUShort);
        return coverage;
    }

    private void parse(IntSupplier readUShort) {
        int format = readUShort.getAsInt();
        // In format 1 the count is a number of glyphs; in format 2 it is a number of range
        // records.
        int count = readUShort.getAsInt();
        if (format == 1) {
            // Sorted glyph ids; consecutive ids are joined into one range.
            int[] starts = new int[count];
            int[] ends = new int[count];
            int[] indices = new int[count];
            int ranges = 0;
            for (int i = 0; i < count; i++) {
                int glyph = readUShort.getAsInt();
                // Ids 5, 6, 7, 9 give the range 5 to 7 with index 0 and the range 9 to 9 with
                // index 3. An id that does not follow the previous one starts a new range.
                if (ranges > 0 && glyph == ends[ranges - 1] + 1) {
                    ends[ranges - 1] = glyph;
                } else {
                    starts[ranges] = glyph;
                    ends[ranges] = glyph;
                    indices[ranges] = i;
                    ranges++;
                }
            }
            // The arrays were sized for the worst case of one range per glyph and are trimmed to
            // the ranges actually used.
            rangeStarts = Arrays.copyOf(starts, ranges);
            rangeEnds = Arrays.copyOf(ends, ranges);
            startIndices = Arrays.copyOf(indices, ranges);
        } else if (format == 2) {
            rangeStarts = new int[count];
            rangeEnds = new int[count];
            startIndices = new int[count];
            for (int i = 0; i < count; i++) {
                // Each format 2 record holds the start glyph, the end glyph and the coverage index
                // of the start glyph.
                rangeStarts[i] = readUShort.getAsInt();
                rangeEnds[i] = readUShort.getAsInt();
                startIndices[i] = readUShort.getAsInt();
            }
        } else {
            // The fields are assigned only inside the known branches, so on this throw they keep
            // their earlier values.
            throw new TableFormatException("Unknown coverage table format " + format);
        }
    }
}
