/*
 * Narrows StreamException for read failures; it only passes the message on.
 */
package com.aspose.font.internal.io;

/**
 * An error while reading the bytes of a stream, such as running past its end.
 */
public class ByteStreamException extends StreamException
{
    public ByteStreamException(String message)
    {
        super(message);
    }
}
