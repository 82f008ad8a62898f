package com.aspose.font;

/**
 * How the parsing of a glyph ended.
 */
public enum GlyphState
{
    /**
     * The glyph was read completely.
     */
    Success,
    /**
     * The glyph data was damaged; the glyph holds what could be read (possibly nothing).
     */
    ParsedWithErrors
}
