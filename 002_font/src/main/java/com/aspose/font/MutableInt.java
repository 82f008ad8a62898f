/*
 * Holds one int, starting at 0, that every holder of the same instance reads and changes in place.
 */
package com.aspose.font;

class MutableInt
{
	private int value;

	public int getValue()
	{
		return value;
	}

	public void setValue(int value)
	{
		this.value = value;
	}

}
