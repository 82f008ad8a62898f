/*
 * Holds a TrueType simple glyph's points, flags, contour ends and instructions in public arrays,
 * and turns its outline into a SegmentPath of MoveTo, LineTo, CurveTo and ClosePath segments.
 * newSegmentPath first checks the contour ends against the arrays. If any contour has only
 * off-curve points, it draws a copy given implied start points instead. Each run of off-curve
 * points between on-curve points becomes one or more cubic CurveTo segments. clone deep-copies the
 * arrays.
 */
package com.aspose.font;

import com.aspose.font.internal.system.ArrayHelper;
import com.aspose.font.internal.system.Buffer;
import com.aspose.font.internal.system.ICloneable;

class SimpleGlyph extends SegmentPathFactory implements ICloneable {

	private SimpleGlyph() {

	}

	/**
	 * Every array is empty and both counts are zero, so newSegmentPath adds no segments to the
	 * base path.
	 */
	public static SimpleGlyph createEmpty() {
		SimpleGlyph simpleGlyph = new SimpleGlyph();
		simpleGlyph.pointCount = 0;
		simpleGlyph.contourEnds = new int[simpleGlyph.pointCount];
		simpleGlyph.flags = new byte[simpleGlyph.pointCount];
		simpleGlyph.contourCount = 0;
		simpleGlyph.xCoords = new double[simpleGlyph.pointCount];
		simpleGlyph.yCoords = new double[simpleGlyph.pointCount];
		simpleGlyph.xIsShort = new boolean[simpleGlyph.pointCount];
		simpleGlyph.yIsShort = new boolean[simpleGlyph.pointCount];
		simpleGlyph.instructions = new byte[simpleGlyph.pointCount];
		return simpleGlyph;
	}

	/**
	 * Unlike createEmpty, this leaves every array null; the arrays must be filled before clone or
	 * newSegmentPath is called.
	 */
	public static SimpleGlyph newInstance() {
		return new SimpleGlyph();
	}

	/**
	 * Deep copy: each array is new and filled by Buffer.blockCopy, whose counts are in bytes, so
	 * doubles take 8 per element and booleans 1. A null instructions array stays null in the copy;
	 * the other arrays must be non-null.
	 */
	@Override
	public Object clone() {

		SimpleGlyph newSimpleGlyph = new SimpleGlyph();

		newSimpleGlyph.contourEnds = new int[this.contourEnds.length];

		newSimpleGlyph.flags = new byte[this.flags.length];
		newSimpleGlyph.xCoords = new double[this.xCoords.length];
		newSimpleGlyph.yCoords = new double[this.yCoords.length];

		if (this.instructions != null) {
			newSimpleGlyph.instructions = new byte[this.instructions.length];
			Buffer.blockCopy(ArrayHelper.wrap(this.instructions), 0,
					ArrayHelper.wrap(newSimpleGlyph.instructions), 0,
					this.instructions.length);
		}

		newSimpleGlyph.xIsShort = new boolean[this.xIsShort.length];
		newSimpleGlyph.yIsShort = new boolean[this.yIsShort.length];

		// The count is in bytes: 4 per int.
		Buffer.blockCopy(ArrayHelper.wrap(this.contourEnds), 0,
				ArrayHelper.wrap(newSimpleGlyph.contourEnds), 0,
				this.contourEnds.length * Integer.BYTES);
		Buffer.blockCopy(ArrayHelper.wrap(this.flags), 0,
				ArrayHelper.wrap(newSimpleGlyph.flags), 0, this.flags.length * Byte.BYTES);
		Buffer.blockCopy(ArrayHelper.wrap(this.xCoords), 0,
				ArrayHelper.wrap(newSimpleGlyph.xCoords), 0, this.xCoords.length * Long.BYTES);
		Buffer.blockCopy(ArrayHelper.wrap(this.yCoords), 0,
				ArrayHelper.wrap(newSimpleGlyph.yCoords), 0, this.yCoords.length * Long.BYTES);
		Buffer.blockCopy(ArrayHelper.wrap(this.xIsShort), 0,
				ArrayHelper.wrap(newSimpleGlyph.xIsShort), 0, this.xIsShort.length);
		Buffer.blockCopy(ArrayHelper.wrap(this.yIsShort), 0,
				ArrayHelper.wrap(newSimpleGlyph.yIsShort), 0, this.yIsShort.length);
		newSimpleGlyph.contourCount = this.contourCount;
		newSimpleGlyph.pointCount = this.pointCount;
		return newSimpleGlyph;

	}

