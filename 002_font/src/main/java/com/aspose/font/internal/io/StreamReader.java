/*
 * Keeps the given stream as it is for later reads; it neither checks it for null nor closes it.
 */
package com.aspose.font.internal.io;

/**
 * Holds the stream that data is read from.
 */
public class StreamReader
{
    private final ByteSink stream;

    public StreamReader(ByteSink stream)
    {
        this.stream = stream;
    }

    public ByteSink getStream()
    {
        return this.stream;
    }
}
