/*
 * Models a font in CFF form whose names, style and font dictionaries are filled in through
 * package-private setters, because the public setters throw. Glyphs are found by index or by glyph
 * name. A name goes through the encoding's name-to-SID map and then decodeToGid to reach a glyph
 * index. For a CID-keyed font, the FdSelect of the primary dictionary picks the sub-dictionary
 * that holds a glyph's local subroutines and scale. The metrics and encoding objects keep a
 * reference to this font and read its primary dictionary on demand.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.IntCache;
import com.aspose.font.internal.system.MessageFormatter;
import com.aspose.font.internal.runtime.CastHelper;

/**
 * Represents a font in CFF format.
 */
public class CffFont extends Font {
	private String fontName;
	private String fontFamily;
	private String style;

	private FontDict primaryFontDict;
	private FontDict[] fontDicts;

	private int fontStyle;
	private CffFontMetrics metrics;
	private CidInfo cidInfo;
	private CffEncoding encoding;
	private FontDefinition fontDefinition;
	private MultiLanguageString fontNames;
	private MultiLanguageString postscriptNames;
	/**
	 * Each lazily built name list has its own lock, so building one list never waits on the other.
	 */
	private Object fontNamesLock = new Object();
	private Object postscriptNamesLock = new Object();
	private IntCache<Integer> glyphIdCache;
	
	CidInfo getCidInfo() {
		return this.cidInfo;
	}

	FontDict[] getFontDicts() {
		return this.fontDicts;
	}

	void setFontDicts(FontDict[] fontDicts) {
		this.fontDicts = fontDicts;
	}
	
	FontDict getPrimaryFontDict() {
		return this.primaryFontDict;
	}
	
	void setPrimaryFontDict(FontDict primaryFontDict) {
		this.primaryFontDict = primaryFontDict;
	}
	
	IntCache<Integer> getGlyphIdCache() {
		return this.glyphIdCache;
	}

	/**
	 * The primary font dictionary is left null here, so setPrimaryFontDict must be called before
	 * getNumGlyphs, isCidKeyedFont, glyph lookup or the metrics are used.
	 */
	CffFont(FontDefinition fontDefinition) {
		this.metrics = new CffFontMetrics(this);
		this.cidInfo = new CidInfo();
		this.encoding = new CffEncoding(this);
		this.fontDefinition = fontDefinition;
		this.fontStyle = 0;
		this.glyphIdCache = new IntCache<Integer>();
	}

	@Override
	public FontType getFontType() {
		return FontType.CFF;
	}

	/**
	 * Gets the name of the family of this font.
	 */
	@Override
	public String getFontFamily() {
		return this.fontFamily;
	}

	/**
	 * Not supported; always throws {@link UnsupportedOperationException}.
	 * 
	 * @param value
	 *            ignored
	 */
	@Override
	public void setFontFamily(String value) {
		throw new UnsupportedOperationException();
	}

	void setFamilyName(String fontFamily) {
		this.fontFamily = fontFamily;
	}

	/**
	 * Gets the name of this font as it appears to the system.
	 */
	@Override
	public String getFontName() {
		return this.fontName;
	}

	/**
	 * Not supported; always throws {@link UnsupportedOperationException}.
	 * 
	 * @param value
	 *            ignored
	 */
	@Override
	public void setFontName(String value) {
		throw new UnsupportedOperationException();
	}

	void setFontNameValue(String fontName) {
		this.fontName = fontName;
	}

	@Override
	public MultiLanguageString getFontNames() {
		// The default list is built once by double-checked locking and holds the single font name,
		// or MessageFormatter.EMPTY when there is no name. A list already given to setFontNames is
		// kept as it is.
		if (this.fontNames == null) {
			synchronized (fontNamesLock) {
				if (this.fontNames == null) {
					this.fontNames = new MultiLanguageString(
							this.getFontName() != null ? this.getFontName() : MessageFormatter.EMPTY);
				}
			}
		}
		return this.fontNames;
	}

	/**
	 * @internal
	 * @param fontNames
	 *            name of the font in different languages
	 */
	@Override
	void setFontNames(MultiLanguageString fontNames) {
		this.fontNames = fontNames;
	}

	@Override
	public MultiLanguageString getPostscriptNames() {
		if (this.postscriptNames == null) {
			synchronized (this.postscriptNamesLock) {
				if (this.postscriptNames == null) {
					this.postscriptNames = new MultiLanguageString(
							this.getFontName() != null ? this.getFontName() : MessageFormatter.EMPTY);
				}
			}
		}
		return this.postscriptNames;
	}

	/**
	 * @param postscriptNames
	 *            PostScript name of the font in different languages
	 * @internal
	 */
	@Override
	void setPostscriptNames(MultiLanguageString postscriptNames) {
		this.postscriptNames = postscriptNames;
	}

	/**
	 * Gets the style information for this font.
	 */
	@Override
	public String getStyle() {
		return style;
	}

	/**
	 * Not supported; always throws {@link UnsupportedOperationException}.
	 * 
	 * @param value
	 *            ignored
	 */
	@Override
	public void setStyle(String value) {
		throw new UnsupportedOperationException();
	}

	void updateStyle(String style) {
		this.style = style;
		// The style string and the numeric style are set together, so getFontStyle always matches
		// the last string passed here.
		this.fontStyle = getStyleFromName(this.style);
	}

	/**
	 * Gets the style information for this font.
	 */
	@Override
	public int getFontStyle() {
		return this.fontStyle;
	}

	public boolean isCidKeyedFont() {
		return this.getPrimaryFontDict().getInfo().isCidKeyed();
	}

	@Override
	public int getNumGlyphs() {
		return this.getPrimaryFontDict().getCharStrings().getCount();
	}