	/**
	 * Index of each contour's last point, read as unsigned 16 bits; each contour runs from one
	 * past the previous end up to its own end.
	 */
	public int[] contourEnds;
	/**
	 * Bit 0 set marks an on-curve point; the path code tests only that bit.
	 */
	public byte[] flags;

	public double[] xCoords;
	public double[] yCoords;
	public boolean[] xIsShort;
	public boolean[] yIsShort;

	public int pointCount;
	public int contourCount;
	public byte[] instructions;

	/**
	 * Builds the outline path. It checks the contour ends, swaps in a copy with implied start
	 * points if one is needed, and then draws each contour and closes it back to its start point.
	 */
	@Override
	public SegmentPath newSegmentPath() {
		SegmentPath segmentPath = super.newSegmentPath();
		validateContourEnds();
		SimpleGlyph withStarts = withImpliedStartPoints();
		// In the copy every formerly all-off contour starts on-curve, so the copy's own call draws
		// directly without recursing again; the path made above is dropped.
		if (withStarts != this)
			return withStarts.newSegmentPath();

		double currentOnCurveX = 0;
		double currentOnCurveY = 0;

		// index of the last point of the previous contour
		int startCurveIndex = -1;
		// The mask is applied in place to the first min(contourCount, flags.length) flags, so this
		// call changes the glyph's stored flags.
		int flagCount = Math.min(contourCount, flags.length);
		for (int j = 0; j < flagCount; j++) {
			// keep only the on-curve bit
			flags[j] &= 1;

		}
		for (int i = 0; i < contourEnds.length; i++) {
			double startCurrentX = 0;
			double startCurrentY = 0;
			// Stays false until the contour's MoveTo is added, so only the contour's first step
			// takes the start branch below.
			boolean isMove = false;

			contourLoop:
			for (int j = startCurveIndex + 1; j <= (contourEnds[i] & 0xffff); j++) {
				if ((j == startCurveIndex + 1) && isMove == false) {
					// If the first point is off-curve and the last is on-curve, the contour starts
					// at its last point. Stepping j back makes the first point come round again as
					// an ordinary off-curve point whose curve begins at the contour's end.
					if ((((flags[j]) & 0xff) & 1) == 0
							&& (flags[contourEnds[i] & 0xffff] & 0xff & 1) != 0) {
						currentOnCurveX = xCoords[contourEnds[i] & 0xffff];
						currentOnCurveY = yCoords[contourEnds[i] & 0xffff];
						startCurrentX = currentOnCurveX;
						startCurrentY = currentOnCurveY;
						segmentPath.getSegments()
								.add(new MoveTo((currentOnCurveX), (currentOnCurveY)));
						// this step was taken back
						j--;
					} else {
						// Otherwise the contour starts at its first point.
						currentOnCurveX = xCoords[j];
						currentOnCurveY = yCoords[j];
						startCurrentX = currentOnCurveX;
						startCurrentY = currentOnCurveY;
						segmentPath.getSegments()
								.add(new MoveTo((currentOnCurveX), (currentOnCurveY)));
					}

					isMove = true;

				} else {

					if ((((flags[j]) & 0xff) & 1) == 0) {
						// prevOnCurveIndex is the point before the run. When the run opens the
						// contour, the previous on-curve point is the contour's last point
						// instead: for contour 4..9 with point 4 off-curve, prevPrevOnCurveIndex
						// is 9.
						int prevOnCurveIndex = j - 1;
						int prevPrevOnCurveIndex = ((j - 1) == (startCurveIndex) ? (contourEnds[i] & 0xffff)
								: j - 1);
						int offCurveCount = 0;
						// get the range of off-curve points
						while (true) {
							int nextOnCurveIndex;

							if (j == ((contourEnds[i] & 0xffff)) + 1) {
								// off-curve range runs to end of contour; the
								// endpt is the start of the contour
								nextOnCurveIndex = (startCurveIndex) + 1;

							} else {
								// Each turn over an off-curve point counts it, so offCurveCount
								// ends as the run length and j stops on the next on-curve point,
								// which continue contourLoop then steps past.
								if (((((flags[j]) & 0xff) & 1) == 0)) {
									// next point is also off-curve; continue
									// with the next control point
									j = j + 1;
									offCurveCount = offCurveCount + 1;
									continue;
								}
								// this is an on-curve point
								nextOnCurveIndex = j;
							}

							switch (offCurveCount) {
							case 0: {
								currentOnCurveX = xCoords[nextOnCurveIndex];
								currentOnCurveY = yCoords[nextOnCurveIndex];
								segmentPath.getSegments()
										.add(new LineTo((currentOnCurveX), (currentOnCurveY)));

								continue contourLoop;

							}
							// One control Q between P0 and P2: the quadratic becomes a cubic with
							// controls (P0 + 2Q)/3 and (2Q + P2)/3; P0 (0,0), Q (3,3) and P2 (6,0)
							// give (2,2) and (4,2).
							case 1: {
								double impliedControlX1 = (xCoords[prevPrevOnCurveIndex]
										+ (2.0 * (xCoords[prevOnCurveIndex + 1])))
										/ 3.0;
								double impliedControlY1 = (yCoords[prevPrevOnCurveIndex]
										+ (2.0 * (yCoords[prevOnCurveIndex + 1])))
										/ 3.0;
								double impliedControlX2 = ((2.0 * (xCoords[prevOnCurveIndex + 1]))
										+ xCoords[nextOnCurveIndex]) / 3.0;
								double impliedControlY2 = ((2.0 * (yCoords[prevOnCurveIndex + 1]))
										+ yCoords[nextOnCurveIndex]) / 3.0;
								currentOnCurveX = xCoords[nextOnCurveIndex];
								currentOnCurveY = yCoords[nextOnCurveIndex];
								segmentPath.getSegments()
										.add(new CurveTo((impliedControlX1), (impliedControlY1),
												(impliedControlX2), (impliedControlY2),
												(currentOnCurveX), (currentOnCurveY)));

								continue contourLoop;

							}

							// Two controls Q1 and Q2 give one cubic with controls (4Q1 - P0)/3 and
							// (4Q2 - P2)/3; P0 (0,0), Q1 (3,0), Q2 (6,3) and P2 (6,6) give (4,0)
							// and (6,2).
							case 2: {

								double controlX1 = (-xCoords[prevPrevOnCurveIndex]
										+ (4.0 * (xCoords[prevOnCurveIndex + 1])))
										/ 3.0;
								double controlY1 = (-yCoords[prevPrevOnCurveIndex]
										+ (4.0 * (yCoords[prevOnCurveIndex + 1])))
										/ 3.0;
								double controlX2 = ((4.0 * (xCoords[prevOnCurveIndex + 2])) - xCoords[nextOnCurveIndex])
										/ 3.0;
								double controlY2 = ((4.0 * (yCoords[prevOnCurveIndex + 2])) - yCoords[nextOnCurveIndex])
										/ 3.0;
								segmentPath.getSegments()
										.add(new CurveTo((controlX1), (controlY1), (controlX2),
												(controlY2), (xCoords[nextOnCurveIndex]), (yCoords[nextOnCurveIndex])));

								continue contourLoop;

							}
							// Three controls: implied on-curve points at the midpoints of Q1-Q2
							// and Q2-Q3 split the run into three quadratics, and each becomes a
							// cubic. An inner control (5Q + Q')/6 lies two thirds of the way from
							// a midpoint toward its Q.
							case 3: {
								int midIdx = (prevOnCurveIndex + 1);
								int botIdx = (prevOnCurveIndex + 2);
								int hiIdx = (prevOnCurveIndex + 3);
								double calcCtrlPt1X = (xCoords[prevPrevOnCurveIndex]
										+ (2.0 * xCoords[midIdx])) / 3.0;
								double calcCtrlPt1Y = (yCoords[prevPrevOnCurveIndex]
										+ (2.0 * yCoords[midIdx])) / 3.0;
								double calcCtrlPt2X = ((5.0 * xCoords[midIdx]) + xCoords[botIdx]) / 6.0;
								double calcCtrlPt2Y = ((5.0 * yCoords[midIdx]) + yCoords[botIdx]) / 6.0;
								// Implied on-curve point: Q1 (2,0) and Q2 (4,2) give (3,1).
								double calcOnCurveX = (xCoords[midIdx] + xCoords[botIdx]) / 2.0;
								double calcOnCurveY = (yCoords[midIdx] + yCoords[botIdx]) / 2.0;
								segmentPath.getSegments()
										.add(new CurveTo((calcCtrlPt1X), (calcCtrlPt1Y), (calcCtrlPt2X),
												(calcCtrlPt2Y), (calcOnCurveX), (calcOnCurveY)));

								// move along one by packaging the other control
								// point...
								calcCtrlPt1X = (xCoords[midIdx] + (5.0 * xCoords[botIdx])) / 6.0;
								calcCtrlPt1Y = (yCoords[midIdx] + (5.0 * yCoords[botIdx])) / 6.0;
								calcCtrlPt2X = ((5.0 * xCoords[botIdx]) + (xCoords[hiIdx])) / 6.0;
								calcCtrlPt2Y = ((5.0 * yCoords[botIdx]) + (yCoords[hiIdx])) / 6.0;
								calcOnCurveX = (xCoords[hiIdx] + xCoords[botIdx]) / 2.0;
								calcOnCurveY = (yCoords[hiIdx] + yCoords[botIdx]) / 2.0;
								segmentPath.getSegments()
										.add(new CurveTo((calcCtrlPt1X), (calcCtrlPt1Y), (calcCtrlPt2X),
												(calcCtrlPt2Y), (calcOnCurveX), (calcOnCurveY)));

								calcCtrlPt1X = (xCoords[botIdx] + (5.0 * xCoords[hiIdx])) / 6.0;
								calcCtrlPt1Y = (yCoords[botIdx] + (5.0 * yCoords[hiIdx])) / 6.0;
								calcCtrlPt2X = ((2.0 * xCoords[hiIdx]) + (xCoords[nextOnCurveIndex])) / 3.0;
								calcCtrlPt2Y = ((2.0 * yCoords[hiIdx]) + (yCoords[nextOnCurveIndex])) / 3.0;
								currentOnCurveX = xCoords[nextOnCurveIndex];
								currentOnCurveY = yCoords[nextOnCurveIndex];
								segmentPath.getSegments()
										.add(new CurveTo((calcCtrlPt1X), (calcCtrlPt1Y), (calcCtrlPt2X),
												(calcCtrlPt2Y), (currentOnCurveX), (currentOnCurveY)));

								continue contourLoop;

							}
							// Four or more controls use the same split: a first curve from the
							// previous on-curve point, one middle curve for each k from
							// prevOnCurveIndex + 2 to offCurveIdxHi - 1, and a last curve to the
							// next on-curve point. Five controls give 1 + 3 + 1 = 5 curves.
							default: {
								// more off-curve points; make implied on-curve points
								// between them and chain the Beziers...
								int offCurveIdxHi = prevOnCurveIndex + offCurveCount;

								// do 1st
								double calcCtrlPt1X = (xCoords[prevPrevOnCurveIndex]
										+ (2.0 * xCoords[prevOnCurveIndex + 1])) / 3.0;
								double calcCtrlPt1Y = (yCoords[prevPrevOnCurveIndex]
										+ (2.0 * yCoords[prevOnCurveIndex + 1])) / 3.0;
								double calcCtrlPt2X = ((5.0 * xCoords[prevOnCurveIndex + 1])
										+ xCoords[prevOnCurveIndex + 2]) / 6.0;
								double calcCtrlPt2Y = ((5.0 * yCoords[prevOnCurveIndex + 1])
										+ yCoords[prevOnCurveIndex + 2]) / 6.0;
								double calcOnCurveX = (xCoords[prevOnCurveIndex + 1]
										+ xCoords[prevOnCurveIndex + 2]) / 2.0;
								double calcOnCurveY = (yCoords[prevOnCurveIndex + 1]
										+ yCoords[prevOnCurveIndex + 2]) / 2.0;
								segmentPath.getSegments()
										.add(new CurveTo((calcCtrlPt1X), (calcCtrlPt1Y), (calcCtrlPt2X),
												(calcCtrlPt2Y), (calcOnCurveX), (calcOnCurveY)));

								// do n...
								for (int k = prevOnCurveIndex + 2; k <= (offCurveIdxHi) - 1; k++) {
									calcCtrlPt1X = (xCoords[(k) - 1] + (5.0 * xCoords[k])) / 6.0;
									calcCtrlPt1Y = (yCoords[(k) - 1] + (5.0 * yCoords[k])) / 6.0;
									calcCtrlPt2X = ((5.0 * xCoords[k]) + xCoords[(k) + 1]) / 6.0;
									calcCtrlPt2Y = ((5.0 * yCoords[k]) + yCoords[(k) + 1]) / 6.0;
									calcOnCurveX = (xCoords[k] + xCoords[(k) + 1]) / 2.0;
									calcOnCurveY = (yCoords[k] + yCoords[(k) + 1]) / 2.0;
									segmentPath.getSegments()
											.add(new CurveTo((calcCtrlPt1X), (calcCtrlPt1Y),
													(calcCtrlPt2X), (calcCtrlPt2Y), (calcOnCurveX),
													(calcOnCurveY)));

								}

								// do last...
								calcCtrlPt1X = (xCoords[(offCurveIdxHi) - 1] + (5.0 * xCoords[offCurveIdxHi]))
										/ 6.0;
								calcCtrlPt1Y = (yCoords[(offCurveIdxHi) - 1] + (5.0 * yCoords[offCurveIdxHi]))
										/ 6.0;
								calcCtrlPt2X = ((2.0 * xCoords[offCurveIdxHi]) + (xCoords[nextOnCurveIndex])) / 3.0;
								calcCtrlPt2Y = ((2.0 * yCoords[offCurveIdxHi]) + (yCoords[nextOnCurveIndex])) / 3.0;
								currentOnCurveX = xCoords[nextOnCurveIndex];
								currentOnCurveY = yCoords[nextOnCurveIndex];
								segmentPath.getSegments().add(new CurveTo((calcCtrlPt1X),
										(calcCtrlPt1Y), (calcCtrlPt2X), (calcCtrlPt2Y),
										(currentOnCurveX), (currentOnCurveY)));

								continue contourLoop;

							}
							}
						}
					}
					// An on-curve point reached outside a run is joined by a straight line.
					currentOnCurveX = xCoords[j];
					currentOnCurveY = yCoords[j];
					segmentPath.getSegments()
							.add(new LineTo((currentOnCurveX), (currentOnCurveY)));
				}

			}

			startCurveIndex = contourEnds[i] & 0xffff;
			// Closes back to the contour's MoveTo point, which is its last point when the contour
			// began off-curve.
			segmentPath.getSegments()
					.add(new ClosePath(((double) startCurrentX), ((double) startCurrentY)));
		}

		return segmentPath;
	}

