/*
 * Renders a glyph by transforming its outline and replaying the segments on an outline painter.
 * Both draw methods wrap a path in a PathBuilder from the cache provider and pass it to
 * paintOutline. drawIndependentGlyph hands over a clone of the glyph's path, so the builder never
 * receives the glyph's own path object.
 */
package com.aspose.font;

import com.aspose.font.internal.runtime.CastHelper;

public class GlyphOutlineRenderer extends GlyphRendererBase {
	public GlyphOutlineRenderer(IGlyphOutlinePainter painter) {
		super(painter);
	}

	@Override
	void drawGlyph(TransformationMatrix matrix, Glyph glyph, IGlyphPainter painter) {
		PathBuilder builder = FontServices.getInstance().getCacheProvider()
			.createPathBuilder(glyph.getPath());

		paintOutline(builder, matrix, painter);
	}

	@Override
	void drawIndependentGlyph(TransformationMatrix matrix, Glyph glyph, IGlyphPainter painter) {
		PathBuilder builder = FontServices.getInstance().getCacheProvider()
			.createPathBuilder((SegmentPath)glyph.getPath().clone());

		paintOutline(builder, matrix, painter);
	}

	private void paintOutline(PathBuilder path, TransformationMatrix matrix, IGlyphPainter painter) {
		path.transform(matrix);
		path.translate(matrix.getTX(), matrix.getTY());
		// Painters that are not an IGlyphOutlinePainter receive no calls, even though the path has
		// already been transformed; segment types other than the four handled are skipped.
		IGlyphOutlinePainter pt = CastHelper.tryCast(painter, IGlyphOutlinePainter.class);
		
		if (pt == null)
			return;
		
		MoveTo moveTo;
		LineTo lineTo;
		CurveTo curveTo;

		for (IPathSegment next : path.getPath().getSegments()) {
			if ((moveTo = CastHelper.tryCast(next, MoveTo.class)) != null) {
				pt.moveTo(moveTo);
			} else if ((lineTo = CastHelper.tryCast(next, LineTo.class)) != null) {
				pt.lineTo(lineTo);
			} else if ((curveTo= CastHelper.tryCast(next, CurveTo.class)) != null) {
				pt.curveTo(curveTo);
			} else if (next instanceof ClosePath) {
				pt.closePath();
			}
		}

	}
}
