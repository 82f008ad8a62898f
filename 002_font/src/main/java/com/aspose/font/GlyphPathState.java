/*
 * Mutable state used while walking a glyph's outline: transforms, accumulators, counters and
 * several path chains. The constructor sets the identity flag, gives all three direction vectors
 * (1, 0), and zeroes the transform values and scales. It also sets level, pointIndex and
 * positionCount to 1. setGlyph must run before any path field is used, because it creates the one
 * NodeChain that the current, outline, fill and stroke paths all share.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.Dictionary;

class GlyphPathState {

	double[] transformValues;
	DirectionVector startTransform;
	DirectionVector endTransform;
	boolean isIdentity;
	Accumulator startPath;
	Accumulator endPath;
	ContourCounter fontSettings;
	Dictionary<Integer, Integer> glyphMap;
	int currentIndex;
	double scaleX;
	double scaleY;
	DirectionVector identityTransform;
	int pointIndex;
	int contourIndex;
	int segmentIndex;
	NodeChain glyphPath;
	NodeChain outlinePath;
	NodeChain fillPath;
	NodeChain strokePath;
	NodeChain currentPath;
	int positionCount;
	double miterLimit;
	boolean closed;
	int level;
	int pathIndex;

	public GlyphPathState() {

		currentIndex = 0;
		fontSettings = new ContourCounter();
		glyphMap = new Dictionary<Integer, Integer>();
		closed = false;
		isIdentity = true;
		level = 1;
		pointIndex = level;
		positionCount = level;
		transformValues = new double[4];
		for (int i = 0; i < 4; i++) {
			transformValues[i] = 0.0;
		}

		startTransform = new DirectionVector();
		startTransform.set(1.0, 0.0);
		endTransform = new DirectionVector();
		endTransform.set(1.0, 0.0);

		identityTransform = new DirectionVector();
		identityTransform.set(1.0, 0.0);

		startPath = new DefaultAccumulator();
		endPath = new DefaultAccumulator();

		scaleX = 0;
		scaleY = 0;

	}

	public void setGlyph(Glyph glyph) {

		// If getPathSource does not yield a SimpleGlyph, the cast throws ClassCastException.
		glyphPath = new NodeChain((com.aspose.font.SimpleGlyph) glyph.getPathSource());
		currentPath = glyphPath;
		outlinePath = glyphPath;
		fillPath = glyphPath;
		strokePath = glyphPath;

	}
}
