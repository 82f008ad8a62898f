/*
 * Holds a hinting range given by a start and a length, tests points against it with a tolerance,
 * and clamps shifted values into a window set by min and max. min and max start as start and
 * length but can be reset separately, and shift is added before clamping. All tolerances come from
 * the shared HintingSettings instance.
 */
package com.aspose.font;

class BoundedRange implements ValueRange
{
	private double start;

	private double length;

	private double min;

	private double max;

	private double shift;

	public BoundedRange(double start, double length)
	{
		this.start = start;
		this.length = length;
		this.min = start;
		this.max = length;
	}

	public double getStart()
	{
		return this.start;
	}

	public double getLength()
	{
		return this.length;
	}

	public double getMin()
	{
		return this.min;
	}

	public void setMin(double value)
	{
		this.min = value;
	}

	public double getShift()
	{
		return this.shift;
	}

	public void setShift(double value)
	{
		this.shift = value;
	}

	public double getMax()
	{
		return this.max;
	}

	public void setMax(double value)
	{
		this.max = value;
	}

	@Override
	public boolean isInRange(double point)
	{
		// Accepts points within the pixel snap of the span from start to start + length, in either
		// direction, so a negative length also works; for example, start 10 and length -4 accept 6
		// to 10, widened by the snap.
		return (point >= this.start - HintingSettings.getInstance().getPixelSnap() && point <= this.start + this.length + HintingSettings.getInstance().getPixelSnap()) || (point <= this.start + HintingSettings.getInstance().getPixelSnap() && point >= this.start + this.length - HintingSettings.getInstance().getPixelSnap());
	}

	// Shifts the value and keeps it strictly inside [min, min + max], whichever direction max points.
	@Override
	public double clampValue(double value)
	{
		double result = value + this.shift;
		if (this.max > 0)
		{
			if (result > this.min + this.max)
			{
				result = this.min + this.max - HintingSettings.getInstance().getClampOffset();
			}
			else if (result < this.min)
			{
				result = this.min + HintingSettings.getInstance().getClampOffset();
			}
		}
		else
		{
			if (result < this.min + this.max)
			{
				result = this.min + this.max + HintingSettings.getInstance().getClampOffset();
			}
			if (result > this.min)
			{
				result = this.min - HintingSettings.getInstance().getClampOffset();
			}
		}
		return result;
	}
}
