/*
 * Signals a read past the end of a byte stream, with a fixed default message or one the caller
 * supplies.
 */
package com.aspose.font.internal.io;

/**
 * A read asked for more bytes than the stream has left.
 */
public class EndOfStreamException extends ByteStreamException
{
    public EndOfStreamException()
    {
        super("Unable to read beyond the end of the stream.");
    }

    public EndOfStreamException(String message)
    {
        super(message);
    }
}
