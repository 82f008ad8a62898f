/*
 * Keeps the prep table as an uninterpreted byte array. readFields copies the whole table body from
 * the file, getProgram parses on demand before returning it, and serialize writes the bytes back
 * while the font is being built.
 */
package com.aspose.font;

import com.aspose.font.internal.io.ByteStream;

/**
 * Represents prep table.
 */
public class TtfPrepTable extends TtfTableBase {
    static final String TAG = "prep";
    static final String TABLE_TAG = "prep";

    /**
     * Null until the table is parsed, and for a new table whose program was never set.
     */
    byte[] program;

    TtfPrepTable(TtfTableRepository ttfTables, TtfFont font) {
        super(ttfTables, font);
    }

    TtfPrepTable(TtfTableContext context, long checkSum, long offset, long length) {
        super(context, checkSum, offset, length);
    }

    /**
     * Get tag of the table in readable letters.
     */
    public static String getTag() {
        return TAG;
    }

    public byte[] getProgram() {
        ensureParsed();
        return program;
    }

    @Override
    void readHeader(BigEndianReader reader) {
        super.readHeader(reader);
    }

    @Override
    void readFields(BigEndianReader reader) {
        super.readFields(reader);
        reader.seek(getOffset() & 0xffffffffL);

        // The unsigned table length sets how many bytes are read, starting at the unsigned table
        // offset.
        program = reader.readBytes((int) (getLength() & 0xffffffffL));
    }

    @Override
    void serialize(byte[][] allInfo, long[] startIndex, long[] refLength) {
        if (isBuilding()) {
            ByteStream osmem = new ByteStream();
            try {
                BigEndianWriter writer = new BigEndianWriter(osmem, true);
                try {
                    // A null program yields an empty table body.
                    if (program != null)
                        writer.writeBytes(program);

                    finishTable(writer, osmem, allInfo, startIndex, refLength);
                } finally {
                    if (writer != null) {
                        writer.dispose();
                    }
                }
            } finally {
                if (osmem != null) {
                    osmem.dispose();
                }
            }
        } else
            super.serialize(allInfo, startIndex, refLength);
    }
}
