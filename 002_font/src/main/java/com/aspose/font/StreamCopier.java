package com.aspose.font;

import com.aspose.font.internal.io.ByteSink;

/**
 * Copies the whole content of one stream into another.
 */
final class StreamCopier
{
    private static final int BUFFER_SIZE = 8192;

    private StreamCopier()
    {
    }

    /**
     * Copies every byte of source, from its first byte, to the current position of target. A
     * seekable source is rewound first and is left at its end.
     *
     * @param source the stream to read
     * @param target the stream to write
     * @return the number of bytes copied
     */
    static long copy(ByteSink source, ByteSink target)
    {
        if (source.canSeek())
        {
            source.setPosition(0L);
        }

        byte[] buffer = new byte[BUFFER_SIZE];
        long total = 0;
        int read;
        while ((read = source.read(buffer, 0, buffer.length)) > 0)
        {
            target.write(buffer, 0, read);
            total += read;
        }
        return total;
    }
}
