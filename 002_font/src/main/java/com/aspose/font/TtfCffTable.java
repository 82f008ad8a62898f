/*
 * Keeps the 'CFF ' table as a stream source. Reading copies the table's byte range from the font
 * file into memory. Writing copies the source's stream back out once the table has been replaced,
 * and otherwise leaves serialization to the base table. Both the getter and the setter call
 * ensureParsed first. The file is therefore read before any replacement, and a later first read
 * cannot overwrite a value that was set.
 */
package com.aspose.font;

import com.aspose.font.internal.io.ByteSink;
import com.aspose.font.internal.io.ByteStream;

/**
 * The 'CFF ' table of an OpenType font: a whole CFF font program that holds the glyph outlines.
 * The program is reached as a stream source, which the CFF loader opens.
 */
public class TtfCffTable extends TtfTableBase {
    static final String TAG = "CFF";

    private StreamSource cffSource;

    TtfCffTable(TtfTableRepository tables, TtfFont font) {
        super(tables, font);
    }

    TtfCffTable(TtfTableContext context, long checkSum, long offset, long length) {
        super(context, checkSum, offset, length);
    }

    /**
     * Gets the tag of the table, without the padding space.
     *
     * @return "CFF".
     */
    public static String getTag() {
        return TAG;
    }

    /**
     * Gets the CFF program. For a table read from a font file, the first call reads the table's
     * bytes; null when the table is empty.
     *
     * @return the source of the CFF program, or null.
     */
    StreamSource getCffSource() {
        ensureParsed();
        return cffSource;
    }

    /**
     * Replaces the CFF program; the table is then written from it.
     */
    void setCffSource(StreamSource value) {
        ensureParsed();
        cffSource = value;
        // Marks the table as built, so serialize writes from cffSource instead of taking the base
        // table's path.
        setBuilding(true);
    }

    /**
     * Whether the table holds a CFF program to draw the glyphs from.
     *
     * @return true when the program is present and not empty.
     */
    public boolean isEnabled() {
        StreamSource source = getCffSource();
        return source != null && source.getLength() > 0;
    }

    @Override
    void readFields(BigEndianReader reader) {
        if (reader == null) {
            return;
        }
        // Offset and length are unsigned 32-bit values held in longs, masked so a set high bit is
        // not read as negative. A zero length leaves cffSource null, so isEnabled reports false.
        long length = getLength() & 0xffffffffL;
        if (length == 0) {
            return;
        }
        reader.seek(getOffset() & 0xffffffffL);
        cffSource = new ByteContentStreamSource(reader.readBytes((int) length));
    }

    @Override
    void serialize(byte[][] data, long[] lengths, long[] checkSums) {
        if (!isBuilding()) {
            super.serialize(data, lengths, checkSums);
            return;
        }
        ByteStream byteStream = new ByteStream();
        BigEndianWriter writer = new BigEndianWriter(byteStream);
        try {
            if (cffSource != null) {
                ByteSink source = cffSource.openStream();
                try {
                    // Copying starts at the source's own offset within its stream. The stream is
                    // closed only when the source says it must be closed after use, and the
                    // finally block closes it even when copying fails.
                    source.seek(cffSource.getOffset());
                    source.copyTo(byteStream);
                } finally {
                    if (cffSource.mustCloseAfterUse()) {
                        source.close();
                    }
                }
            }
            // With no source, finishTable gets an empty stream.
            finishTable(writer, byteStream, data, lengths, checkSums);
        } finally {
            writer.dispose();
            byteStream.dispose();
        }
    }
}
