/*
 * Keeps the given stream as it is for later writes; it neither checks it for null nor closes it.
 */
package com.aspose.font.internal.io;

/**
 * Holds the stream that data is written to.
 */
public class StreamWriter
{
    private final ByteSink stream;

    public StreamWriter(ByteSink stream)
    {
        this.stream = stream;
    }

    public ByteSink getStream()
    {
        return this.stream;
    }
}
