/*
 * Adds indexed access and content replacement to ByteStream, working on its buffer, origin, length
 * and position fields directly. Index 0 is buffer[origin], so a slice reads like a whole array.
 */
package com.aspose.font.internal.io;

/**
 * In-memory stream that parsers also read by index: a charstring, a DICT or a whole font file
 * held as a byte array, or a slice of one. Indexes and the length count from the start of the
 * slice.
 */
public class ByteSource extends ByteStream
{
    private static final byte[] EMPTY = new byte[0];

    /** An empty source; its content is set later with {@link #setData(byte[])}. */
    public ByteSource()
    {
        // Starts on the shared empty array. A write always grows into a new array first, so that
        // shared array is never written.
        super(EMPTY, 0, 0);
    }

    public ByteSource(byte[] data)
    {
        super(data, 0, data.length);
    }

    /** A source over count bytes of data from offset; the array is not copied. */
    public ByteSource(byte[] data, int offset, int count)
    {
        super(data, offset, count);
    }

    /**
     * The byte at index, counted from the start of the source; the position does not move.
     * @throws EndOfStreamException when index is outside the source
     */
    public byte getByte(int index)
    {
        // Bounds are checked against the length, not the position or the backing array. For
        // example, with offset 4 and count 3, getByte(2) reads buffer[6] and getByte(3) throws.
        if (index < 0 || index >= this.length)
        {
            throw new EndOfStreamException("Index " + index + " is outside the data.");
        }
        return this.buffer[this.origin + index];
    }

    /** Replaces the content with the whole of data and moves to position 0. */
    public void setData(byte[] data)
    {
        // The array is used in place, so writes through the stream change data itself until growth
        // moves them to a copy.
        this.buffer = data;
        this.origin = 0;
        this.length = data.length;
        this.position = 0;
    }

    /** Drops the content: the source becomes empty, at position 0. */
    public void clear()
    {
        this.buffer = EMPTY;
        this.origin = 0;
        this.length = 0;
        this.position = 0;
    }
}
