/*
 * Groups the CFF structures of one font: a top dict plus the name, global subroutine, string and
 * top-dict indexes. Each index is created for the same CffFont that getFont returns. The getters
 * return the instances made in the constructor, because no member here replaces them.
 */
package com.aspose.font;

class CffFontTables
{
	private CffIndex nameIndex;
	private CffIndex globalSubrs;
	private CffIndex stringIndex;
	private CffIndex topDictIndex;
	private TopDict topDict;
	private CffFont font;

	public CffFontTables(CffFont font)
	{
		topDict = new TopDict();
		nameIndex = new CffIndex(font);
		globalSubrs = new CffIndex(font);
		stringIndex = new CffIndex(font);
		topDictIndex = new CffIndex(font);
		this.font = font;
	}

	public TopDict getTopDict()
	{
		return this.topDict;
	}

	public CffIndex getNameIndex()
	{
		return nameIndex;
	}

	public CffIndex getGlobalSubrs()
	{
		return globalSubrs;
	}

	public CffIndex getStringIndex()
	{
		return stringIndex;
	}

	public CffIndex getTopDictIndex()
	{
		return topDictIndex;
	}

	public CffFont getFont()
	{
		return font;
	}

	/**
	 * The CharStrings INDEX of the font, which holds the charstring of each glyph.
	 */
	CffIndex getCharStringsIndex()
	{
		return font.getTopDict().getNameIndex();
	}

}