	@Override
	public IFontMetrics getMetrics() {
		return this.metrics;
	}

	@Override
	public IFontEncoding getEncoding() {
		return this.encoding;
	}

	@Override
	public GlyphIdType getGlyphIdType() {
		return GlyphIdType.Int32Index;
	}

	@Override
	public FontDefinition getFontDefinition() {
		return this.fontDefinition;
	}

	@Override
	TableLoader getTableLoader() {
		return new CffTableLoader(this);
	}

	/**
	 * Get glyph by ID.
	 * <p>
	 * For CFF fonts the glyph ID is either a glyph index or a glyph name.
	 * <p>
	 * Overloads exist: {@link #getGlyphById(long)}, {@link #getGlyphById(String)}
	 */
	@Override
	public Glyph getGlyphById(GlyphId glyphId) {
		// A GlyphUInt32Id is sent to the index overload and a GlyphStringId to the name overload.
		// Any other id type throws FontAgrumentException.
		GlyphUInt32Id u32Id;
		if ((u32Id = CastHelper.<GlyphUInt32Id>cast(glyphId, GlyphUInt32Id.class)) != null) {
			return getGlyphById(u32Id.getValue());
		}
		GlyphStringId stringId;
		if ((stringId = CastHelper.<GlyphStringId>cast(glyphId, GlyphStringId.class)) != null) {
			return getGlyphById(stringId.getValue());
		}
		throw new FontAgrumentException("String name Glyph ID is not supported for this font type.");
	}

	public Glyph getGlyphById(String glyphName) {
		int glyphId = getGlyphIndexByName(glyphName);
		// A name that is not in the map gives -1, so the result is null instead of an exception.
		if (glyphId != -1) {
			return getGlyphById(glyphId);
		}
		return null;
	}

	int getGlyphIndexByName(String glyphName) {
		CffEncoding enc;
		// The glyph name maps to a SID, and decodeToGid turns that SID (cast to char) into a glyph
		// index. The result is -1 when the encoding is not a CffEncoding or the name is missing.
		if ((enc = CastHelper.<CffEncoding>cast(this.getEncoding(), CffEncoding.class)) != null) {
			NameToCodeMap map = enc.getNameToSidIndex();
			if (map.containsKey(glyphName)) {
				return (int) ((GlyphUInt32Id) this.getEncoding()
						.decodeToGid((char) map.get(glyphName))).getValue();
			}
		}
		return -1;
	}

	public Glyph getGlyphById(long glyphId) {
		int xMin = 0;
		int yMin = 0;
		double halfLineWidth = 0.0;
		FontDict fontDict = getPrimaryFontDict();

		// The FdSelect byte is read as unsigned through & 0xff, so the byte -2 selects dictionary
		// 254. An index past the end of fontDicts leaves the primary dictionary in use.
		if (this.fontDicts != null && this.fontDicts.length != 0) {
			byte fontDictIndex = getPrimaryFontDict().getFdSelect().getFontDictIndex((int) glyphId);
			if ((fontDictIndex & 0xff) < this.fontDicts.length) {
				fontDict = this.fontDicts[fontDictIndex & 0xff];
			}
		}
		double scale = FontDictHelper.getScale(fontDict);

		int[] tmpXMin = new int[] { 0 };
		int[] tmpYMin = new int[] { 0 };
		CharStringDecoder charStrings = fontDict.getCharStrings();
		// getBounds fills the one-element arrays as out parameters. The xMin and yMin it writes
		// become the origin of the GlyphOutline.
		charStrings.getBounds((int) glyphId, tmpXMin, tmpYMin);
		xMin = tmpXMin[0];
		yMin = tmpYMin[0];

		// The runner uses the local subroutines of the chosen dictionary. The builder is
		// registered as the runner's callback and writes into the glyph that this method returns.
		GlyphRunner glyphRunner = new GlyphRunner(fontDict.getInfo().getLocalSubroutines());
		Glyph glyph = new Glyph();
		GlyphBuilder glyphBuilder = new GlyphBuilder(glyphRunner, this, fontDict, glyph);
		glyphRunner.setCallback(glyphBuilder);
		glyphBuilder.getState().setWidth(scale);
		GlyphOutline glyphOutline = new GlyphOutline(charStrings.getOperators(), xMin, yMin);
		glyphRunner.setProgram(glyphOutline);

		return glyph;
	}

	@Override
	public GlyphId[] getAllGlyphIds() {
		// The ids run from 0 to count-1 as GlyphUInt32Id, so a font with 3 charstrings gives 0, 1
		// and 2.
		GlyphId[] glyphIds = new GlyphId[getPrimaryFontDict().getCharStrings().getCount()];
		int i = 0;
		for (int j = 0; j < getPrimaryFontDict().getCharStrings().getCount(); j++) {
			glyphIds[i] = new GlyphUInt32Id(j);
			i++;
		}
		return glyphIds;
	}

	@Override
	public Font convert(FontType fontType) {
		// TTF is the only supported target; any other type throws
		// FontNotSupportedOperationException.
		if (fontType != FontType.TTF) {
			throw new FontNotSupportedOperationException();
		}
		return FontConverter.getInstance().getTtfFactory().create(this).build();
	}

	int[] getEncodedGlyphIds() {
		return getPrimaryFontDict().getCharset().getGlyphIds();
	}

	double getCharWidth(int charCode) {
		// The charCode indexes the charset's code array. A negative code, or one past the end
		// (code 5 with 5 entries), returns -1.
		if (charCode >= 0 && getPrimaryFontDict().getCharset().getCodes().length > charCode) {
			return this.getGlyphById(
					CastHelper.createGlyphId(Integer.valueOf(getPrimaryFontDict().getCharset().getCodes()[charCode]), 8))
					.getWidthVectorX();
		}
		return -1;
	}
}
