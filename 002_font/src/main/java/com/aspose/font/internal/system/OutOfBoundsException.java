/*
 * Subclass of IndexOutOfBoundsException, so handlers of that JDK type also catch it.
 */
package com.aspose.font.internal.system;

/**
 * Thrown when a read or write falls outside the bounds of the data.
 */
public class OutOfBoundsException extends IndexOutOfBoundsException
{
    public OutOfBoundsException(String message)
    {
        super(message);
    }
}
