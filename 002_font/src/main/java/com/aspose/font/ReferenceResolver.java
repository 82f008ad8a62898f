/*
 * Gives every offset-referenced layout table one entry point that reads the table through the
 * reader and hands back the same object, so a caller can build, read and assign a referenced table
 * in one expression.
 */
package com.aspose.font;

/**
 * A table that a layout subtable refers to by offset (coverage, class definition, device table,
 * value record). It is read as soon as it is resolved.
 */
abstract class ReferenceResolver extends LayoutTable {
    ReferenceResolver(long offset) {
        super(offset);
    }

    /**
     * Reads the referenced table and returns it.
     */
    static <T extends ReferenceResolver> T resolve(T reference, BigEndianReader reader) {
        reference.read(reader);
        return reference;
    }

    /**
     * Reads a table that this one refers to and returns it.
     */
    <T extends ReferenceResolver> T readTable(T table, BigEndianReader reader) {
        // Same as resolve: the table reads itself from the given reader, and the instance passed
        // in is what comes back.
        return resolve(table, reader);
    }
}
