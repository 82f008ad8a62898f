/*
 * Represents a CFF font whose data lives in a table set (indexes), a top dict and an encoding, all
 * created by initialize before anything else runs. Names, style and glyph counts are read from and
 * written to the top dict. setFontName also rewrites the name index, and a listener on that index
 * keeps the top dict's default name in step with later edits. A glyph is produced by running its
 * charstring, taken from the top dict or from a sub font, through a CharStringInterpreter. A new
 * font gets its header, index offset sizes and an empty top dict in that order.
 */
package com.aspose.font;

import com.aspose.font.internal.io.ByteSource;

/**
 * The cff font.
 * 
 * @see Font
 *
 */
public class CffFont extends Font
{

    private CffCharset topDict;
    private CffFontMetrics metrics;
    private CffFontTables indexes;
    private CffEncoding encoding;
    private FontDefinition fontDefinition;
    private MultiLanguageString fontNames;
    private MultiLanguageString postscriptNames;
	private com.aspose.font.internal.collections.IntCache<Integer> glyphIdMap;

	private CffFontsSettings commonFontsSettings;


    @Override
    public FontType getFontType()
    {
        return FontType.CFF;
    }


    private TopDictDataProvider topDictProvider = null;

    @Override
    public String getFontFamily()
    {
        // The family is read from the top dict's encoded name, and setFontFamily stores it back
        // through the top dict, so reads and writes both pass through it.
        return getTopDict().getEncodedName();
    }

    @Override
    public void setFontFamily(String value)
    {
        getTopDict().setSidFromName(value);
    }

    @Override
    public String getFontName()
    {
        return getTopDict().getDefaultName();
    }

    @Override
    public void setFontName(String value)
    {
        CffIndex index = indexes.getNameIndex();
        // Returns without change when the top dict's font index is at or past the end of the name
        // index. A font index of -1, meaning no entry yet, passes this check.
        if (index.getCount() <= getTopDict().getFontIndex())
        {
            return;
        }

        if (value == null)
        {
            value = "";
        }

        // With no entry yet, the encoded name is appended and its position becomes the font index.
        // For example, a name index of 3 entries grows to 4 and the font index is set to 3.
        // Otherwise the existing entry is replaced in place.
        if (getTopDict().getFontIndex() == -1 || getTopDict().getFontIndex() > index.getCount() - 1)
        {
            index.add(com.aspose.font.internal.text.Encoding.getInstance().encode(value));
            getTopDict().setDefaultName(value);
            getTopDict().setFontIndex(index.getCount() - 1);
        }
        else
        {
            index.replace(com.aspose.font.internal.text.Encoding.getInstance().encode(value), getTopDict().getFontIndex());
            getTopDict().setDefaultName(value);
        }
    }

    @Override
    public MultiLanguageString getFontNames()
    {
        // Built lazily once, with double-checked locking on its own lock object. When getFontName
        // is null, the MessageFormatter default name is used instead.
        if (fontNames == null)
        {
            synchronized (fontNameLock)
            {
                if (fontNames == null)
                {
                    fontNames = new MultiLanguageString(getFontName() != null ? getFontName() : com.aspose.font.internal.system.MessageFormatter.defaultName);
                }
            }
        }
        return fontNames;
    }

    @Override
    void setFontNames(MultiLanguageString value)
    {
        fontNames = value;
    }


    private Object fontNameLock = new Object();
    private Object postscriptLock = new Object();

    @Override
    public MultiLanguageString getPostscriptNames()
    {
        // Uses the same lazy pattern as getFontNames but under postscriptLock, so both lists start
        // from the same font name and each setter can replace one without touching the other.
        if (postscriptNames == null)
        {
            synchronized (postscriptLock)
            {
                if (postscriptNames == null)
                {
                    postscriptNames = new MultiLanguageString(getFontName() != null ? getFontName() : com.aspose.font.internal.system.MessageFormatter.defaultName);
                }
            }
        }
        return postscriptNames;
    }

    @Override
    void setPostscriptNames(MultiLanguageString value)
    {
        postscriptNames = value;
    }


    @Override
    public String getStyle()
    {
        return getTopDict().getGlyphName();
    }

    @Override
    public void setStyle(String value)
    {
        getTopDict().setGlyphName(value);
    }

    @Override
    public int getFontStyle()
    {
        return getTopDict().getEncodingIndex();
    }

