/*
 * Holds a whole font source in memory and reads big-endian values at a position counted from the
 * start of the CFF data, so one reader serves both a bare CFF file and a table inside a larger
 * file. Every read checks the remaining length first and throws ByteStreamException instead of
 * reading past the end.
 */
package com.aspose.font;

import com.aspose.font.internal.io.ByteStreamException;
import com.aspose.font.internal.system.Disposable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Big-endian reader over the bytes of a CFF font. Positions count from the start of the CFF data,
 * which lies at a given offset of the source (0 for a bare CFF file, the table offset for the
 * 'CFF ' table of an OpenType font read from the whole file).
 */
class CffReaderStream implements Disposable
{
    /**
     * The entire source, including any bytes before base.
     */
    private byte[] data;
    private final int base;
    /**
     * Counted from base; it stays within 0 to getLength().
     */
    private int position;

    /**
     * Reads the whole source into memory.
     *
     * @param source the font data
     * @param offset where the CFF data starts in the source
     */
    CffReaderStream(StreamSource source, long offset)
    {
        this.data = readAll(source);
        // An offset equal to the source length is accepted and leaves zero bytes of CFF data.
        if (offset < 0 || offset > data.length)
        {
            throw new ByteStreamException("The CFF data offset " + offset + " lies outside the source.");
        }
        this.base = (int) offset;
    }

    private static byte[] readAll(StreamSource source)
    {
        InputStream stream = source.getFontStream();
        try
        {
            try
            {
                return stream.readAllBytes();
            }
            finally
            {
                // The stream is closed only when the source asks for it; otherwise it is left open
                // for its owner.
                if (source.mustCloseAfterUse())
                {
                    stream.close();
                }
            }
        }
        catch (IOException e)
        {
            // The IOException is passed on through its message only.
            throw new ByteStreamException("The font data cannot be read: " + e.getMessage());
        }
    }

    /** The position, counted from the start of the CFF data. */
    long getPosition()
    {
        return position;
    }

    /** The number of bytes of CFF data. */
    long getLength()
    {
        return data.length - base;
    }

    /** Moves to a position counted from the start of the CFF data. */
    void seek(long position)
    {
        // Seeking to exactly getLength() is allowed, so it is the next read that fails, not the
        // seek.
        if (position < 0 || position > getLength())
        {
            throw new ByteStreamException("Offset " + position + " lies outside the CFF data.");
        }
        this.position = (int) position;
    }

    private void require(int count)
    {
        // A negative count fails too, so readBytes never allocates an array of negative length.
        if (count < 0 || position + count > getLength())
        {
            throw new ByteStreamException("Unexpected end of the CFF data at offset " + position + ".");
        }
    }

    byte readByte()
    {
        require(1);
        return data[base + position++];
    }

    /** Reads an unsigned 8-bit value; it is returned as the byte that holds it. */
    byte readCard8()
    {
        return readByte();
    }

    /** Reads an OffSize, the byte count (1 to 4) of the offsets that follow. */
    byte readOffSize()
    {
        return readByte();
    }

    /** Reads an unsigned 16-bit value. */
    int readUInt16()
    {
        require(2);
        // Example: the bytes 0x01 0x2C give 300.
        int value = ((data[base + position] & 0xFF) << 8) | (data[base + position + 1] & 0xFF);
        position += 2;
        return value;
    }

    /** Reads an unsigned offset of offSize bytes (1 to 4). */
    long readOffset(int offSize)
    {
        // The value is a long so that four bytes with the top bit set stay positive. Example: the
        // bytes 0x01 0x02 with offSize 2 give 258.
        require(offSize);
        long value = 0;
        for (int i = 0; i < offSize; i++)
        {
            value = (value << 8) | (data[base + position++] & 0xFF);
        }
        return value;
    }

    byte[] readBytes(int count)
    {
        require(count);
        byte[] result = new byte[count];
        System.arraycopy(data, base + position, result, 0, count);
        position += count;
        return result;
    }

    /** Holds no open resource: the source stream was closed when it was read. */
    @Override
    public void dispose()
    {
    }
}
