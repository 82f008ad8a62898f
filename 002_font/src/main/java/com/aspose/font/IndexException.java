/*
 * Signals an out-of-range INDEX access, a specific case of CffFontException.
 */
package com.aspose.font;

/**
 * Raised when an item of a CFF INDEX is asked for outside the INDEX, for example a glyph id past
 * the last charstring.
 */
public class IndexException extends CffFontException
{
    public IndexException(String message)
    {
        super(message);
    }
}
