/*
 * Uses a dictionary that maps each string to itself as a set of strings, with a separate flag that
 * only package code can set or clear.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.Dictionary;

class FlaggedStringSet extends Dictionary<String, String>
{
	private boolean flagged;

	public FlaggedStringSet()
	{
	}

	public void add(String string)
	{
		super.set(string, string);
	}

	public boolean contains(String string)
	{
		return super.hasKey(string);
	}

	public int entryCount()
	{
		return (super.getKeys()).size();
	}

	public boolean isFlagged()
	{
		return this.flagged;
	}

	void clearFlag()
	{
		this.flagged = false;
	}

	void setFlag()
	{
		this.flagged = true;
	}
}
