/*
 * Reads a GPOS pair adjustment subtable into memory and applies it while shaping. Format 1 is
 * decoded into one dictionary per covered first glyph, keyed by the second glyph. Format 2 is
 * decoded into a grid of value pairs indexed by class1 and class2, and the coverage table is
 * resolved last. apply finds the current glyph in the coverage, asks the runner for the next
 * glyph, and looks up the pair's two value records. It moves both glyphs through the sink and
 * returns where the runner resumes, or -1 when nothing matched.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.Dictionary;

/**
 * GPOS lookup type 2: moves a pair of glyphs (kerning). Format 1 lists the second glyphs of each
 * covered first glyph; format 2 gives a value pair for each class of the first glyph and class of
 * the second.
 */
class PairPositioning extends LookupSubtable {
    private int format;
    private CoverageRef coverage;
    private int valueFormat1;
    private int valueFormat2;
    // Format 1: for each coverage index, the value pairs keyed by the second glyph.
    private Dictionary<Integer, ValueRecord[]>[] pairSets;
    // Format 2.
    private ClassDefRef classDef1;
    private ClassDefRef classDef2;
    private ValueRecord[][][] classValues;

    PairPositioning(long offset, int lookupType) {
        super(offset, lookupType);
    }

    @Override
    String getFormatName() {
        return "Pair adjustment positioning Format " + format;
    }

    /**
     * The size in bytes of a value record of the format: two bytes for each flag.
     */
    static int recordSize(int valueFormat) {
        // Only the low eight flag bits count. For example, format 0x0005 sets two bits and gives 2
        // * 2 = 4 bytes, and format 0 gives 0.
        return 2 * Integer.bitCount(valueFormat & 0xFF);
    }

    @Override
    @SuppressWarnings("unchecked")
    void read(BigEndianReader reader) {
        reader.seek(offset);
        format = reader.readUShortChecked();
        int coverageOffset = reader.readUShortChecked();
        valueFormat1 = reader.readUShortChecked();
        valueFormat2 = reader.readUShortChecked();
        int size1 = recordSize(valueFormat1);
        int size2 = recordSize(valueFormat2);
        if (format == 1) {
            // The pair set count is read first, then that many offsets, each relative to the
            // subtable start.
            int[] setOffsets = readUShorts(reader, reader.readUShortChecked());
            pairSets = new Dictionary[setOffsets.length];
            for (int i = 0; i < setOffsets.length; i++) {
                long setOffset = offset + setOffsets[i];
                reader.seek(setOffset);
                int pairCount = reader.readUShortChecked();
                Dictionary<Integer, ValueRecord[]> pairs = new Dictionary<Integer, ValueRecord[]>();
                for (int k = 0; k < pairCount; k++) {
                    // Records have a fixed width: a 2-byte second glyph id plus both value
                    // records. With sizes 4 and 0, record 3 starts at setOffset + 2 + 3 * 6 =
                    // setOffset + 20. Seeking to each record means the reader position that
                    // readPair leaves behind does not matter.
                    long recordOffset = setOffset + 2 + (long) k * (2 + size1 + size2);
                    reader.seek(recordOffset);
                    int secondGlyph = reader.readUShortChecked();
                    // Device offsets of these records count from the pair set.
                    ValueRecord[] values = readPair(reader, recordOffset + 2, setOffset, size1);
                    // When a second glyph appears twice, the first record is kept.
                    if (!pairs.containsKey(secondGlyph)) {
                        pairs.put(secondGlyph, values);
                    }
                }
                pairSets[i] = pairs;
            }
        } else if (format == 2) {
            int classDef1Offset = reader.readUShortChecked();
            int classDef2Offset = reader.readUShortChecked();
            int class1Count = reader.readUShortChecked();
            int class2Count = reader.readUShortChecked();
            long recordsOffset = reader.getPosition();
            // The records follow the counts directly, in rows by class1.
            classValues = new ValueRecord[class1Count][class2Count][];
            for (int c1 = 0; c1 < class1Count; c1++) {
                for (int c2 = 0; c2 < class2Count; c2++) {
                    // The flat index is c1 * class2Count + c2. With class2Count 3 and a record
                    // size of 4, class (1, 2) is at recordsOffset + 5 * 4 = recordsOffset + 20.
                    long recordOffset = recordsOffset + ((long) c1 * class2Count + c2) * (size1 + size2);
                    classValues[c1][c2] = readPair(reader, recordOffset, offset, size1);
                }
            }
            // The class definitions are resolved after all records are read, and their offsets
            // count from the subtable start.
            classDef1 = ReferenceResolver.resolve(new ClassDefRef(offset, classDef1Offset), reader);
            classDef2 = ReferenceResolver.resolve(new ClassDefRef(offset, classDef2Offset), reader);
        } else {
            throw unknownFormat();
        }
        // The coverage offset was read at the start, but the table is resolved here for both
        // formats.
        coverage = ReferenceResolver.resolve(new CoverageRef(offset, coverageOffset), reader);
    }

    private ValueRecord[] readPair(BigEndianReader reader, long recordOffset, long baseOffset, int size1) {
        // A zero value format means that glyph has no record; it is kept as null so that adjust
        // skips it. The second record starts size1 bytes after the first.
        ValueRecord first = valueFormat1 == 0 ? null
                : ReferenceResolver.resolve(new ValueRecord(valueFormat1, recordOffset, baseOffset, true), reader);
        ValueRecord second = valueFormat2 == 0 ? null
                : ReferenceResolver.resolve(new ValueRecord(valueFormat2, recordOffset + size1, baseOffset, true), reader);
        return new ValueRecord[]{first, second};
    }

    @Override
    int apply(LookupRunner runner, int position) {
        GlyphSink sink = runner.getSink();
        // A negative coverage index means the first glyph is not covered, so this subtable does
        // not apply.
        int index = coverage.getCoverageIndex(sink.getGlyphIndex(position));
        if (index < 0) {
            return -1;
        }
        // The runner picks the second glyph, so any glyphs it skips do not break the pair. When
        // there is no next glyph, there is no match.
        int second = runner.next(position);
        if (second < 0) {
            return -1;
        }
        int secondGlyph = sink.getGlyphIndex(second);
        ValueRecord[] values = null;
        if (format == 1) {
            // A coverage index past the end of the pair sets gives no match rather than an
            // exception.
            if (index < pairSets.length) {
                values = pairSets[index].get(secondGlyph);
            }
        } else {
            int class1 = classDef1.getGlyphClass(sink.getGlyphIndex(position));
            int class2 = classDef2.getGlyphClass(secondGlyph);
            // Classes that fall outside the grid give no match.
            if (class1 < classValues.length && class2 < classValues[class1].length) {
                values = classValues[class1][class2];
            }
        }
        if (values == null) {
            return -1;
        }
        // Either record may be null, and adjust then leaves that glyph unmoved.
        adjust(sink, position, values[0]);
        adjust(sink, second, values[1]);
        // When the second glyph was moved too, it is done with; otherwise it may start a pair.
        return valueFormat2 != 0 ? second + 1 : second;
    }

    static void adjust(GlyphSink sink, int position, ValueRecord value) {
        if (value != null) {
            sink.adjustPlacement(position, value.getXPlacement(), value.getYPlacement(), value.getXAdvance(),
                    value.getYAdvance());
        }
    }
}
