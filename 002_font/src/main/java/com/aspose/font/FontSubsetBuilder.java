/*
 * Reads one member font of a TrueType collection. build takes the member's index from the
 * definition and reads that member's offset from the collection header. It then points a cloned
 * stream at that offset and replaces the table context before readTables, so the inherited table
 * reading sees only that member.
 */
package com.aspose.font;

import com.aspose.font.internal.system.MessageFormatter;

/**
 * Loads one font of a TrueType collection: it reads the collection header, finds the offset table
 * of the font at the definition's collection index, and reads that font's tables into the font
 * being built.
 */
class FontSubsetBuilder extends FontLoader {
    private static final String TTC_TAG = "ttcf";

    FontSubsetBuilder(FontDefinition definition, TtfFont font, TtfTableContext context) {
        this.fontDefinition = definition;
        this.font = font;
        this.fontFileLoader = context;
        this.tables = font.getTtfTables();
    }

    /**
     * Reads the tables of the font at the collection index.
     *
     * @throws FontParseException when the source is not a collection, or has no font at the index
     */
    void build() {
        // The definition must be a CollectionFontDefinition; any other type makes this cast throw
        // ClassCastException.
        int index = ((CollectionFontDefinition) fontDefinition).getCollectionIndex();
        StreamSource source = fontFileLoader.getStreamSource();
        long offset = readFontOffset(source, index);

        // The offset is set on a clone, so the shared source keeps its own offset.
        StreamSource member = (StreamSource) source.deepClone();
        member.setOffset(offset);
        fontFileLoader = new TtfTableContext(new FontFileDefinition(FontExtensions.ttcExtension(), member, offset),
                font, tables);
        readTables();
    }

    private static long readFontOffset(StreamSource source, int index) {
        BigEndianReader reader = new BigEndianReader(source);
        try {
            reader.seek(0);
            // Header layout: the tag, the version (skipped as Fixed32), the font count, then one
            // 32-bit offset per font.
            if (MessageFormatter.compare(reader.readString(4, "us-ascii"), TTC_TAG, true) != 0) {
                throw new FontParseException("Incorrect TTC file header.");
            }
            reader.readFixed32();
            long numFonts = reader.readUInt32();
            if (index < 0 || index >= numFonts) {
                throw new FontParseException(MessageFormatter.format(
                        "The collection has no font at index {0}.", new Object[]{Integer.valueOf(index)}));
            }
            // The offsets start at byte 12, so index 2 seeks to 12 + 8 = 20.
            reader.seek(reader.getPosition() + 4L * index);
            return reader.readUInt32();
        } finally {
            reader.dispose();
        }
    }
}
