/*
 * Models the vertical header table: ascent, descent, line gap, extremes, caret values, metric data
 * format and the count of long vertical metrics. For a table read from a font, every getter calls
 * ensureParsed, which runs readFields once over the stream at the table's offset. A table being
 * built writes its fields in serialize in the same order readFields reads them; a read table is
 * copied byte for byte by the base class. copyFrom fills this table from another vhea table.
 */
package com.aspose.font;

import com.aspose.font.internal.io.ByteStream;
import com.aspose.font.internal.runtime.CastHelper;

public class TtfVheaTable extends TtfTableBase
{

    private Version16Dot16 version = new Version16Dot16();
    private short ascent;
    private short descent;
    private short lineGap;
    private short advanceHeightMax;
    private short minTopSideBearing;
    private short minBottomSideBearing;
    private short yMaxExtent;
    private short caretSlopeRise;
    private short caretSlopeRun;
    private short caretOffset;
    private short metricDataFormat;
    private int numOfLongVerMetrics;

    /**
     * TABLE_TAG aliases TAG, and getTag returns it.
     */
    static final String TAG = "vhea";
    static final String TABLE_TAG = TAG;

    TtfVheaTable(TtfTableRepository ttfTables, TtfFont font)
    {
        super(ttfTables, font);
    }

    TtfVheaTable(TtfTableContext context, long checkSum, long offset, long length)
    {
        super(context, checkSum, offset, length);
    }

    public static String getTag()
    {
        return TABLE_TAG;
    }

    public Version16Dot16 getVersion()
    {
        ensureParsed();
        return version;
    }

    public short getAscent()
    {
        ensureParsed();
        return ascent;
    }

    public short getDescent()
    {
        ensureParsed();
        return descent;
    }

    public short getLineGap()
    {
        ensureParsed();
        return lineGap;
    }

    public short getAdvanceHeightMax()
    {
        ensureParsed();
        return advanceHeightMax;
    }

    public short getMinTopSideBearing()
    {
        ensureParsed();
        return minTopSideBearing;
    }

    public short getMinBottomSideBearing()
    {
        ensureParsed();
        return minBottomSideBearing;
    }

    public short getYMaxExtent()
    {
        ensureParsed();
        return yMaxExtent;
    }

    public short getCaretSlopeRise()
    {
        ensureParsed();
        return caretSlopeRise;
    }

    public short getCaretSlopeRun()
    {
        ensureParsed();
        return caretSlopeRun;
    }

    public short getCaretOffset()
    {
        ensureParsed();
        return caretOffset;
    }

    public short getMetricDataFormat()
    {
        ensureParsed();
        return metricDataFormat;
    }

    public int getNumOfLongVerMetrics()
    {
        ensureParsed();
        return numOfLongVerMetrics;
    }

    @Override
    void readHeader(BigEndianReader reader)
    {
        super.readHeader(reader);
    }

    /**
     * Reads the fixed 36-byte big-endian layout: a 4-byte version, ten signed 16-bit fields, four
     * 16-bit values that are discarded, the metric data format and an unsigned 16-bit count. The
     * base readFields does nothing. The seek is needed because the reader covers the whole source
     * stream, not just this table.
     */
    @Override
    void readFields(BigEndianReader reader)
    {
        super.readFields(reader);

        reader.seek(getOffset());

        version.parseRawBytes(reader.readBytes(4));
        ascent = reader.readInt16();
        descent = reader.readInt16();
        lineGap = reader.readInt16();
        advanceHeightMax = reader.readInt16();
        minTopSideBearing = reader.readInt16();
        minBottomSideBearing = reader.readInt16();
        yMaxExtent = reader.readInt16();
        caretSlopeRise = reader.readInt16();
        caretSlopeRun = reader.readInt16();
        caretOffset = reader.readInt16();
        // These four slots are read only to advance the position; their values are dropped, and
        // serialize writes zeros in their place.
        reader.readInt16(); // 0
        reader.readInt16(); // 0
        reader.readInt16(); // 0
        reader.readInt16(); // 0
        metricDataFormat = reader.readInt16();
        // Stored in an int so that the full unsigned range 0..65535 fits.
        numOfLongVerMetrics = reader.readUShortChecked();
    }

    /**
     * Only a table in building mode is written from its fields. A table read from a font goes
     * through the base raw-byte copy, so values set on it by copyFrom are not written out.
     */
    @Override
    void serialize(byte[][] data, long[] lengths, long[] checkSums) {
        if (isBuilding()) {
            ByteStream byteStream = new ByteStream();
            try {
                BigEndianWriter writer = new BigEndianWriter(byteStream, true);
                try {
                    writer.writeBytes(version.getRawBytes());
                    writer.writeShort(ascent);
                    writer.writeShort(descent);
                    writer.writeShort(lineGap);
                    writer.writeShort(advanceHeightMax);
                    writer.writeShort(minTopSideBearing);
                    writer.writeShort(minBottomSideBearing);
                    writer.writeShort(yMaxExtent);
                    writer.writeShort(caretSlopeRise);
                    writer.writeShort(caretSlopeRun);
                    writer.writeShort(caretOffset);
                    // Four zero shorts fill the discarded slots so the layout matches what
                    // readFields expects.
                    writer.writeShort((short)0);
                    writer.writeShort((short)0);
                    writer.writeShort((short)0);
                    writer.writeShort((short)0);
                    writer.writeShort(metricDataFormat);
                    writer.writeUShort(numOfLongVerMetrics);
                    // The 36 bytes written are already a multiple of four, so finishTable adds no
                    // padding and reports length 36.
                    finishTable(writer, byteStream, data, lengths, checkSums);
                }
                finally {
                    if (writer != null) {
                        writer.dispose();
                    }
                }
            }
            finally {
                if (byteStream != null) {
                    byteStream.dispose();
                }
            }
        }
        else {
            super.serialize(data, lengths, checkSums);
        }
    }

    /**
     * Copies the metric fields from the other table, running its parse first if needed. A null
     * argument is ignored, and any other table type raises an exception named after
     * FontParsingException. The version object is shared rather than copied, and the building and
     * ready flags are left unchanged.
     */
    @Override
    void copyFrom(TtfTableBase tableBase) {
        if (tableBase == null) {
            return;
        }
        // The null check treats a failed cast, meaning a table of another type, as a type
        // mismatch.
        TtfVheaTable vheaTable = CastHelper.cast(tableBase, TtfVheaTable.class);
        if (vheaTable == null) {
            throw ArgumentValidator.createException(
                CastHelper.typeName(FontParsingException.class),
                ErrorMessage.format(ErrorStrings.TABLE_TYPE_MISMATCH.getId(), ErrorStrings.TABLE_TYPE_MISMATCH.getText(), getTag()));
        }
        // Parsing the source first means the fields copied below hold read values rather than
        // defaults.
        vheaTable.ensureParsed();
        version = vheaTable.version;
        ascent = vheaTable.ascent;
        descent = vheaTable.descent;
        lineGap = vheaTable.lineGap;
        advanceHeightMax = vheaTable.advanceHeightMax;
        minTopSideBearing = vheaTable.minTopSideBearing;
        minBottomSideBearing = vheaTable.minBottomSideBearing;
        yMaxExtent = vheaTable.yMaxExtent;
        caretSlopeRise = vheaTable.caretSlopeRise;
        caretSlopeRun = vheaTable.caretSlopeRun;
        caretOffset = vheaTable.caretOffset;
        metricDataFormat = vheaTable.metricDataFormat;
        numOfLongVerMetrics = vheaTable.numOfLongVerMetrics;
    }
}
