/*
 * Wraps a ByteSink and reads blocks of a requested size from it, looping because one read may
 * return fewer bytes than asked.
 */
package com.aspose.font.internal.io;

/**
 * Reads raw bytes from a stream. Disposing the reader closes the stream.
 */
public class ByteReader
{
    private final ByteSink sink;

    public ByteReader(ByteSink sink)
    {
        this.sink = sink;
    }

    public ByteSink getSink()
    {
        return this.sink;
    }

    /**
     * Reads count bytes from the position, or fewer when the stream ends first.
     */
    public byte[] read(int count)
    {
        byte[] buffer = new byte[count];
        int total = 0;
        int n;
        // The loop also stops when a read returns 0 or -1. For example, asking for 8 bytes from a
        // stream with 5 left returns a 5-byte array.
        while (total < count && (n = this.sink.read(buffer, total, count - total)) > 0)
        {
            total += n;
        }
        return total == count ? buffer : java.util.Arrays.copyOf(buffer, total);
    }

    public void dispose()
    {
        // Disposing the reader closes the sink itself, so other users of that sink are affected.
        this.sink.close();
    }
}
