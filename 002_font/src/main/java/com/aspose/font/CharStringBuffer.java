/*
 * Collects bytes in an array of at least 16 bytes that doubles whenever it fills, and hands that
 * array out without copying it.
 */
package com.aspose.font;

import java.util.Arrays;

/**
 * Growable byte buffer that collects a decrypted charstring.
 */
class CharStringBuffer
{
    private byte[] buffer;
    private int length;

    CharStringBuffer(int capacity)
    {
        buffer = new byte[Math.max(capacity, 16)];
    }

    void write(byte value)
    {
        if (length == buffer.length)
        {
            // Doubling keeps the total cost of many single-byte writes linear.
            buffer = Arrays.copyOf(buffer, length * 2);
        }
        buffer[length++] = value;
    }

    /** The backing array; only its first {@link #getLength()} bytes are written. */
    byte[] getBuffer()
    {
        return buffer;
    }

    int getLength()
    {
        return length;
    }
}
