/*
 * Reads a Class Definition table into three parallel arrays of range start, range end and class.
 * Format 1's list of one class per glyph becomes ranges of one glyph each, so both formats share
 * one lookup through LayoutTable.findRange. Either reader kind can fill the table, and each seeks
 * to offset before parsing.
 */
package com.aspose.font;

import java.util.function.IntSupplier;

/**
 * A Class Definition table: the class of each glyph; glyphs that it does not list are in class 0.
 * Format 1 gives the classes of a run of glyphs, format 2 the classes of glyph ranges.
 */
class ClassDef extends OffsetRecord {
    /**
     * Until a read succeeds the arrays are empty, so every glyph is in class 0.
     */
    private int[] rangeStarts = new int[0];
    private int[] rangeEnds = new int[0];
    private int[] classes = new int[0];

    ClassDef(long tableOffset, long relativeOffset) {
        super(tableOffset, relativeOffset);
    }

    /**
     * The class of the glyph, 0 for a glyph that the table does not list.
     */
    public int getGlyphClass(int glyphIndex) {
        int i = LayoutTable.findRange(rangeStarts, rangeEnds, glyphIndex);
        // A negative index from findRange means no range holds the glyph.
        return i < 0 ? 0 : classes[i];
    }

    @Override
    void read(FontReader reader) {
        reader.seekFromBegin(offset);
        parse(reader::readUShort);
    }

    void read(BigEndianReader reader) {
        reader.seek(offset);
        parse(reader::readUShortChecked);
    }

    /**
     * Takes the reader as a supplier so that both read methods share one parser.
     */
    private void parse(IntSupplier readUShort) {
        int format = readUShort.getAsInt();
        if (format == 1) {
            int startGlyph = readUShort.getAsInt();
            int count = readUShort.getAsInt();
            rangeStarts = new int[count];
            rangeEnds = new int[count];
            classes = new int[count];
            for (int i = 0; i < count; i++) {
                // For example, a startGlyph of 10 with three classes gives the ranges 10-10, 11-11
                // and 12-12.
                rangeStarts[i] = startGlyph + i;
                rangeEnds[i] = startGlyph + i;
                classes[i] = readUShort.getAsInt();
            }
        } else if (format == 2) {
            int count = readUShort.getAsInt();
            rangeStarts = new int[count];
            rangeEnds = new int[count];
            classes = new int[count];
            for (int i = 0; i < count; i++) {
                rangeStarts[i] = readUShort.getAsInt();
                rangeEnds[i] = readUShort.getAsInt();
                classes[i] = readUShort.getAsInt();
            }
        } else {
            // Any other format throws and leaves the arrays as they were.
            throw new TableFormatException("Unknown class definition format " + format);
        }
    }
}
