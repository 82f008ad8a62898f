/*
 * Reads big-endian integers of 1, 2, 4 and 8 bytes from a fixed array, and each read advances a
 * shared cursor by its width. The reads check no bounds themselves, so reading past the end throws
 * from the array access. setPosition rejects negative values and anything beyond the length, but
 * it allows the length itself, which marks the end of the data.
 */
package com.aspose.font;

/**
 * Helper class to read big-endian values from byte array.
 */

class ByteReader
{

    /**
     * Gets current position in the input array.
     */
    public int getPosition()
    {
        return position;
    }

    public void setPosition(int value)
    {
        if (value < 0)
        {
            throw new com.aspose.font.internal.system.ArgumentOutOfRangeException("Position cannot be less than zero");
        }

        if (value > com.aspose.font.internal.system.ArrayHelper.wrap(data).getLength())
        {
            throw new com.aspose.font.internal.system.ArgumentOutOfRangeException("Position is out of input bounds");
        }

        position = value;
    }

    private int position;



    public int getLength()
    {
        return com.aspose.font.internal.system.ArrayHelper.wrap(data).getLength();
    }

    /**
     * Creates a reader over the given byte array.
     */
    public ByteReader(byte[] value)
    {
        com.aspose.font.internal.diagnostics.Assert.isTrue(value != null, "Input can not be null");
        data = value;
    }

    private byte[] data;



    public long readUInt64()
    {
        // hi is masked to its unsigned value before the shift. lo needs no mask because readUInt32
        // never returns a negative. Example: bytes 00 00 00 01 00 00 00 02 give
        // 0x0000000100000002.
        long hi = readUInt32() & 0xFFFFFFFFL;
        long lo = readUInt32();
        return (hi << 32) | lo;
    }

    public long readUInt32()
    {
        int value = (readUInt16() & 0xFFFF);
        long r = value;
        r <<= 16;
        r |= readUInt16();
        return r;
    }

    public int readInt32()
    {
        int b1 = (data[position] & 0xFF);
        int b2 = (data[position + 1] & 0xFF);
        int b3 = (data[position + 2] & 0xFF);
        int b4 = (data[position + 3] & 0xFF);

        // Example: bytes FF FF FF FE give -2, since the top byte lands in the sign bit.
        int retVal = b1 << 24 | b2 << 16 | b3 << 8 | b4;

        position += 4;
        return retVal;
    }

    public int readUInt16()
    {
        int b1 = (data[position] & 0xFF);
        int b2 = (data[position + 1] & 0xFF);

        int retVal = b1 << 8 | b2;

        position += 2;
        return retVal;
    }

    public short readInt16()
    {
        int b1 = (data[position] & 0xFF);
        int b2 = (data[position + 1] & 0xFF);

        short retVal = (short)(b1 << 8 | b2);

        position += 2;
        return retVal;
    }

    public byte readByte()
    {
        byte retVal = data[position];
        position++;
        return retVal;
    }
}
