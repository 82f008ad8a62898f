/*
 * Locates a sub-table by adding its relative offset to the start of its table. The static loader
 * checks that absolute position against the data length, lets the subclass read itself, and casts
 * the result to the type the caller asks for.
 */
package com.aspose.font;

/**
 * A sub-table that a table header refers to by an offset relative to the table start, read with
 * a {@link FontReader}.
 */
abstract class OffsetRecord {
    protected long offset;

    /**
     * @param tableOffset the start of the table that holds the reference
     * @param relativeOffset the offset of this sub-table relative to it
     */
    OffsetRecord(long tableOffset, long relativeOffset) {
        this.offset = tableOffset + relativeOffset;
    }

    abstract void read(FontReader reader);

    /**
     * Reads the record and returns it as the given type. A record that lies outside the font data
     * gives a FontReadException.
     */
    static <T extends OffsetRecord> T load(OffsetRecord record, FontReader reader, Class<T> type) {
        // Only the start position is checked here, and only against the length of the data.
        if (record.offset >= reader.getLength()) {
            throw new FontReadException("Sub-table at " + record.offset + " lies outside the font data");
        }
        record.read(reader);
        return type.cast(record);
    }
}
