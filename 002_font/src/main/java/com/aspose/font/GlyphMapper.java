package com.aspose.font;

/**
 * Contract interface for mapping Glyph data
 */
interface GlyphMapper
{
	/**
	 * Gets Glyph data of specified Glyph
	 *
	 * @param glyph the specified Glyph.
	 */
	GlyphId getGlyphId(Glyph glyph);

	/**
	 * Maps code of specified Glyph
	 *
	 * @param glyphId the specified GlyphId.
	 * @param code    Glyph code.
	 */
	void mapGlyph(GlyphId glyphId, int code);

	/**
	 * Maps code of specified Glyph
	 *
	 * @param glyphId the specified GlyphId.
	 * @param code    Glyph code.
	 * @param name    Glyph name.
	 */
	void mapGlyphWithName(GlyphId glyphId, int code, String name);
}
