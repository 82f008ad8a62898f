/*
 * Reads a single-adjustment subtable and applies its value record to a covered glyph through
 * PairPositioning.adjust, which also supplies the byte size of a record.
 */
package com.aspose.font;

/**
 * GPOS lookup type 1: moves a covered glyph by one value record for all glyphs (format 1) or by
 * one record for each (format 2).
 */
class SinglePositioning extends LookupSubtable {
    private int format;
    private CoverageRef coverage;
    private ValueRecord[] values = new ValueRecord[0];

    SinglePositioning(long offset, int lookupType) {
        super(offset, lookupType);
    }

    @Override
    String getFormatName() {
        return "Single positioning Format " + format;
    }

    @Override
    void read(BigEndianReader reader) {
        reader.seek(offset);
        format = reader.readUShortChecked();
        int coverageOffset = reader.readUShortChecked();
        int valueFormat = reader.readUShortChecked();
        // Format 1 stores one record with no count field and format 2 stores a count; any other
        // format maps to -1 and is rejected.
        int count = format == 1 ? 1 : format == 2 ? reader.readUShortChecked() : -1;
        if (count < 0) {
            throw unknownFormat();
        }
        // Records are packed right after the header, so record i lies at this position plus i
        // times the record size; with a size of 4, record 2 starts 8 bytes in.
        long recordOffset = reader.getPosition();
        values = new ValueRecord[count];
        // A value format of 0 gives records with no fields, so the array keeps only nulls.
        if (valueFormat != 0) {
            int size = PairPositioning.recordSize(valueFormat);
            for (int i = 0; i < count; i++) {
                values[i] = ReferenceResolver.resolve(new ValueRecord(valueFormat, recordOffset + (long) i * size, offset, true), reader);
            }
        }
        coverage = ReferenceResolver.resolve(new CoverageRef(offset, coverageOffset), reader);
    }

    @Override
    int apply(LookupRunner runner, int position) {
        int index = coverage.getCoverageIndex(runner.getSink().getGlyphIndex(position));
        if (index < 0) {
            return -1;
        }
        // Format 1 shares record 0 for every glyph, and format 2 clamps a coverage index beyond
        // the records to the last record; an empty array passes null to adjust.
        ValueRecord value = values.length == 0 ? null : values[format == 1 ? 0 : Math.min(index, values.length - 1)];
        PairPositioning.adjust(runner.getSink(), position, value);
        return position + 1;
    }
}
