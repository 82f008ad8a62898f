/*
 * Turns two sets of flat number rows into lists of ranges. For a given value, it answers whether
 * any range holds it and what that range clamps it to. Primary rows become BoundedRange items and
 * secondary rows become MappedInterval items. Lookups check the primary lists first and then the
 * secondary ones, in row and pair order, and stop at the first range whose isInRange is true.
 */
package com.aspose.font;

import com.aspose.font.internal.system.ArrayHelper;

class RangeMap implements ValueRange
{
	private ElementList[] primaryRanges;
	private ElementList[] secondaryRanges;
	
	public RangeMap(double[][] primaryRangesValues, double[][] secondaryRangesValues)
	{
		this.primaryRanges = new ElementList[ArrayHelper.wrap(primaryRangesValues, 1, true).getLength()];
		this.secondaryRanges = new ElementList[ArrayHelper.wrap(secondaryRangesValues, 1, true).getLength()];

		for(int i = 0; i < ArrayHelper.wrap(primaryRangesValues, 1, true).getLength(); i++)
		{
			this.primaryRanges[i] = new ElementList();
			for(int j = 0; j < ArrayHelper.wrap(primaryRangesValues[i]).getLength(); j++)
			{
				// The inner ++j consumes the second value, so j advances by two per pass: the row
				// {0, 10, 20, 30} yields the pairs (0, 10) and (20, 30). A row of odd length
				// throws ArrayIndexOutOfBoundsException on its last value.
				this.primaryRanges[i].add(new BoundedRange(primaryRangesValues[i][j], primaryRangesValues[i][++j]));
			}
		}
		
		for(int i = 0; i < ArrayHelper.wrap(secondaryRangesValues, 1, true).getLength(); i++)
		{
			this.secondaryRanges[i] = new ElementList();
			for(int j = 0; j < ArrayHelper.wrap(secondaryRangesValues[i]).getLength(); j++)
			{
				this.secondaryRanges[i].add(new MappedInterval(secondaryRangesValues[i][j], secondaryRangesValues[i][++j]));
			}
		}
	}
	
	public ElementList[] getPrimaryRanges()
	{
		return this.primaryRanges;
	}
	
	public ElementList[] getSecondaryRanges()
	{
		return this.secondaryRanges;
	}

	@Override
	public boolean isInRange(double value)
	{
		for(ElementList elementList : primaryRanges)
		{
			for(Drawable drawable : elementList)
			{
				if (((BoundedRange)drawable).isInRange(value))
				{
					return true;
				}
			}
		}
		
		for(ElementList elementList : secondaryRanges)
		{
			for(Drawable drawable : elementList)
			{
				if (((BoundedRange)drawable).isInRange(value))
				{
					return true;
				}
			}
		}
		
		return false;
	}

	@Override
	public double clampValue(double value)
	{
		for(ElementList elementList : primaryRanges)
		{
			for(Drawable drawable : elementList)
			{
				if (((BoundedRange)drawable).isInRange(value))
				{
					return ((BoundedRange)drawable).clampValue(value);
				}
			}
		}
		
		for(ElementList elementList : secondaryRanges)
		{
			for(Drawable drawable : elementList)
			{
				if (((BoundedRange)drawable).isInRange(value))
				{
					return ((BoundedRange)drawable).clampValue(value);
				}
			}
		}
		
		// Reached only when no range holds the value, which is then returned unchanged; a value
		// already inside a range gets that range's clampValue result instead.
		return value;
	}
}
