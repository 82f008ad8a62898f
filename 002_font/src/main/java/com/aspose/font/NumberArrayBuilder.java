/*
 * Fills two jagged arrays of doubles from a run of addValue calls. The first value is a row count.
 * That many rows follow, each ending with a negative value. The same sequence then fills the
 * secondary rows. finish discards both arrays.
 */
package com.aspose.font;

import com.aspose.font.internal.system.ArrayHelper;
import com.aspose.font.internal.system.MathHelper;

import java.util.Arrays;

class NumberArrayBuilder
{
	private boolean finished = false;

	private double[][] primaryRows;

	private double[][] secondaryRows;

	private int primaryCount;

	private int secondaryCount;

	/**
	 * Column within the row being filled; both phases share it, and it resets to 0 whenever a row
	 * closes.
	 */
	private int currentIndex;

	public boolean isFinished()
	{
		return finished;
	}

	public double[][] getSecondaryRows()
	{
		return secondaryRows;
	}
	public double[][] getPrimaryRows()
	{
		return primaryRows;
	}

	public void finish()
	{
		finished = true;

		// With both arrays null, the next addValue is read as a new primary row count.
		primaryRows = null;
		secondaryRows = null;
	}

	public void reopen()
	{
		finished = false;
	}

	private static double[] growRow(double[] row, int size)
	{
		if (row == null)
			return new double[size];
		return row.length >= size ? row : Arrays.copyOf(row, size);
	}

	public void addValue(double value)
	{
		double current = value;

    	if (primaryRows == null)
    	{
    		// The cast truncates a fractional count. A count of 0 makes the next value the
    		// secondary row count, and a negative count throws NegativeArraySizeException.
    		primaryCount = (int) current;
    		primaryRows = new double[primaryCount][];
    	}
    	else if (primaryCount > 0)
    	{
    		// Rows fill in order. With 2 rows the index is 2-2=0 until the first row closes, then
    		// 2-1=1, so the input 2, 1, -3, 4, -5 gives rows [1, -3] and [4, -5], each value
    		// passed through MathHelper.normalize. The negative test uses the raw value.
    		int row = ArrayHelper.wrap(primaryRows, 1, true).getLength() - primaryCount;
    		primaryRows[row] = growRow(primaryRows[row], currentIndex + 1);
    		primaryRows[row][currentIndex++] = MathHelper.normalize(current);

    		// a negative value closes the current row
    		if (current < 0)
    		{
    			primaryCount--;
    			currentIndex = 0;
    		}
    	}
    	else if (secondaryRows == null)
    	{
    		secondaryCount = (int) current;
    		secondaryRows = new double[secondaryCount][];
    	}
    	else if (secondaryCount > 0)
    	{
    		// Once both counts reach 0, no branch matches and later values are ignored.
    		int row = ArrayHelper.wrap(secondaryRows, 1, true).getLength() - secondaryCount;
    		secondaryRows[row] = growRow(secondaryRows[row], currentIndex + 1);
    		secondaryRows[row][currentIndex++] = MathHelper.normalize(current);

    		if (current < 0)
    		{
    			secondaryCount--;
    			currentIndex = 0;
    		}
    	}
	}
}
