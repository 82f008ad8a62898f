package com.aspose.font;

/**
 * Base type of the raw outline data a glyph carries besides its path (see {@link GlyphData}).
 */
abstract class GlyphContent
{
}
