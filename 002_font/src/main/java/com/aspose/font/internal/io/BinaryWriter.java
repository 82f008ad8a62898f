/*
 * Forwards each byte to the wrapped stream's writeByte, so the position and growth follow that
 * stream's rules.
 */
package com.aspose.font.internal.io;

/**
 * Writes raw bytes to a stream.
 */
public class BinaryWriter
{
    private final ByteSink stream;

    public BinaryWriter(ByteSink stream)
    {
        this.stream = stream;
    }

    public ByteSink getStream()
    {
        return this.stream;
    }

    public void write(byte value)
    {
        this.stream.writeByte(value);
    }
}
