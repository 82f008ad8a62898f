/*
 * Unchecked exception, with or without a message, adding nothing else to RuntimeException.
 */
package com.aspose.font.internal.system;

/**
 * Thrown when a requested operation is not implemented.
 */
public class NotImplementedException extends RuntimeException
{
    public NotImplementedException()
    {
        super();
    }

    public NotImplementedException(String message)
    {
        super(message);
    }
}
