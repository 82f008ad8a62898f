package com.aspose.font;

/**
 * Renders a single glyph or glyph image.
 */
public interface IGlyphRenderer
{
	// Renders a single glyph by the character code.
	// The value of the trm specifies the transformation that should be applied to position, scale or rotate a character code.
	void renderGlyph(IFont font, long code);
	void renderGlyph(IFont font, long code, TransformationMatrix trm);

	// Renders a single glyph by the glyph id (or name).
	// The value of the trm specifies the transformation that should be applied to position, scale or rotate a character code.
	void renderGlyph(IFont font, GlyphId gid);
	void renderGlyph(IFont font, GlyphId gid, TransformationMatrix trm);

	/**
	 * These overloads receive a Glyph along with its id and transformation.
	 */
	void renderGlyph(IFont font, GlyphId gid, Glyph d, TransformationMatrix trm);

	void renderIndependentGlyphPath(IFont font, GlyphId gid, Glyph d, TransformationMatrix trm);
}