    public boolean isCidKeyedFont()
    {
        return getTopDict().getDict().isCidKeyed();
    }

    @Override
    public int getNumGlyphs()
    {
        // The count is the number of entries in the top dict's name index, which is the same count
        // getAllGlyphIdsInternal walks.
        return getTopDict().getNameIndex().getCount();
    }

    @Override
    public IFontMetrics getMetrics()
    {
        return metrics;
    }

    @Override
    public IFontEncoding getEncoding()
    {
        return encoding;
    }

    @Override
    public GlyphIdType getGlyphIdType()
    {
        return GlyphIdType.Int32Index;
    }

    @Override
    public FontDefinition getFontDefinition()
    {
        return fontDefinition;
    }

	private CffGlyphCallbacks callbacks = null;
	private boolean updatesPaused;

	CffFontTables getIndexesInternal()
	{
		return indexes;
	}

	public CffFontsSettings getCommonFontsSettings()
	{
		return commonFontsSettings;
	}

	public void setCommonFontsSettings(CffFontsSettings value)
	{
		commonFontsSettings = value;
	}

    /**
     *  Constructor for a loaded font.
     * @param fontDefinition loaded font
     */
	CffFont(FontDefinition fontDefinition)
	{
		// initialize must run first, because it creates the metrics, indexes and encoding that
		// every other member uses. The definition is recorded only afterwards.
		initialize();
		this.fontDefinition = fontDefinition;
	}

	/**
     *  Constructor for a new font; writes the header, indexes and top dict.
     */
	CffFont()
	{
		initialize();

		// Order matters: the header's offSize, its fourth byte set to 2, must exist before
		// writeIndexes and writeTopDict copy it into each index's offset size.
		writeHeader(indexes.getTopDict().getHeader());
		writeIndexes(indexes.getTopDict().getHeader());
		writeTopDict(indexes.getTopDict().getHeader());
	}

	private void initialize()
	{
		metrics = new CffFontMetrics(this);
		indexes = new CffFontTables(this);
		encoding = new CffEncoding(this);
		glyphIdMap = new com.aspose.font.internal.collections.IntCache<Integer>();
		// Settings start from the environment default, and setCommonFontsSettings can replace them
		// for this font.
		commonFontsSettings = FontEnvironment.getCffCommonFontsSettings();
		// Edits to the name index reach onIndexChanged through this listener, which keeps the top
		// dict's default name in line with its name entry.
		indexes.getNameIndex().itemChanged.addListener(new com.aspose.font.internal.system.ItemChangeListener() {
			@Override
			public void onIndexChanged(Object o, com.aspose.font.internal.system.ChangeEventArgs i)
			{
				CffFont.this.onIndexChanged(o, i);
			}
		});
	}

	private void writeTopDict(CffHeader dataWriter)
	{
		// top dict should be created
		setTopDict(new CffCharset(this, true));
		// -1 marks that no name index entry belongs to this font yet, so the next setFontName call
		// appends one.
		getTopDict().setFontIndex(-1);
		getTopDict().setPrivateDict(new PrivateDictData());
		getTopDict().getSubrIndex().setOffSize(dataWriter.getFourth());
		getTopDict().getStringIndex().setOffSize(dataWriter.getFourth());
		getTopDict().getNameIndex().setOffSize(dataWriter.getFourth());
	}

	private void writeHeader(CffHeader dataWriter)
	{
		dataWriter.setFirst((byte)1); // major
		dataWriter.setSecond((byte)0); // minor
		dataWriter.setThird((byte)4); // header size
		dataWriter.setFourth((byte)2); // offSize
	}

	private void writeIndexes(CffHeader dataWriter)
	{
		indexes.getTopDictIndex().setOffSize(dataWriter.getFourth());
		indexes.getStringIndex().setOffSize(dataWriter.getFourth());
		indexes.getGlobalSubrs().setOffSize(dataWriter.getFourth());
		indexes.getNameIndex().setOffSize(dataWriter.getFourth());
	}

	CffFontTables getIndexes()
	{
		return indexes;
	}

	/**
	 * Writes the whole font, in CFF form, to stream: what an OpenType font stores in its 'CFF '
	 * table.
	 */
	void writeTopDict(com.aspose.font.internal.io.ByteStream stream)
	{
		FontWriter writer = FontWriter.createWriter(this, stream, 0);
		writer.write();
	}

