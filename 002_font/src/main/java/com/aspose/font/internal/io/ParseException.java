package com.aspose.font.internal.io;

/**
 * Data that could not be parsed.
 */
public class ParseException extends RuntimeException
{
    public ParseException()
    {
        super();
    }

    public ParseException(String message)
    {
        super(message);
    }
}
