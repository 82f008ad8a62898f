/*
 * Reads a coverage table and one glyph array per covered glyph, then rewrites the glyph at a
 * position in the sink. The lookup type kept by the base class decides whether the array replaces
 * the glyph or only supplies its first alternate.
 */
package com.aspose.font;

/**
 * GSUB lookup types 2 and 3, which share one layout: for each covered glyph a sequence of glyphs.
 * Type 2 (multiple) replaces the glyph by the whole sequence; type 3 (alternate) replaces it by
 * the first alternate of the sequence.
 */
class SequenceSubstitution extends LookupSubtable {
    private CoverageRef coverage;
    private int[][] sequences = new int[0][];

    SequenceSubstitution(long offset, int lookupType) {
        super(offset, lookupType);
    }

    private boolean isAlternate() {
        return getLookupType() == 3;
    }

    @Override
    String getFormatName() {
        return isAlternate() ? "Alternate substitution Format 1" : "Multiple substitution Format 1";
    }

    @Override
    void read(BigEndianReader reader) {
        readFormat1(reader);
        int coverageOffset = reader.readUShortChecked();
        int[] sequenceOffsets = readUShorts(reader, reader.readUShortChecked());
        sequences = new int[sequenceOffsets.length][];
        for (int i = 0; i < sequenceOffsets.length; i++) {
            // Sequence offsets are relative to the subtable start, not to the current reader
            // position.
            reader.seek(offset + sequenceOffsets[i]);
            sequences[i] = readUShorts(reader, reader.readUShortChecked());
        }
        coverage = ReferenceResolver.resolve(new CoverageRef(offset, coverageOffset), reader);
    }

    @Override
    int apply(LookupRunner runner, int position) {
        GlyphSink sink = runner.getSink();
        int index = coverage.getCoverageIndex(sink.getGlyphIndex(position));
        // A coverage index past the sequences read is treated as no match instead of indexing out
        // of range.
        if (index < 0 || index >= sequences.length) {
            return -1;
        }
        int[] glyphs = sequences[index];
        if (glyphs.length == 0) {
            // An empty sequence removes the glyph (only a multiple substitution has one).
            if (isAlternate()) {
                return -1;
            }
            sink.removeGlyph(position);
            // Returns position itself, not position + 1, because after the removal the next glyph
            // sits in this slot.
            return position;
        }
        // The first glyph overwrites the original in place; for alternates that is the only
        // change, so alternate 0 is always the one chosen.
        sink.setGlyphIndex(position, glyphs[0]);
        if (isAlternate()) {
            return position + 1;
        }
        // The remaining glyphs are inserted after it in order: a sequence of 3 at position 5 fills
        // slots 5, 6 and 7 and returns 8.
        for (int k = 1; k < glyphs.length; k++) {
            sink.insertGlyph(position + k, glyphs[k]);
        }
        return position + glyphs.length;
    }
}
