/*
 * Exposes the font's control value table as an array of signed 16-bit values read big-endian from
 * the table's bytes. readFields keeps the raw bytes and decodes them into that array. When the
 * table is building, serialize writes those raw bytes back as the table body.
 */
package com.aspose.font;

import com.aspose.font.internal.io.ByteStream;

public class TtfCvtTable extends TtfTableBase
{
    TtfCvtTable(TtfTableRepository ttfTables, TtfFont font)
    {
        super(ttfTables, font);
    }
    
    TtfCvtTable(TtfTableContext context, long checkSum, long offset, long length)
    {
        super(context,checkSum, offset,length);
    } 
    
    final static String cvtTagName = "cvt";
    final static String cvtTag = "cvt";
    
    public static String getTag()
    {
        return cvtTag;
    }
    
    public short[] getControlValues()
    {
        ensureParsed();
        return controlValues;
    } 

    private short[] controlValues;
     
    byte[] rawData;

    @Override
    void readHeader(BigEndianReader reader)
    {
        super.readHeader(reader);
    }

    @Override
    void readFields(BigEndianReader reader)
    {
        super.readFields(reader);

        reader.seek(getOffset() & 0xFFFFFFFFL);
        // rawData holds the whole table, and the values are decoded by a separate reader over that
        // copy.
        rawData = reader.readBytes((int) (getLength() & 0xFFFFFFFFL));
        BigEndianReader rd = new BigEndianReader(new ByteContentStreamSource(rawData));
        try
        {
            controlValues = new short[rawData.length / 2];
            int nPos = 0;
            // Only whole pairs are read: a 5-byte table gives 2 values, and its last byte is never
            // read.
            while (rd.getPosition() < (rawData.length - 1))
            {
                controlValues[nPos++] = rd.readShort();
            }
        }
        finally
        {
            if(rd != null) rd.dispose(); 
        }
    }

    /**
     * Parses the table on first use and returns 0 for ids past the end instead of throwing.
     */
    short getControlValue(int id)
    {
        if (id < getControlValues().length)
            return getControlValues()[id];
        return 0;
    }

    /**
     * Ids past the end are ignored; the change goes into the array that getControlValues returns,
     * which is the stored field itself.
     */
    void setControlValue(int id, short value)
    {
        if (id < getControlValues().length)
            getControlValues()[id] = value;
    }

    @Override
    void serialize(byte[][] tableData, long[] tableOffsets, long[] tableLengths)
    {
        if (isBuilding())
        {
            ByteStream stream = new ByteStream();
            try
            {
                BigEndianWriter writer = new BigEndianWriter(stream, true);
                try
                {
                    // A table never parsed has no rawData and is written with an empty body.
                    if (rawData != null)
                        writer.writeBytes(rawData);

                    finishTable(writer, stream, tableData, tableOffsets, tableLengths);
                }
                finally
                {
                    if (writer != null) writer.dispose();
                }
            }
            finally
            {
                if (stream != null) stream.dispose();
            }

        }
        else
            super.serialize(tableData, tableOffsets, tableLengths);
    }
}
