/*
 * Funnels every renderGlyph overload into one path. A numeric index becomes a GlyphUInt32Id, a
 * missing placement matrix becomes a new TransformationMatrix, and computeMatrix combines the font
 * matrix with the placement. The glyph is then fetched from the font's glyph accessor, or taken
 * from the caller, and handed with the constructor's painter to the subclass's drawGlyph or
 * drawIndependentGlyph. A null glyph ends the call without drawing.
 */
package com.aspose.font;

public abstract class GlyphRendererBase implements IGlyphRenderer {
	
	private IGlyphPainter painter;

	GlyphRendererBase(IGlyphPainter painter) {
		this.painter = painter;
	}
	

	@Override
	public void renderGlyph(IFont font, long glyphIndex)  {
		renderGlyph(font, glyphIndex, new TransformationMatrix());
	}

	@Override
	public void renderGlyph(IFont font, long glyphIndex, TransformationMatrix glyphPlacementMatrix)  {
		renderGlyph(font,new GlyphUInt32Id(glyphIndex), glyphPlacementMatrix);
	}
	
	@Override
	public void renderGlyph(IFont font, GlyphId glyphId)  {
		renderGlyph(font, glyphId, new TransformationMatrix());
	}

	@Override
	public void renderGlyph(IFont font, GlyphId glyphId, TransformationMatrix glyphPlacementMatrix) {
		
		TransformationMatrix patchedMatrix = computeMatrix(font, glyphId, glyphPlacementMatrix);
		
		Glyph glyph = fetchGlyph(font, glyphId, patchedMatrix);
		// A null result from the accessor draws nothing.
		if (glyph == null) return;

		drawGlyph(patchedMatrix, glyph, painter);
	}

	@Override
	public void renderGlyph(IFont font, GlyphId glyphId, Glyph glyph, TransformationMatrix glyphPlacementMatrix) {
		
		TransformationMatrix patchedMatrix = computeMatrix(font, glyphId, glyphPlacementMatrix);
		if (glyph == null) return;

		drawGlyph(patchedMatrix, glyph, painter);
	}

	@Override
	public void renderIndependentGlyphPath(IFont font, GlyphId glyphId, Glyph glyph, TransformationMatrix glyphPlacementMatrix)
	{
		TransformationMatrix patchedMatrix = computeMatrix(font, glyphId, glyphPlacementMatrix);
		if (glyph == null) return;

		drawIndependentGlyph(patchedMatrix, glyph, painter);
	}

	
	private TransformationMatrix computeMatrix (IFont font, GlyphId glyphId, TransformationMatrix glyphPlacementMatrix) {
		// Work on a copy of the placement matrix values
		TransformationMatrix patchedMatrix = new TransformationMatrix();
		
		// Only the six coefficients are copied, so multiply receives a fresh object rather than
		// the caller's matrix.
		patchedMatrix.setA(glyphPlacementMatrix.getA());
		patchedMatrix.setB(glyphPlacementMatrix.getB());
		patchedMatrix.setC(glyphPlacementMatrix.getC());
		patchedMatrix.setD(glyphPlacementMatrix.getD());
		patchedMatrix.setTX(glyphPlacementMatrix.getTX());
		patchedMatrix.setTY(glyphPlacementMatrix.getTY());
			
		TransformationMatrix matrix;
		// For CFF fonts the matrix is looked up per glyph id; the metrics must then be a
		// CffFontMetrics, or the cast throws ClassCastException.
		if (font.getFontType() == FontType.CFF) {
			matrix = ((CffFontMetrics)font.getMetrics()).getFontMatrixForGlyph(glyphId);
		} else {
			matrix = font.getMetrics().getFontMatrix();
		}
		// The font matrix is the receiver and the placement is the argument; swapping them can
		// change the result, since matrix products do not commute.
		matrix = matrix.multiply(patchedMatrix);
		
		return matrix;
	}

	private Glyph fetchGlyph(IFont font, GlyphId glyphId, TransformationMatrix matrix) {
		return font.getGlyphAccessor().getGlyphById(glyphId);
	}
	
	abstract void drawGlyph(TransformationMatrix femModelMatrix, Glyph cloned, IGlyphPainter painter); 

	abstract void drawIndependentGlyph(TransformationMatrix femModelMatrix, Glyph cloned, IGlyphPainter painter);

}
