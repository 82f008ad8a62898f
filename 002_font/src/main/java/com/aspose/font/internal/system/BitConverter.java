/*
 * Turns a short into its two bytes, least significant first.
 */
package com.aspose.font.internal.system;

/**
 * Conversion of numbers to little-endian bytes.
 */
public final class BitConverter
{
    private BitConverter()
    {
    }

    /**
     * Returns the two bytes of {@code value}, low byte first.
     */
    public static byte[] getBytesInt16(short value)
    {
        // The casts keep only the low eight bits: -2 gives {0xFE, 0xFF}.
        return new byte[] { (byte) value, (byte) (value >> 8) };
    }
}
