/*
 * Copies a list of ElementList items into a new CloneableList; the new list holds the same element
 * objects, not copies of them.
 */
package com.aspose.font;

import java.util.Iterator;

import com.aspose.font.internal.collections.GenericList;
import com.aspose.font.internal.system.Copyable;

class CloneableList extends GenericList<ElementList> implements Copyable
{
	@Override
	public Object copy()
	{
		CloneableList list = new CloneableList();
		Iterator iterator = getIterator();
		while (iterator.hasNext())
		{
			list.add((ElementList) iterator.next());
		}
		return list;
	}
}
