/*
 * Copies a whole ByteSink into another by rewinding the source when it can seek and then
 * delegating to copyTo; a source that cannot seek is copied only from where it stands.
 */
package com.aspose.font;

import com.aspose.font.internal.io.ByteSink;

/**
 * Copies the whole content of one stream into another.
 */
final class StreamCopier
{
    private StreamCopier()
    {
    }

    /**
     * Copies every byte of source, from its first byte, to the current position of target. A
     * seekable source is rewound first and is left at its end.
     *
     * @param source the stream to read
     * @param target the stream to write
     */
    static void copy(ByteSink source, ByteSink target)
    {
        if (source.canSeek())
        {
            source.setPosition(0L);
        }
        source.copyTo(target);
    }
}
