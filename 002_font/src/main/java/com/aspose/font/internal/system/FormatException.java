/*
 * Unchecked exception that IntFormatter and MessageFormatter throw for a malformed format string
 * or malformed numeric text.
 */
package com.aspose.font.internal.system;

/**
 * Thrown when the text of an argument does not have the expected format.
 */
public class FormatException extends RuntimeException
{
    public FormatException()
    {
        super();
    }

    public FormatException(String message)
    {
        super(message);
    }
}
