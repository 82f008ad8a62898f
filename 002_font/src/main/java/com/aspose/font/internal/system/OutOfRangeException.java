/*
 * Subclass of IndexOutOfBoundsException that requires a message, so handlers of that JDK type also
 * catch it.
 */
package com.aspose.font.internal.system;

/**
 * Thrown when a position or range falls outside the limits of the data.
 */
public class OutOfRangeException extends IndexOutOfBoundsException
{
    public OutOfRangeException(String message)
    {
        super(message);
    }
}