	/**
	 * The style flags that a style or weight name stands for: Bold for bold and heavier weights,
	 * Italic for italic and oblique styles, else Regular.
	 */
	static int getSidByName(String name)
	{
		if (name == null)
		{
			return FontStyle.Regular;
		}
		// Locale.ROOT keeps lowercasing independent of the default locale. For example, "Black
		// Oblique" sets Bold and Italic, while "Light" sets neither and yields Regular.
		String lower = name.toLowerCase(java.util.Locale.ROOT);
		int style = 0;
		if (lower.contains("bold") || lower.contains("black") || lower.contains("heavy"))
		{
			style |= FontStyle.Bold;
		}
		if (lower.contains("italic") || lower.contains("oblique"))
		{
			style |= FontStyle.Italic;
		}
		return style == 0 ? FontStyle.Regular : style;
	}

	CffCharset getTopDict()
	{
		return topDict;
	}

	void setTopDict(CffCharset value)
	{
		topDict = value;
	}

	com.aspose.font.internal.collections.IntCache<Integer> getGlyphIdMap()
	{
		return glyphIdMap;
	}

	@Override
	FontWrapper createFontWrapper()
	{
		return new CffSubsetFont(this);
	}

	/**
	 * Get glyph by glyph id
	 *
	 * @param id glyph id
	 * @return glyph
	 */
	@Override
	public Glyph getGlyphById(GlyphId id)
	{
		GlyphUInt32Id uintId;
		// Numeric ids go to the long overload and string ids to the name overload. Any other
		// GlyphId type throws.
		if ((uintId = com.aspose.font.internal.runtime.CastHelper.tryCast(id, GlyphUInt32Id.class)) != null)
		{
			return getGlyphById(uintId.getValue());
		}

		GlyphStringId stringId;
		if ((stringId = com.aspose.font.internal.runtime.CastHelper.tryCast(id, GlyphStringId.class)) != null)
		{
			return getGlyphById(stringId.getValue());
		}

		throw new FontAgrumentException("String name Glyph ID is not supported for this font type.");
	}


	public Glyph getGlyphById(String glyphName)
	{
		int id = getGlyphIdByName(glyphName);
		if (id != -1)
		{
			return getGlyphById(id);
		}

		return null;
	}

	int getGlyphIdByName(String glyphName)
	{
        // Returns -1 when the encoding is not a CffEncoding or the name is unknown. Otherwise the
        // name's value in the name-to-sid map is passed as a char to decodeToGid, whose result
        // must be a GlyphUInt32Id.
        CffEncoding cffEncoding = com.aspose.font.internal.runtime.CastHelper.tryCast(getEncoding(),CffEncoding.class);
        if (cffEncoding == null)
            return -1;

        NameToCodeMap sidIdx = cffEncoding.getNameToSidIndex();
		if (!sidIdx.containsKey(glyphName))
		{
			return -1;
		}

		return (int)((GlyphUInt32Id)getEncoding().decodeToGid((char)sidIdx.get(glyphName))).getValue();
	}

	/**
	 * Get glyph by glyph id
	 *
	 * @param id glyph id
	 * @return glyph
	 */
	public Glyph getGlyphById(long id)
	{
		int start = 0;

		int length = 0;
		double width = 0;

		CffFontData fontData = getTopDict();

		// When the top dict has sub fonts, the glyph's font dict index chooses the sub font that
		// supplies its charstrings and nominal width. The index is read as unsigned, so byte -1
		// becomes 255, and an index past the end of the array leaves the top dict in use.
		if (getTopDict().getSubFonts() != null && getTopDict().getSubFonts().length != 0)
		{
			// glyph has different FontDict
			byte fdIndex = getTopDict().getPrivateDict().getFontDictIndex((int)id);
			if ((fdIndex & 0xFF) < getTopDict().getSubFonts().length)
			{
				fontData = getTopDict().getSubFonts()[fdIndex & 0xFF];
			}
		}

        // A charstring's own width is added to nominalWidthX.
        double nominalWidthX = CffFontUtils.getNominalWidth(fontData);


		// These one-element arrays act as out parameters: getItemRange fills in the charstring's
		// start offset and its length within the index data.
		int[] offset = new int[] { 0 };
		int[] i = new int[] { 0 };
		CffIndex index = fontData.getTables().getCharStringsIndex();
		index.getItemRange((int)id, offset, i);
		start = offset[0];
		length = i[0];

		CharStringContext context = new CharStringContext(fontData.getDict().getCharStringType());

		Glyph glyph = new Glyph();
		CharStringInterpreter interpreter = new CharStringInterpreter(context, this, fontData, glyph);
		context.setInterpreter(interpreter);

		// Set before execute so that the width computed during the run starts from this font
		// dict's nominal width.
		interpreter.getWidthInfo().setNominalWidthX(nominalWidthX);
		context.execute(new ByteSource(index.getData(), start, length));

		// Each glyph load is reported to the font state.
		getState().onGlyphLoaded();

		return glyph;
	}

