package com.aspose.font;

import com.aspose.font.internal.system.ArgumentOutOfRangeException;

class HorizontalMetricsTable extends FontTable
{
    //region Fields
    private int[] advanceWidths;
    private short[] leftSideBearings;

    public int numberOfMetrics;
    //endregion

    //region Constructor
    public HorizontalMetricsTable(int numberOfMetrics, byte[] data)
    {
        super("hmtx", data);
        // At least one record is required, because lookups past the last record fall back to it.
        if (numberOfMetrics <= 0)
        {
            throw new ArgumentOutOfRangeException("Number of metrics in 'htmx' table must be more than zero");
        }

        ByteReader reader = new ByteReader(data);

        this.numberOfMetrics = numberOfMetrics;

        advanceWidths = new int[numberOfMetrics];
        leftSideBearings = new short[numberOfMetrics + Math.max(0, (data.length - numberOfMetrics * 4) / 2)];

        // Each record is 4 bytes: an unsigned advance width followed by a signed left side
        // bearing.
        for (int i = 0; i < numberOfMetrics; i++)
        {
            advanceWidths[i] = reader.readUInt16();
            leftSideBearings[i] = reader.readInt16();
        }

        // Glyphs past the last record have their own left side bearings, stored as signed values.
        for (int i = numberOfMetrics; i < leftSideBearings.length; i++)
        {
            leftSideBearings[i] = reader.readInt16();
        }
    }
    //endregion

    //region Properties

    /**
     Gets the advance width given the glyph index and the number of horizontal metric records in the table<br>

     @param glyphIndex index of the glyph
     */
    public int getAdvanceWidth(int glyphIndex)
    {
        // Indices at or past numberOfMetrics reuse the last record; with 3 records, glyph 10 reads
        // index 2.
        return glyphIndex < numberOfMetrics ? advanceWidths[glyphIndex] : advanceWidths[numberOfMetrics - 1];
    }

    /**
     Gets the left side bearing given the glyph index and the number of horizontal metric records in the table

     @param glyphIndex index of the glyph
     */
    public short getLeftSideBearing(int glyphIndex)
    {
        return glyphIndex < leftSideBearings.length ? leftSideBearings[glyphIndex] : leftSideBearings[numberOfMetrics - 1];
    }
    //endregion
}
