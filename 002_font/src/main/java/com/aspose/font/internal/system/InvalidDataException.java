/*
 * Unchecked exception that requires a message and adds nothing else to RuntimeException.
 */
package com.aspose.font.internal.system;

/**
 * Thrown when data read from a stream or buffer is invalid.
 */
public class InvalidDataException extends RuntimeException
{
    public InvalidDataException(String message)
    {
        super(message);
    }
}
