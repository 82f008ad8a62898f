/*
 * Base for tagged records at absolute font offsets: subclasses implement read, and readIndexList
 * serves the common count-then-indices layout.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.GenericList;

/**
 * A record that a tag names and that lies at an absolute offset in the font stream, read with a
 * {@link FontReader}; the base of {@link FontFeature}.
 */
abstract class TaggedRecord {
    /**
     * Protected and not final, so subclasses may change it after construction.
     */
    protected long offset;
    private final String tag;

    TaggedRecord(long offset, String tag) {
        this.offset = offset;
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Reads the record at {@code offset}; {@code type} is the type the caller reads it as.
     */
    abstract void read(FontReader reader, Class<? extends Object> type);

    /**
     * Reads a uint16 count followed by that many uint16 indices.
     */
    GenericList<Integer> readIndexList(FontReader reader) {
        // Reads at the reader's current position, so the caller must have placed it there; a count
        // of 3 consumes 8 bytes.
        int count = reader.readUShort();
        GenericList<Integer> indices = new GenericList<Integer>(count);
        for (int i = 0; i < count; i++) {
            indices.addItem(reader.readUShort());
        }
        return indices;
    }
}
