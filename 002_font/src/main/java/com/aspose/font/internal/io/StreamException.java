/*
 * Carries the message of a stream failure; the two-argument form also keeps the underlying
 * exception, such as an IOException, as its cause.
 */
package com.aspose.font.internal.io;

/**
 * An input/output error on a stream. Unchecked, like the other stream exceptions.
 */
public class StreamException extends RuntimeException
{
    public StreamException(String message)
    {
        super(message);
    }

    public StreamException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
