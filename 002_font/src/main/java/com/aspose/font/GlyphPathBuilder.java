/*
 * Builds a Glyph's outline. The start and end points set the side bearing and the width vector,
 * and later coordinates are offset by that side bearing, so setStartPoint should come first. Curve
 * segments and vertical and horizontal ranges collect in a current element list, which
 * startNewPath or endPath moves into the glyph's cache. Path segments are rebuilt from their
 * coordinates, linked to the current element list and appended to the glyph's path.
 */
package com.aspose.font;

import com.aspose.font.internal.system.ArrayHelper;

import java.util.Iterator;

class GlyphPathBuilder
{
	private ElementList currentPath = new ElementList();
	private EmptyHolder outlinePaths = new EmptyHolder();

	private Glyph glyph;
		
	public GlyphPathBuilder(Glyph glyph)
	{
		this.glyph = glyph;
		// Marks the glyph's source resolution as 1000 units.
		glyph.setSourceResolution(1000);
	}

	public Glyph getGlyph()
	{
		return this.glyph;
	}
	
	public void setStartPoint(double x, double y)
	{
		getGlyph().setLeftSidebearingX(x);
		getGlyph().setLeftSidebearingY(y);
	}
	
	public void setEndPoint(double x, double y)
	{
		getGlyph().setWidthVectorX(x);
		getGlyph().setWidthVectorY(y);
	}
	
	/**
	 * After this call currentPath is null, so any add call that uses it needs startNewPath first.
	 */
	public void endPath()
	{
		if (currentPath != null)
			getGlyph().getCache().add(currentPath);
		currentPath = null;
	}
		
	/**
	 * The caller's arrays are changed in place; for example, with a side bearing x of 5, a row
	 * {10, 20, 30} becomes {15, 20, 35} and the odd-indexed 20 stays as it is.
	 */
	public void addCurveSegment(double xCoords[][], double yCoords[][])
	{
		// Only the even-indexed entries of each row are shifted by the side bearing
		for (int i = 0; i < ArrayHelper.wrap(xCoords, 1, true).getLength(); i++)
		{
			for (int j = 0; j < ArrayHelper.wrap(xCoords[i]).getLength(); j++)
			{
				if (j % 2 == 0)
					xCoords[i][j] += getGlyph().getLeftSidebearingX();
			}
		}

		for (int i = 0; i < ArrayHelper.wrap(yCoords, 1, true).getLength(); i++)
		{
			for (int j = 0; j < ArrayHelper.wrap(yCoords[i]).getLength(); j++)
			{
				if (j % 2 == 0)
					yCoords[i][j] += getGlyph().getLeftSidebearingY();
			}
		}
		RangeMap interval = new RangeMap(xCoords, yCoords);
		currentPath.add(interval); 		
	}
	
	public void addVerticalPoint(double yStart, double yEnd)
	{
		// Only the start is offset by the side bearing; the end is stored as given.
		currentPath.add(new BoundedRange(yStart + getGlyph().getLeftSidebearingY(), yEnd));
	}

	public void addHorizontalPoint(double xStart, double xEnd)
	{
		currentPath.add(new MappedInterval(xStart + getGlyph().getLeftSidebearingX(), xEnd));
	}
			
	/**
	 * Saves the current list into the cache, then starts an empty list for the elements that
	 * follow.
	 */
	public void startNewPath()
	{		
		getGlyph().getCache().add(currentPath);
		currentPath = new ElementList();
	}
		
	public void addLineToSegment(LineTo lineLocal)
	{
		// A new segment is built from the caller's coordinates and linked to this builder's
		// current element list, rather than linking the caller's segment.
		LineTo line = new LineTo(lineLocal.getX(), lineLocal.getY());
		line.setElements(currentPath);
		getGlyph().getPath().getSegments().add(line);		
	}
	
	public void addMoveToSegment(MoveTo moveLocal)
	{
		MoveTo move = new MoveTo (moveLocal.getX(), moveLocal.getY());
		move.setElements(currentPath);
		getGlyph().getPath().getSegments().add(move);		
	}
	
	public void addCurveToSegment(CurveTo curveLocal)
	{
		CurveTo curve = new CurveTo (curveLocal.getX1(), curveLocal.getY1(), curveLocal.getX2(), curveLocal.getY2(),
				curveLocal.getX3(), curveLocal.getY3());

		curve.setElements(currentPath);
		getGlyph().getPath().getSegments().add(curve);
	}
	
	public void addClosePathSegment(ClosePath closePathLocal)
	{
		ClosePath close = new ClosePath(closePathLocal.getX(), closePathLocal.getY());
		close.setElements(currentPath);
		getGlyph().getPath().getSegments().add(close);
	}

	void appendSegments(SegmentPath path)
	{
		Iterator<IPathSegment> it = path.getSegments().iterator();
		while (it.hasNext()) {
			IPathSegment segment = it.next();
			getGlyph().getPath().getSegments().add(segment);
		}
	}

	void appendShiftedSegments(SegmentPath path, double shiftX, double shiftY)
	{
		Iterator<IPathSegment> it = path.getSegments().iterator();
		while (it.hasNext()) {
			IPathSegment segment = it.next();
			// The copy is shifted, not the segment itself, so the source path keeps its
			// coordinates; appendSegments adds the same objects unshifted.
			IPathSegment copy = segment.copy();
			copy.shift(shiftX, shiftY);
			getGlyph().getPath().getSegments().add(copy);
		}
	}
}
