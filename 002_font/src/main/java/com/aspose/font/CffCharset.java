/*
 * Holds the per-font CFF data that a charset needs: the name and string indexes, the SID and
 * encoding tables, the private dictionary and any sub-fonts, plus a dirty flag for change
 * tracking. Glyph names are converted in both directions through the owning font's CffEncoding.
 * resolveGlyphName turns the string id in fieldFlags into a name and an encoding index.
 * setGlyphName and setSidFromName turn a name into an id, and unknown names are appended to the
 * font's string index.
 */
package com.aspose.font;

class CffCharset extends CffFontData
{
	private CffIndex nameIndex;
	private GrowableIntArray sidTable;
	private StandardEncodingTable encodingTable;
	private CffIndex stringIndex;
	private PrivateDictionary privateDict;
	private CffFontData[] subFonts;
	private CffFont font;
	private int fontIndex;
	private String glyphName;
	/**
	 * Stays 0 until resolveGlyphName fills it from the resolved name.
	 */
	private int encodingIndex;
	private boolean dirty;
	private String defaultName;

	CffCharset(CffFont font, boolean isStringIdFont)
	{
		this.font = font;
		nameIndex = new CffIndex(this);
		sidTable = new GrowableIntArray();
		encodingTable = new StandardEncodingTable();
		stringIndex = new CffIndex(this);
		privateDict = new PrivateDictionary(this);
		encodingIndex = 0;
		owner = this;
		attach(this);
	}

	public CffIndex getNameIndex()
	{
		return nameIndex;
	}

	void setNameIndex(CffIndex nameIndex)
	{
		this.nameIndex = nameIndex;
	}

	void setStringIndex(CffIndex stringIndex)
	{
		this.stringIndex = stringIndex;
	}

	void setPrivateDict(PrivateDictionary privateDict)
	{
		this.privateDict = privateDict;
	}

	public GrowableIntArray getSidTable()
	{
		return sidTable;
	}

	public StandardEncodingTable getEncodingTable()
	{
		return encodingTable;
	}

	public CffIndex getStringIndex()
	{
		return stringIndex;
	}

	public PrivateDictionary getPrivateDict()
	{
		return privateDict;
	}

	String getDefaultName()
	{
		return defaultName;
	}

	void setDefaultName(String name)
	{
		defaultName = name;
	}

	public int getEncodingIndex()
	{
		return encodingIndex;
	}

	public int getFontIndex()
	{
		return fontIndex;
	}

	public void setFontIndex(int value)
	{
		fontIndex = value;
	}

	public String getGlyphName()
	{
		return glyphName;
	}

	public void setGlyphName(String value)
	{
		assignGlyphName(value);
	}

	/**
	 * Resolves the name of the string id through the font's encoding.
	 */
	void resolveGlyphName()
	{
		// If there is no SID, no name is available.
		if (fieldFlags.getStringId() != -1)
		{
			// A null encoding passes this cast and leaves glyphName and encodingIndex unchanged; a
			// non-null encoding of another type throws ClassCastException.
			CffEncoding encoding = (CffEncoding) font.getEncoding();
			if (encoding != null)
			{
				glyphName = encoding.getSidName(getFieldFlags().getStringId());
				// The index is looked up from the name just resolved, so it follows whatever
				// getSidName returned.
				encodingIndex = CffFont.getSidByName(glyphName);
			}
		}
	}

	private void assignGlyphName(String value)
	{
		NameToCodeMap nameMap = ((CffEncoding) this.font.getEncoding()).getNameToSidIndex();
		// Both branches set the Weight SID: the style that resolveGlyphName reads.
		if (nameMap.containsKey(value))
		{
			fieldFlags.setStringId((nameMap.get(value)));
		}
		else
		{
			// Unknown names are appended as custom strings after the standard ones.
			CffIndex indexer = this.font.getIndexesInternal().getStringIndex();
			// The name is stored as bytes in the platform's default text encoding.
			indexer.add(com.aspose.font.internal.text.Encoding.getDefault().getBytes(value));
			// SIDs 0 to 390 are the CFF standard strings, so string index entry n gets SID 391 +
			// n. For example, with four custom strings already stored, the new one is entry 4 and
			// gets SID 395.
			int index = indexer.getCount() - 1;
			fieldFlags.setStringId(390 + index + 1);

			glyphName = value;
		}
	}

	public String getEncodedName()
	{
		// Returns null when no SID is set (-1), without consulting the encoding.
		if (fieldFlags.getSid() != -1)
		{
			return ((CffEncoding) this.font.getEncoding()).getSidName(fieldFlags.getSid());
		}
		return null;
	}

	public void setSidFromName(String value)
	{
		// The family is the FamilyName SID, which getEncodedName reads.
		fieldFlags.setSid(CffFontUtils.getStringIdOrAdd(font, value));
	}

	CffFontData[] getSubFonts()
	{
		return subFonts;
	}

	void setSubFonts(CffFontData[] subFonts)
	{
		this.subFonts = subFonts;
	}

	CffFont getFont()
	{
		return font;
	}

	@Override
	void markDirty()
	{
		this.dirty = true;
	}

	@Override
	void clearDirty()
	{
		this.dirty = false;
	}

	@Override
	boolean isDirty()
	{
		return dirty;
	}

}
