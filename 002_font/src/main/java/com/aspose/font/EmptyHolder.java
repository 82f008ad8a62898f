/*
 * Declares a class with no state and only an empty public constructor.
 */
package com.aspose.font;

class EmptyHolder
{
	public EmptyHolder()
	{
	}
}
