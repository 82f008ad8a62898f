/*
 * Two shared, numbered error messages; the range text takes value, lower and upper bound.
 */
package com.aspose.font;

class FontErrorMessages {
    public static ErrorMessage indexOutOfRangeMessage = new ErrorMessage(1000L,"Index value = {0} is out of allowed range: [{1} - {2}].");
    public static ErrorMessage invalidGlyphIdMessage = new ErrorMessage(1001L,"Incorrect glyph identifier passed.");
}
