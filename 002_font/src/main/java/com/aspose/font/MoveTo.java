/*
 * Starts a contour at a point that can be shifted, transformed or copied like the other path
 * segments. It also carries the hint element list that was attached when the glyph was built.
 */
package com.aspose.font;

/**
 * A path segment that starts a new contour at the given point.
 */
public class MoveTo implements IPathSegment
{
	private double x;
	private double y;
	/**
	 * The hint elements (stems) that were current when the segment was added to a glyph. Not
	 * carried over by copy.
	 */
	private ElementList elements;

	MoveTo(double x, double y)
	{
		this.x = x;
		this.y = y;
	}

	public double getX()
	{
		return x;
	}

	void setX(double value)
	{
		x = value;
	}

	public double getY()
	{
		return y;
	}

	void setY(double value)
	{
		y = value;
	}

	/**
	 * The hint elements that apply to this segment, or null.
	 */
	ElementList getStems()
	{
		return elements;
	}

	void setElements(ElementList value)
	{
		elements = value;
	}

	/**
	 * Same as setElements: the element list of the contour being built.
	 */
	void setContour(ElementList value)
	{
		// setContour and setElements write the same field, so whichever runs last wins.
		elements = value;
	}

	@Override
	public IPathSegment copy()
	{
		// The copy has no hint elements; they must be set again if the copy is to be hinted.
		return new MoveTo(x, y);
	}

	@Override
	public void shift(double dx, double dy)
	{
		x += dx;
		y += dy;
	}

	@Override
	public void transform(TransformationMatrix matrix)
	{
		// matrix.transform writes its results into one-element arrays, which are then copied back
		// into x and y.
		double[] xx = new double[] { x };
		double[] yy = new double[] { y };
		matrix.transform(x, y, xx, yy);
		x = xx[0];
		y = yy[0];
	}
}
