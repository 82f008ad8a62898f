/*
 * Holds one glyph being copied between CFF fonts; targetIndex starts at -1, before any target id
 * is given.
 */
package com.aspose.font;

/**
 * A glyph copied from one CFF font into another: the source font, its glyph id there, and the id
 * that it gets in the target font.
 */
class GlyphPlacement
{
    CffFont font;
    int sourceIndex;
    int targetIndex = -1;
}
