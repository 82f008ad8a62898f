/*
 * Gives a font's glyph id type and looks up glyphs by id or text.
 */
package com.aspose.font;

public interface IGlyphAccessor
{
	GlyphIdType getGlyphIdType();

	GlyphId[] getAllGlyphIds();

	GlyphId[] getGlyphsForText(String sourceText);

	Glyph getGlyphById(GlyphId glyphId);
}
