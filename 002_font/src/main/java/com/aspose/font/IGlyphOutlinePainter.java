/*
 * Receives glyph outlines as move, line, curve and close-path calls.
 */
package com.aspose.font;

public interface IGlyphOutlinePainter extends IGlyphPainter
{
	void moveTo(MoveTo moveToSegment);
	void lineTo(LineTo lineToSegment);
	void curveTo(CurveTo curveToSegment);
	void closePath();
}
