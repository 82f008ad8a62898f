/*
 * Exception for errors met while a loaded font is used; each constructor hands its message and
 * cause to FontException unchanged.
 */
package com.aspose.font;

/**
 * Error met while a loaded font is used, for example a glyph asked of a font that has none.
 */
public class FontRuntimeException extends FontException
{
    public FontRuntimeException()
    {
    }

    public FontRuntimeException(String message)
    {
        super(message);
    }

    public FontRuntimeException(String message, RuntimeException innerException)
    {
        super(message, innerException);
    }
}