	/**
	 * Gets ids of all glyphs in the font
	 *
	 * @return all glyph ids
	 */
	@Override
	public GlyphId[] getAllGlyphIds()
	{
		// Names are returned only for non-CID fonts whose sid table has at least one entry per
		// glyph. Entry 0 is always .notdef, and entries from 1 on are the names of the matching
		// sids. In every other case the ids are numeric, from 0 to count minus one.
		if (!isCidKeyedFont())
		{
			if (getTopDict() != null && getTopDict().getSidTable() != null)
			{
				int numGlyphs = getNumGlyphs();
				if (getTopDict().getSidTable().getSids().length < numGlyphs)
				{
					return getAllGlyphIdsInternal();
				}

				GlyphStringId[] allGlyphNames = new GlyphStringId[numGlyphs];
				allGlyphNames[0] = new GlyphStringId(GlyphStringId.getNotDefId().getValue());
				for (int i = 1; i < allGlyphNames.length; i++)
				{
					allGlyphNames[i] = new GlyphStringId(((CffEncoding)getEncoding()).getSidName(getTopDict().getSidTable().getSids()[i]));
				}

				return allGlyphNames;
			}
			else
			{
				return getAllGlyphIdsInternal();
			}
		}
		else
		{
			return getAllGlyphIdsInternal();
		}
	}

	/**
	 * Converts the font to a specified new font file format
	 *
	 * @param fontType target font type
	 * @return converted font
	 */
	@Override
	public Font convert(FontType fontType)
	{
        // TTF and OTF both go through a saver from the cache provider and return its getTtfFont
        // result. Any other type throws FontNotSupportedOperationException.
        switch (fontType)
        {
            case TTF:
                return FontServices.getInstance().getCacheProvider().createSaver(this, FontSavingFormats.TTF).getTtfFont();
            case OTF:
                return FontServices.getInstance().getCacheProvider().createSaver(this, FontSavingFormats.OTF).getTtfFont();
            default:
                throw new FontNotSupportedOperationException();
        }
	}

	public ICffIndexDataProvider getIndexDataProvider(CffIndexProviderType indexType)
	{
		// Only the name and string index types are handled, and any other type yields null. Each
		// call wraps the live index in new adapters.
		switch (indexType)
		{
			case NameIndex:
				return new NameIndexAdapter(new StringIndexAdapter(indexes.getNameIndex()));
			case StringIndex:
				return new CffStringIndexProvider(new StringIndexAdapter(indexes.getStringIndex()), this);
		}

		return null;
	}

	public TopDictDataProvider getTopDictDataProvider()
	{
		// Created on the first call and then cached, so it keeps the top dict present at that
		// moment even if setTopDict installs another one later.
		if (topDictProvider == null)
		{
			topDictProvider = new CffTopDictProvider(getTopDict());
		}
		return topDictProvider;
	}

	int[] getCharStringsIndexes()
	{
		return getTopDict().getSidTable().getSids();
	}

	double getGlyphWidthByIndex(int index)
	{
		// An out-of-range index gives -1 instead of throwing. Otherwise the glyph for that gid is
		// loaded in full just to read its horizontal advance.
		if (index < 0 || getTopDict().getSidTable().getGids().length <= index)
		{
			return -1D;
		}
		else
		{
			return getGlyphById(com.aspose.font.internal.runtime.CastHelper.toLong(Integer.valueOf(getTopDict().getSidTable().getGids()[index]), 8)).getWidthVectorX();
		}
	}

