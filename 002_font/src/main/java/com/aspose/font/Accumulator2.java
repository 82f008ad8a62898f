/*
 * Replaces rather than combines values, and adds a delta to one glyph y-coordinate, marking it
 * short.
 */
package com.aspose.font;

class Accumulator2 extends Accumulator
{
	@Override
	public double combine(double current, double value)
	{
		return value;
	}

	@Override
	public void accumulate(SimpleGlyph glyph, int index, double delta)
	{
		glyph.yCoords[index] += delta;
		glyph.yIsShort[index] = true;
	}
}
