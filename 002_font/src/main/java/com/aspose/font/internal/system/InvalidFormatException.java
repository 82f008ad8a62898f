/*
 * Unchecked exception that requires a message and adds nothing else to RuntimeException.
 */
package com.aspose.font.internal.system;

/**
 * Thrown when a font table does not have the expected layout or version.
 */
public class InvalidFormatException extends RuntimeException
{
    public InvalidFormatException(String message)
    {
        super(message);
    }
}
