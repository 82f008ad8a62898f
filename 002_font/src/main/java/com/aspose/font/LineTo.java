/*
 * Straight-line path segment ending at (x, y) that can be shifted, transformed and copied.
 * getPath, getStems, setPath, setContour and setElements all share one ElementList field.
 */
package com.aspose.font;

public class LineTo implements IPathSegment
{
	private double x;
	private double y;
	private ElementList path;

	LineTo(double x, double y)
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

	ElementList getPath()
	{
		return path;
	}

	void setPath(ElementList value)
	{
		path = value;
	}

	/**
	 * The hint list (stem ranges) that was current when this segment was added; null if none.
	 */
	ElementList getStems()
	{
		return path;
	}

	void setContour(ElementList value)
	{
		path = value;
	}

	void setElements(ElementList value)
	{
		path = value;
	}

	@Override
	public IPathSegment copy()
	{
		// The copy and clone keep only the coordinates; the ElementList reference is not carried
		// over.
		return new LineTo(x, y);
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
		double[] xx = new double[] { x };
		double[] yy = new double[] { y };
		// The new coordinates are read from element 0 of each array after the call.
		matrix.transform(x, y, xx, yy);
		x = xx[0];
		y = yy[0];
	}

	@Override
	public Object clone()
	{
		return new LineTo(x, y);
	}
}
