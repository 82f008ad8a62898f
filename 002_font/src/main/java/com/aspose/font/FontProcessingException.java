/*
 * Exception for errors met while a font program is being interpreted; each constructor passes its
 * arguments straight to FontException.
 */
package com.aspose.font;

/**
 * Error met while a font program is interpreted.
 */
class FontProcessingException extends FontException
{
    public FontProcessingException()
    {
    }

    public FontProcessingException(String message)
    {
        super(message);
    }

    public FontProcessingException(String message, RuntimeException innerException)
    {
        super(message, innerException);
    }
}