	/**
	 * A contour of off-curve points only has no point for the path to start on. TrueType implies an
	 * on-curve point midway between two off-curve neighbours, so this returns a copy with the
	 * midpoint of such a contour's last and first points put in front of it, or this glyph when no
	 * contour needs one.
	 */
	private SimpleGlyph withImpliedStartPoints() {
		// The first pass marks each contour whose points are all off-curve; an empty contour,
		// whose end is below its start, is not marked. added counts the marked contours, which is
		// also the number of extra points.
		boolean[] allOff = new boolean[contourEnds.length];
		int added = 0;
		int first = 0;
		for (int i = 0; i < contourEnds.length; i++) {
			int last = contourEnds[i] & 0xffff;
			allOff[i] = last >= first;
			for (int k = first; k <= last && allOff[i]; k++)
				allOff[i] = (flags[k] & 1) == 0;
			added += allOff[i] ? 1 : 0;
			first = last + 1;
		}
		if (added == 0)
			return this;
		SimpleGlyph copy = new SimpleGlyph();
		copy.xCoords = new double[flags.length + added];
		copy.yCoords = new double[flags.length + added];
		copy.flags = new byte[flags.length + added];
		copy.contourEnds = new int[contourEnds.length];
		int to = 0;
		first = 0;
		for (int i = 0; i < contourEnds.length; i++) {
			int last = contourEnds[i] & 0xffff;
			if (allOff[i]) {
				// The implied start is the midpoint of the contour's last and first points: (10,0)
				// and (0,10) give (5,5), flagged on-curve.
				copy.xCoords[to] = (xCoords[last] + xCoords[first]) / 2.0;
				copy.yCoords[to] = (yCoords[last] + yCoords[first]) / 2.0;
				copy.flags[to++] = 1;
			}
			for (int k = first; k <= last; k++) {
				copy.xCoords[to] = xCoords[k];
				copy.yCoords[to] = yCoords[k];
				copy.flags[to++] = flags[k];
			}
			// Ends shift by the points added so far: if contours 0..2 and 3..5 are both all
			// off-curve, they end at 3 and 7.
			copy.contourEnds[i] = to - 1;
			first = last + 1;
		}
		// Only the coordinates, flags and ends are rebuilt; the short-coordinate arrays and
		// instructions stay null in the copy.
		copy.contourCount = contourCount;
		copy.pointCount = to;
		return copy;
	}

	/**
	 * Every contour end must index into flags, xCoords and yCoords alike, so the shortest array
	 * bounds them: ends up to 4 need at least 5 entries in each.
	 */
	private void validateContourEnds() {
		int limit = Math.min(flags.length, Math.min(xCoords.length, yCoords.length));
		for (int i = 0; i < contourEnds.length; i++) {
			if ((contourEnds[i] & 0xffff) >= limit) {
				throw new FontStructureException("Contour end point index exceeds point count");
			}
		}
	}

}
