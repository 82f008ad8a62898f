package com.aspose.font;

/**
 * Contract interface for storing drawing data of Glyphs.
 *
 */
interface GlyphDrawer
{
	/**
	 * Draw data of Glyph at index position to target sink
	 *
	 * @param index  Index of Glyph.
	 * @param target Sink where Glyph data are going to draw.
	 */
	void drawAt(int index, GlyphSink target);

	/**
	 * Draw data of Glyph with name to target sink
	 *
	 * @param name   Name of Glyph to draw.
	 * @param target Sink where Glyph data are going to draw.
	 */
	void drawNamed(String name, GlyphSink target);
}
