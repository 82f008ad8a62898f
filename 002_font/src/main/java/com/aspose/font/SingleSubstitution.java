/*
 * Reads a single substitution subtable and, in apply, replaces the glyph at a position when the
 * coverage lists it, returning the next position, or -1 when the glyph is not covered.
 */
package com.aspose.font;

/**
 * GSUB lookup type 1: replaces one glyph by another, by adding a delta to the glyph id (format 1)
 * or from a list (format 2).
 */
class SingleSubstitution extends LookupSubtable {
    private int format;
    private CoverageRef coverage;
    private int deltaGlyphId;
    private int[] substitutes = new int[0];

    SingleSubstitution(long offset, int lookupType) {
        super(offset, lookupType);
    }

    @Override
    String getFormatName() {
        return "Single substitution Format " + format;
    }

    @Override
    void read(BigEndianReader reader) {
        reader.seek(offset);
        format = reader.readUShortChecked();
        int coverageOffset = reader.readUShortChecked();
        if (format == 1) {
            // The delta is signed, so a substitution can also lower the glyph id.
            deltaGlyphId = reader.readInt16();
        } else if (format == 2) {
            substitutes = readUShorts(reader, reader.readUShortChecked());
        } else {
            throw unknownFormat();
        }
        coverage = ReferenceResolver.resolve(new CoverageRef(offset, coverageOffset), reader);
    }

    @Override
    int apply(LookupRunner runner, int position) {
        GlyphSink sink = runner.getSink();
        int glyph = sink.getGlyphIndex(position);
        int index = coverage.getCoverageIndex(glyph);
        if (index < 0) {
            return -1;
        }
        // Format 1 uses the coverage index only as a match test; for glyph 5 with delta -10, the
        // masked sum wraps to 65531.
        if (format == 1) {
            // The sum is taken modulo 65536.
            sink.setGlyphIndex(position, (glyph + deltaGlyphId) & 0xFFFF);
        } else {
            // A coverage index past the substitute list counts as no match and leaves the glyph
            // unchanged.
            if (index >= substitutes.length) {
                return -1;
            }
            sink.setGlyphIndex(position, substitutes[index]);
        }
        return position + 1;
    }
}
