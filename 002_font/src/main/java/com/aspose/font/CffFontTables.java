package com.aspose.font;

class CffFontTables
{
	private CffIndex charStrings;
	private CffIndex globalSubrs;
	private CffIndex localSubrs;
	private CffIndex charsetIndex;
	private TopDict topDict;
	private CffFont font;

	/**
	 * All four indexes share the given font. The getters return these same instances, so changes
	 * made through them land here.
	 */
	public CffFontTables(CffFont font)
	{
		topDict = new TopDict();
		charStrings = new CffIndex(font);
		globalSubrs = new CffIndex(font);
		localSubrs = new CffIndex(font);
		charsetIndex = new CffIndex(font);
		this.font = font;
	}

	public TopDict getTopDict()
	{
		return this.topDict;
	}

	public CffIndex getCharStrings()
	{
		return charStrings;
	}

	public CffIndex getGlobalSubrs()
	{
		return globalSubrs;
	}

	public CffIndex getLocalSubrs()
	{
		return localSubrs;
	}

	public CffIndex getCharset()
	{
		return charsetIndex;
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
