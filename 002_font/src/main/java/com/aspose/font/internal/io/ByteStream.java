/*
 * Backs the in-memory streams with a byte array, of which the stream owns length bytes starting at
 * origin. Reads copy out from origin plus position and stop at the length. Every write runs
 * prepareWrite first, which may grow the array, reset origin to 0, and zero a gap left by seeking
 * past the end. The bytes are copied in only after that, and finishWrite then moves the position
 * and extends the length.
 */
package com.aspose.font.internal.io;

import java.util.Arrays;

/**
 * In-memory stream over a byte array that grows as it is written. A stream made over a given array
 * writes into that array in place while the writes stay inside it, and moves to a larger copy
 * when they go past its end. Closing keeps the content, so toArray still works afterwards.
 */
public class ByteStream extends ByteSink
{
    private static final byte[] EMPTY = new byte[0];

    /** Backing array; the stream's bytes are buffer[origin .. origin + length). */
    protected byte[] buffer;

    /**
     * The offset of the stream's first byte in buffer; it is nonzero only for a slice and becomes
     * 0 once the buffer grows.
     */
    protected int origin;

    /**
     * The count of valid bytes; it only ever grows through writes.
     */
    protected int length;

    /**
     * May lie beyond the length after setPosition; reads there return -1.
     */
    protected int position;

    public ByteStream()
    {
        // A new empty stream shares one empty array, which the first write replaces.
        this.buffer = EMPTY;
    }

    /** An empty stream with room for capacity bytes before it grows. */
    public ByteStream(int capacity)
    {
        this.buffer = new byte[capacity];
    }

    /** A stream over data, not a copy of it, positioned at 0. */
    public ByteStream(byte[] data)
    {
        this(data, 0, data.length);
    }

    /** A stream over count bytes of data from offset, positioned at 0. */
    protected ByteStream(byte[] data, int offset, int count)
    {
        this.buffer = data;
        this.origin = offset;
        this.length = count;
    }

    @Override
    public int read(byte[] target, int offset, int count)
    {
        // A zero count is answered before the end check, so a zero-length read at the end returns
        // 0 and not -1.
        if (count == 0)
        {
            return 0;
        }
        int available = this.length - this.position;
        if (available <= 0)
        {
            return -1;
        }
        int n = Math.min(available, count);
        System.arraycopy(this.buffer, this.origin + this.position, target, offset, n);
        this.position += n;
        return n;
    }

    @Override
    public int readByte()
    {
        // This overrides the base method so that reading a single byte does not allocate an array.
        if (this.position >= this.length)
        {
            return -1;
        }
        return this.buffer[this.origin + this.position++] & 0xff;
    }

    @Override
    public void write(byte[] source, int offset, int count)
    {
        // The copy must follow prepareWrite, because that call may replace buffer and reset
        // origin.
        int end = this.prepareWrite(count);
        System.arraycopy(source, offset, this.buffer, this.origin + this.position, count);
        this.finishWrite(end);
    }

    @Override
    public void writeByte(byte value)
    {
        int end = this.prepareWrite(1);
        this.buffer[this.origin + this.position] = value;
        this.finishWrite(end);
    }

    /**
     * Makes room for count bytes at the position; a gap between the length and the position is
     * zero-filled.
     */
    private int prepareWrite(int count)
    {
        // The sum is taken in long so that position plus count cannot wrap to a negative int.
        long end = (long) this.position + count;
        if (end > Integer.MAX_VALUE)
        {
            throw new StreamException("Stream too long.");
        }
        if (this.origin + end > this.buffer.length)
        {
            // Capacity doubles, starts at no less than 256, is capped near Integer.MAX_VALUE, and
            // never falls below end. For example, writing 1 byte to an empty stream gives 256;
            // writing 10 bytes at position 300 into a full 300-byte buffer gives 600.
            int capacity = (int) Math.max(end, Math.min(Integer.MAX_VALUE - 8L, Math.max(256L, this.buffer.length * 2L)));
            byte[] grown = new byte[capacity];
            // Only the owned bytes are copied, so a slice stops sharing its source array. Bytes
            // past length are left behind, which is why a gap is zero-filled below.
            System.arraycopy(this.buffer, this.origin, grown, 0, this.length);
            this.buffer = grown;
            this.origin = 0;
        }
        if (this.position > this.length)
        {
            // The gap left by seeking past the end is zeroed, because an in-place array may still
            // hold old bytes there. For example, with length 4 and position 10, buffer[4..10) is
            // cleared before the write at 10.
            Arrays.fill(this.buffer, this.origin + this.length, this.origin + this.position, (byte) 0);
        }
        return (int) end;
    }

    private void finishWrite(int end)
    {
        this.position = end;
        // A write inside the existing content leaves the length as it is; only a write past the
        // end extends it.
        if (end > this.length)
        {
            this.length = end;
        }
    }

    @Override
    public long getLength()
    {
        return this.length;
    }

    @Override
    public long getPosition()
    {
        return this.position;
    }

    /** The position may be past the end; a later write fills the gap with zeros. */
    @Override
    public void setPosition(long value)
    {
        // The position is bounded by int range, not by the length, so seeking past the end is
        // allowed.
        if (value < 0 || value > Integer.MAX_VALUE)
        {
            throw new IllegalArgumentException("Position out of range: " + value);
        }
        this.position = (int) value;
    }

    /** A copy of the stream's bytes, whatever the position. */
    public byte[] toArray()
    {
        // Copies origin to origin + length, so a slice's offset is hidden and the position is
        // ignored.
        return Arrays.copyOfRange(this.buffer, this.origin, this.origin + this.length);
    }

    /** Same as {@link #toArray()}. */
    public byte[] toByteArray()
    {
        return this.toArray();
    }

    /**
     * The backing array itself, which may be longer than the stream; the stream starts at index 0
     * unless it was made over part of an array.
     */
    public byte[] getBuffer()
    {
        return this.buffer;
    }
}