	/**
	 * Handles CffIndex changes
	 *
	 * @param index Index instance
	 * @param e     Change event args
	 */
	private void onIndexChanged(Object index, com.aspose.font.internal.system.ChangeEventArgs e)
	{
		CffIndex.IndexChangedEventArgs c = (CffIndex.IndexChangedEventArgs)e;

		switch (c.changeType)
		{
			case ItemUpdated:
				// An update to this font's own name entry refreshes the default name from the
				// decoded bytes. Updates to other entries are ignored.
				if (c.itemIndex == getTopDict().getFontIndex())
				{
					getTopDict().setDefaultName(com.aspose.font.internal.text.Encoding.getInstance().decode(c.itemData));
				}
				break;
			case ItemRemoved:
				// Removing this font's entry, or emptying the index, detaches the font from the
				// name index: the font index becomes -1 and the default name empty, so a later
				// setFontName appends a new entry.
				if (getTopDict().getFontIndex() == c.itemIndex || ((CffIndex)index).getCount() == 0)
				{
					getTopDict().setFontIndex(-1);
					getTopDict().setDefaultName("");
				}
				break;
			default:
				break;
		}
	}

	GlyphMapper getCallbacks()
	{
        if (callbacks == null)
        {
            // Created lazily without locking, unlike the name lists.
            callbacks = new CffGlyphCallbacks(this);
        }
		return callbacks;
	}

	private GlyphId getGlyphIdForGlyph(Glyph glyph)
	{
        // Mapping a Glyph back to its id is not supported for this font type, so every call to
        // CffGlyphCallbacks.getGlyphId ends in this exception.
        throw new FontNotSupportedOperationException();
	}

	private void setGlyphId(GlyphId id, int characterCode)
	{
		encoding.setCode(getGlyphIndex(id), characterCode);
	}

	private void setGlyphName(GlyphId id, int characterCode, String glyphName)
	{
		encoding.setCodeWithName(getGlyphIndex(id), characterCode, glyphName);
	}

	private int getGlyphIndex(GlyphId id)
	{
		// String ids are resolved through the encoding's name-to-gid map. Any other id is cast to
		// GlyphUInt32Id, so other types throw ClassCastException.
		if (id instanceof GlyphStringId)
		{
			return encoding.getNameToGidIndex().get(((GlyphStringId)id).getValue());
		}
		else
		{
			return (int)((GlyphUInt32Id)id).getValue();
		}
	}

	private GlyphId[] getAllGlyphIdsInternal()
	{
		GlyphId[] GlyphIds = new GlyphId[getTopDict().getNameIndex().getCount()];
		int i = 0;
		for (int gid = 0; gid < getTopDict().getNameIndex().getCount(); gid++)
		{
			GlyphIds[i] = new GlyphUInt32Id(gid);
			i++;
		}
		return GlyphIds;
	}

	void pauseUpdates()
	{
		// With a top dict, pausing marks the dict dirty and leaves updatesPaused unchanged. The
		// flag is set only when there is no top dict.
		if (getTopDict() != null)
		{
			getTopDict().markDirty();
		}
		else
		{
			updatesPaused = true;
		}
	}

	void resumeUpdates()
	{
		// Resuming clears both the top dict's dirty mark and the flag, so a pause made before the
		// top dict existed is also released.
		if (getTopDict() != null)
		{
			getTopDict().clearDirty();
		}
		updatesPaused = false;
	}

	boolean isUpdatePaused()
	{
		if (getTopDict() != null)
		{
			// Updates count as paused if the top dict is dirty or the flag is set. The
			// non-short-circuit | evaluates both sides.
			return getTopDict().isDirty() | updatesPaused;
		}
		else
		{
			return updatesPaused;
		}
	}

	/**
	 * Callbacks that map glyph ids to character codes for this font.
	 *
	 */
	class CffGlyphCallbacks implements GlyphMapper
	{
        /**
         * Holds the font given at construction, and each callback forwards directly to that font's
         * private mapping methods.
         */
        private CffFont font;

        public CffGlyphCallbacks(CffFont font)
        {
            this.font = font;
        }

		@Override
		public GlyphId getGlyphId(Glyph c)
		{
			return font.getGlyphIdForGlyph(c);
		}

		@Override
		public void mapGlyph(GlyphId glyphId, int characterCode)
		{
			font.setGlyphId(glyphId, characterCode);
		}

		@Override
		public void mapGlyphWithName(GlyphId glyphId, int characterCode, String glyphName)
		{
			font.setGlyphName(glyphId, characterCode, glyphName);
		}
	}

}
