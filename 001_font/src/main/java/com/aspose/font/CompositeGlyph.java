/*
 * Builds a glyph from components, each one a glyph placed by a matrix. On first use, getData
 * merges the points and contours of every component into one GlyphData, with each point mapped
 * through its component's matrix. getPathSource builds a simple path from that merged data, and
 * toGlyph copies the outline and metrics into a plain Glyph.
 */
package com.aspose.font;

import com.aspose.font.internal.system.ArrayHelper;

/**
 * Represents composite glyph.
 */
public class CompositeGlyph extends Glyph {
	private CompositeGlyphComponentList components;
	private boolean componentsResolved = false;
	private Object componentsLock = new Object();

	CompositeGlyph() {
		components = new CompositeGlyphComponentList();
	}

	Glyph toGlyph() {
		Glyph glyph = new Glyph();
		// The segment objects themselves are added to the new glyph, so both glyphs share them.
		for (IPathSegment segment : this.getPath().getSegments()) {
			glyph.getPath().getSegments().add(segment);
		}
		glyph.setLeftSidebearingX(this.getLeftSidebearingX());
		glyph.setLeftSidebearingY(this.getLeftSidebearingY());
		glyph.setGlyphBBox(this.getGlyphBBox());
		glyph.setSourceResolution(this.getSourceResolution());
		glyph.setWidthVectorX(this.getWidthVectorX());
		glyph.setWidthVectorY(this.getWidthVectorY());
		return glyph;
	}

	/**
	 * Gets glyph components.
	 */
	public CompositeGlyphComponentList getComponents() {
		return components;
	}

	@Override
	GlyphContent getData() {
		// The merge runs once, under double-checked locking. Components added after the merge do
		// not change the result unless componentsResolved is reset.
		if (!componentsResolved) {
			synchronized (componentsLock) {
				if (!componentsResolved) {
					// The first pass only adds up the counts, so that every array is sized before
					// any point is copied.
					int totalPointsCount = 0;
					int totalContoursCount = 0;
					for (CompositeGlyphComponent component : getComponents()) {
						totalPointsCount += ((GlyphData) (component.getGlyph().getData())).pointCount;
						totalContoursCount += ((GlyphData) (component.getGlyph().getData())).contourCount;
					}
					GlyphData data = GlyphData.create();
					data.xCoords = new double[totalPointsCount];
					data.yCoords = new double[totalPointsCount];
					data.tags = new byte[totalPointsCount];
					data.onCurve = new boolean[totalPointsCount];
					data.endsContour = new boolean[totalPointsCount];
					data.contourEnds = new int[totalContoursCount];

					for (CompositeGlyphComponent component : getComponents()) {

						TransformationMatrix matrix = component.getMatrix();
						GlyphData componentData = (GlyphData) component.getGlyph().getData();

						// data.pointCount acts as the write offset, so each component's points go
						// after those already merged.
						for (int i = 0; i < componentData.pointCount; i++) {
							double xTransformed = 0.0;
							double yTransformed = 0.0;

							double[] xTransformedArr = new double[] { xTransformed };
							double[] yTransformedArr = new double[] { yTransformed };
							matrix.transform(componentData.xCoords[i], componentData.yCoords[i], xTransformedArr,
									yTransformedArr);
							xTransformed = xTransformedArr[0];
							yTransformed = yTransformedArr[0];

							data.xCoords[i + data.pointCount] = xTransformed;
							data.yCoords[i + data.pointCount] = yTransformed;
							data.tags[i + data.pointCount] = componentData.tags[i];
							data.onCurve[i + data.pointCount] = componentData.onCurve[i];
							data.endsContour[i + data.pointCount] = componentData.endsContour[i];
						}

						// contour end indices are shifted by the points already merged
						for (int i = 0; i < ArrayHelper.wrap(componentData.contourEnds).size(); i++) {
							// The (char) cast keeps the low 16 bits of each end index, and the
							// offset of points already merged is added to it. For example, ends 3
							// and 7 after 10 merged points become 13 and 17.
							data.contourEnds[i + data.contourCount] = (int) (data.pointCount
									+ ((char) (((int) componentData.contourEnds[i]))));
						}

						data.pointCount += componentData.pointCount;
						data.contourCount += componentData.contourCount;
					}

					this.data = data;
					componentsResolved = true;
				}
			}
		}
		return data;
	}

	/**
	 * Without a path source of its own, the path is built from the merged component points.
	 */
	@Override
	SegmentPathFactory getPathSource() {
		if (pathSource == null) {
			// The lock is the one getData takes. Java monitors are reentrant, so the nested call
			// from this block does not deadlock.
			synchronized (componentsLock) {
				if (pathSource == null)
					pathSource = ((GlyphData) getData()).toSimpleGlyph();
			}
		}
		return pathSource;
	}

	@Override
	void setData(GlyphContent data) {
		this.data = data;
	}

	@Override
	Glyph createEmpty() {
		return new CompositeGlyph();
	}

	@Override
	public Object clone() {
		CompositeGlyph c = (CompositeGlyph) super.clone();
		// The clone gets the same component objects, and the resolved flag is copied so the merge
		// is not done again.
		for (CompositeGlyphComponent component : components) {
			c.components.add(component);
		}
		c.componentsResolved = this.componentsResolved;
		return c;
	}
}
