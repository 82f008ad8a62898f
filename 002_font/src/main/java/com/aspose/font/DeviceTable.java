/*
 * Records only the table's absolute offset, through ReferenceResolver. read is empty, so resolving
 * this reference reads no bytes and leaves the reader where it was.
 */
package com.aspose.font;

/**
 * A Device table: pixel corrections of a positioning value for a range of sizes (formats 1 to 3),
 * or a VariationIndex table (format 0x8000) that points into variation data. Positioning works in
 * font units and uses no corrections, so the table is only located, not read.
 */
class DeviceTable extends ReferenceResolver {
    DeviceTable(long offset) {
        super(offset);
    }

    @Override
    void read(BigEndianReader reader) {
    }
}
