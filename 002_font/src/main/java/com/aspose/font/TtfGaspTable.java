/*
 * Holds the gasp version and ranges. Reading fills them from the font file on first access through
 * ensureParsed. copyFrom takes them from another gasp table and marks this one as built, and
 * serialize then writes them back as 16-bit fields. A table that is not built is left to the base
 * class.
 */
package com.aspose.font;

import com.aspose.font.internal.flags.BitFlags;
import com.aspose.font.internal.io.ByteStream;
import com.aspose.font.internal.runtime.CastHelper;

/**
 * The 'gasp' table: for ranges of pixel sizes, whether to grid-fit and whether to smooth.
 */
public class TtfGaspTable extends TtfTableBase {
    static final String TAG = "gasp";

    private int version;
    /**
     * Starts empty, so a table with no source data reports no ranges instead of null.
     */
    private GaspRange[] ranges = new GaspRange[0];

    TtfGaspTable(TtfTableRepository tables, TtfFont font) {
        super(tables, font);
    }

    TtfGaspTable(TtfTableContext context, long checkSum, long offset, long length) {
        super(context, checkSum, offset, length);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Gets the version: 0, or 1 when the symmetric flags are used.
     *
     * @return the version.
     */
    public int getVersion() {
        ensureParsed();
        return version;
    }

    /**
     * Gets the ranges in ascending order of their upper size limit.
     *
     * @return a copy of the ranges.
     */
    public GaspRange[] getRanges() {
        ensureParsed();
        // The array is copied, so callers cannot reorder or replace the table's entries; the
        // GaspRange objects themselves are shared.
        return ranges.clone();
    }

    @Override
    void readFields(BigEndianReader reader) {
        if (reader == null) {
            return;
        }
        reader.seek(getOffset() & 0xffffffffL);
        version = reader.readUShortChecked();
        // After the version comes the range count, then four bytes per range: the upper size limit
        // and the behavior flags.
        int count = reader.readUShortChecked();
        GaspRange[] read = new GaspRange[count];
        for (int i = 0; i < count; i++) {
            int rangeMaxPPEM = reader.readUShortChecked();
            int behavior = reader.readUShortChecked();
            read[i] = new GaspRange(rangeMaxPPEM, new BitFlags<RangeGaspBehaviorFlags>(behavior));
        }
        // Assigned only after every range has been read, so a read that fails part way leaves the
        // previous array in place.
        ranges = read;
    }

    @Override
    void serialize(byte[][] data, long[] lengths, long[] checkSums) {
        if (!isBuilding()) {
            super.serialize(data, lengths, checkSums);
            return;
        }
        ensureParsed();
        ByteStream byteStream = new ByteStream();
        BigEndianWriter writer = new BigEndianWriter(byteStream);
        try {
            writer.writeUShort(version);
            writer.writeUShort(ranges.length);
            for (GaspRange range : ranges) {
                writer.writeUShort(range.getRangeMaxPPEM());
                // The flags are written as their raw mask, so the bits read from the file are
                // written back unchanged.
                writer.writeUShort(range.getRangeGaspBehaviorFlags().getMask());
            }
            finishTable(writer, byteStream, data, lengths, checkSums);
        } finally {
            writer.dispose();
            byteStream.dispose();
        }
    }

    @Override
    void copyFrom(TtfTableBase table) {
        if (table == null) {
            return;
        }
        TtfGaspTable source = CastHelper.tryCast(table, TtfGaspTable.class);
        if (source == null) {
            throw ErrorStrings.tableTypeMismatch(TAG);
        }
        // Parsed before the fields are overwritten, so a later first access does not read the file
        // over the copied values.
        ensureParsed();
        version = source.getVersion();
        // getRanges already returns a copy, so the two tables never share one array.
        ranges = source.getRanges();
        setBuilding(true);
    }
}
