/*
 * Walks a byte array bit by bit, the most significant bit first. A single bit position is kept:
 * setPosition puts it on a byte boundary and each readBit moves it on by one. Past the end of the
 * data, reads either give zeros or throw, as chosen at construction. readBits builds numbers from
 * successive readBit calls.
 */
package com.aspose.font;

/**
 * Reads bits from a byte array, the high bit of each byte first.
 */
class BitReader
{
    private final byte[] data;
    /** Index of the next bit, counted from the high bit of the first byte. */
    private long bitPosition;
    /** True when the bits past the end of the data read as 0; false when reading there throws. */
    private final boolean padWithZeros;

    BitReader(byte[] data)
    {
        this(data, false);
    }

    /**
     * @param data the bytes to read
     * @param padWithZeros when true, bits past the end of the data read as 0, as the padding of a
     *        bit-coded table that ends inside its last byte; when false, reading there throws
     */
    BitReader(byte[] data, boolean padWithZeros)
    {
        this.data = data;
        this.padWithZeros = padWithZeros;
    }

    /**
     * Moves to the first bit of the byte at the given index.
     */
    void setPosition(int byteIndex)
    {
        // The cast to long comes before the multiply, so large byte indices do not overflow int.
        bitPosition = (long) byteIndex * 8;
    }

    boolean readBit()
    {
        // The high bits give the byte index and the low three bits give the bit within it: at
        // bitPosition 10 this is byte 1, with a shift of 7 - 2 = 5.
        int index = (int) (bitPosition >> 3);
        if (index >= data.length)
        {
            if (padWithZeros)
            {
                bitPosition++;
                return false;
            }
            throw new IllegalArgumentException("Invalid compressed data: the bits run past the end of the data.");
        }
        int bit = (data[index] >> (7 - (int) (bitPosition & 7))) & 1;
        bitPosition++;
        return bit != 0;
    }

    /**
     * Reads count bits (at most 32) as an unsigned number, the first bit read the highest.
     */
    int readBits(int count)
    {
        int value = 0;
        for (int i = 0; i < count; i++)
        {
            // Each step shifts the earlier bits up: reading 1, 0, 1 gives binary 101, which is 5.
            // A count of 32 fills the int, so a leading 1 makes the result negative.
            value = (value << 1) | (readBit() ? 1 : 0);
        }
        return value;
    }
}
