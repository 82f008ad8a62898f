/*
 * Unchecked exception, with or without a message, adding no fields or behaviour to
 * RuntimeException.
 */
package com.aspose.font.internal.system;

/**
 * Thrown when a call is not valid for the current state of the object.
 */
public class InvalidOperationException extends RuntimeException
{
    public InvalidOperationException()
    {
        super();
    }

    public InvalidOperationException(String message)
    {
        super(message);
    }
}
