/*
 * Base for tables kept as their raw bytes, with helpers that write 16- and 32-bit fields in
 * big-endian order into the shared array.
 */
package com.aspose.font;

/**
 * A table held as the bytes of the font file; its setters write the changed fields back into
 * those bytes, big-endian.
 */
abstract class FontTable {
    private final String tag;
    private final byte[] data;

    /**
     * @param tag  the table tag.
     * @param data the table bytes; the array is kept, not copied.
     */
    FontTable(String tag, byte[] data) {
        this.tag = tag;
        this.data = data;
    }

    /**
     * Writes a signed 16-bit value at a byte offset of the table.
     */
    void writeInt16(byte offset, short value) {
        // High byte first: 0x1234 at offset 4 writes 0x12 at 4 and 0x34 at 5. The offset is a
        // byte, so only offsets 0 to 127 can be reached, and a negative one throws.
        data[offset] = (byte) (value >> 8);
        data[offset + 1] = (byte) value;
    }

    /**
     * Writes an unsigned 16-bit value at a byte offset of the table.
     */
    void writeUInt16(byte offset, int value) {
        data[offset] = (byte) (value >> 8);
        data[offset + 1] = (byte) value;
    }

    /**
     * Writes an unsigned 32-bit value at a byte offset of the table.
     */
    void writeUInt32(byte offset, long value) {
        data[offset] = (byte) (value >> 24);
        data[offset + 1] = (byte) (value >> 16);
        data[offset + 2] = (byte) (value >> 8);
        data[offset + 3] = (byte) value;
    }
}
