/*
 * Writes big-endian 16-bit values, sized offsets and raw bytes straight to a ByteSink, and passes
 * position and seek through to it. dispose only flushes the sink; closing it is left to whoever
 * owns it.
 */
package com.aspose.font;

import com.aspose.font.internal.io.ByteSink;
import com.aspose.font.internal.system.Disposable;

/**
 * Big-endian writer of CFF data to a stream. Disposing it flushes the stream and leaves it open,
 * so the bytes written stay readable.
 */
class CffDataWriter implements Disposable
{
    private final ByteSink stream;

    CffDataWriter(ByteSink stream)
    {
        this(stream, true);
    }

    /**
     * @param stream the stream to write to
     * @param leaveOpen kept for the callers that state it; the stream is never closed here
     */
    CffDataWriter(ByteSink stream, boolean leaveOpen)
    {
        this.stream = stream;
    }

    /** The position in the stream. */
    long position()
    {
        return stream.getPosition();
    }

    /** Same as {@link #position()}. */
    long getPosition()
    {
        return stream.getPosition();
    }

    /** Moves to a position of the stream, counted from its start. */
    void seek(long position)
    {
        stream.seek(position);
    }

    void writeByte(byte value)
    {
        stream.writeByte(value);
    }

    /** Same as {@link #writeByte(byte)}. */
    void write(byte value)
    {
        stream.writeByte(value);
    }

    /** Writes an unsigned 16-bit value (Card16, such as a SID); higher bits are dropped. */
    void write(int value)
    {
        // High byte first: 0x1234 writes 0x12, then 0x34; the byte casts drop any bits above 16.
        stream.writeByte((byte) (value >> 8));
        stream.writeByte((byte) value);
    }

    void writeBytes(byte[] data)
    {
        stream.write(data, 0, data.length);
    }

    /** Same as {@link #writeBytes(byte[])}. */
    void write(byte[] data)
    {
        writeBytes(data);
    }

    /** Writes an unsigned offset in size bytes (1 to 4). */
    void writeOffset(long value, int size)
    {
        // Most significant byte first: the value 0x010203 with size 3 writes 01 02 03, and with
        // size 2 writes only 02 03, because higher bytes are never written.
        for (int i = size - 1; i >= 0; i--)
        {
            stream.writeByte((byte) (value >> (8 * i)));
        }
    }

    @Override
    public void dispose()
    {
        stream.flush();
    }
}
