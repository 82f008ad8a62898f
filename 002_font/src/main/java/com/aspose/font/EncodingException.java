/*
 * Passes only its message on to FontException and adds no state.
 */
package com.aspose.font;

/**
 * Thrown when a font has nothing to map characters to glyphs with.
 */
public class EncodingException extends FontException
{
    public EncodingException(String message)
    {
        super(message);
    }
}
