/*
 * Parses and edits a TrueType 'hhea' table. The constructor checks for version 1.0, reads the
 * 36-byte layout in order and rejects any other length. Line gap, caret values and four reserved
 * shorts are read and dropped. Ascender, descender and side bearings go into both a public field
 * and a private value field. Setters update only the private one and pass the new value to
 * FontTable's write helpers at the field's offset.
 */
package com.aspose.font;

import com.aspose.font.internal.system.InvalidFormatException;
import com.aspose.font.internal.system.MessageFormatter;

class HorizontalHeaderTable extends FontTable
{
    //region Fields
    private final static byte VERSION_OFFSET = 0;
    /**
     * Offsets match the read order: ascender 4, descender 6, line gap 8, advanceWidthMax 10, min
     * left bearing 12, min right bearing 14, xMaxExtent 16, caret rise 18, caret run 20 and caret
     * offset 22. The +10 then skips the caret offset and four reserved shorts, so metric data
     * format sits at 32 and the metric count at 34.
     */
    private final static byte ASCENDER_OFFSET = VERSION_OFFSET + 4;
    private final static byte DESCENDER_OFFSET = ASCENDER_OFFSET + 2;
    private final static byte LINE_GAP_OFFSET = DESCENDER_OFFSET + 2;
    private final static byte ADVANCE_WIDTH_MAX_OFFSET = LINE_GAP_OFFSET + 2;
    private final static byte MIN_LEFT_SIDE_BEARING_OFFSET = ADVANCE_WIDTH_MAX_OFFSET + 2;
    private final static byte MIN_RIGHT_SIDE_BEARING_OFFSET = MIN_LEFT_SIDE_BEARING_OFFSET + 2;
    private final static byte X_MAX_EXTENT_OFFSET = MIN_RIGHT_SIDE_BEARING_OFFSET + 2;
    private final static byte CARET_SLOPE_RISE_OFFSET = X_MAX_EXTENT_OFFSET + 2;
    private final static byte CARET_SLOPE_RUN_OFFSET = CARET_SLOPE_RISE_OFFSET + 2;
    private final static byte CARET_OFFSET_OFFSET = CARET_SLOPE_RUN_OFFSET + 2;
    private final static byte METRIC_DATA_FORMAT_OFFSET = CARET_OFFSET_OFFSET + 10;
    private final static byte NUMBER_OF_H_METRICS_OFFSET = METRIC_DATA_FORMAT_OFFSET + 2;

    private short ascenderValue;

    private short descenderValue;

    private int advanceWidthMax;

    private short minLeftSideBearingValue;

    private short minRightSideBearingValue;

    private short xMaxExtentValue;

    /**
     * After a setter runs, the public field with the same meaning still holds the parsed value;
     * the getters read the private copies.
     */
    public int version;

    public short ascender;

    public short descender;

    public short minLeftSideBearing;

    public short minRightSideBearing;

    public short metricDataFormat;

    public int numberOfHMetrics;
    //endregion

    //region Properties

    public short getAscender()
    {
        return ascenderValue;
    }

    public void setAscender(short value)
    {
        writeInt16(ASCENDER_OFFSET, value);
        ascenderValue = value;
    }

    public short getDescender()
    {
        return descenderValue;
    }

    public void setDescender(short value)
    {
        writeInt16(DESCENDER_OFFSET, value);
        descenderValue = value;
    }

    public int getAdvanceWidthMax()
    {
        return advanceWidthMax;
    }

    public void setAdvanceWidthMax(int value)
    {
        writeUInt16(ADVANCE_WIDTH_MAX_OFFSET, value);
        advanceWidthMax = value;
    }

    public short getMinLeftSideBearing()
    {
        return minLeftSideBearingValue;
    }

    public void setMinLeftSideBearing(short value)
    {
        writeInt16(MIN_LEFT_SIDE_BEARING_OFFSET, value);
        minLeftSideBearingValue = value;
    }

    public short getMinRightSideBearing()
    {
        return minRightSideBearingValue;
    }

    public void setMinRightSideBearing(short value)
    {
        writeInt16(MIN_RIGHT_SIDE_BEARING_OFFSET, value);
        minRightSideBearingValue = value;
    }

    public short getXMaxExtent()
    {
        return xMaxExtentValue;
    }

    public void setXMaxExtent(short value)
    {
        writeInt16(X_MAX_EXTENT_OFFSET, value);
        xMaxExtentValue = value;
    }

    //endregion

    //region Constructor
    public HorizontalHeaderTable(byte[] data)
    {
        super("hhea", data);

        ByteReader reader = new ByteReader(data);

        version = reader.readInt32();
        if (version != 0x10000)
        {
            throw new InvalidFormatException(MessageFormatter.format("Version of 'hhea' table is incorrect: {0}, expected {1} for v1.0", new Object[]{version, 0x10000}));
        }

        ascender = ascenderValue = reader.readInt16();
        descender = descenderValue = reader.readInt16();
        // The line gap is read only to advance the reader.
        reader.readInt16();
        advanceWidthMax = reader.readUInt16();
        minLeftSideBearing = minLeftSideBearingValue = reader.readInt16();
        minRightSideBearing = minRightSideBearingValue = reader.readInt16();
        xMaxExtentValue = reader.readInt16();
        // These three reads skip caret slope rise, caret slope run and caret offset.
        reader.readInt16();
        reader.readInt16();
        reader.readInt16();
        // Skips four reserved shorts, 8 bytes in all.
        for (int k = 0; k < 4; k++)
        {
            reader.readInt16();
        }

        metricDataFormat = reader.readInt16();

        // Read unsigned, so the count ranges from 0 to 65535.
        numberOfHMetrics = reader.readUInt16();

        // Only a table of exactly 36 bytes passes this check.
        if (data.length != reader.getPosition())
        {
            throw new InvalidFormatException("Incorrect length of 'hhea' table");
        }
    }
    //endregion
}
