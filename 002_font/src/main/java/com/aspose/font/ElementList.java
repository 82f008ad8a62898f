/*
 * Checks whether any element's runtime class equals the given class exactly; instances of
 * subclasses do not match.
 */
package com.aspose.font;

import java.util.Iterator;

import com.aspose.font.internal.collections.GenericList;

class ElementList extends GenericList<Drawable>
{
	public boolean containsType(Class type)
	{
		Iterator iterator = getIterator();
		while (iterator.hasNext())
		{
			if (((Drawable) iterator.next()).getClass().equals(type))
			{
				return true;
			}
		}
		return false;
	}
}
