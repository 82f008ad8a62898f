/*
 * Signals malformed CFF data found while parsing, with a message and, if given, the runtime
 * exception that caused it.
 */
package com.aspose.font;

/**
 * Raised when the data of a CFF font cannot be read: a header, INDEX or DICT out of its allowed
 * range, or data that ends before a structure does.
 */
public class CffParsingException extends CffFontException
{
    public CffParsingException(String message)
    {
        super(message);
    }

    public CffParsingException(String message, RuntimeException innerException)
    {
        super(message, innerException);
    }
}
