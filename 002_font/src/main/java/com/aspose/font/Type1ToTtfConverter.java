package com.aspose.font;

import com.aspose.font.internal.collections.Dictionary;
import com.aspose.font.internal.runtime.CastHelper;
import com.aspose.font.internal.system.MessageFormatter;

/// <p/>
/// Converts a Type1 font (either font program or metrics) to a TrueType font

class Type1ToTtfConverter extends CffFontConverterBase {
	/**
	 * Runs after the base constructor returns. It is null when the source font is not a Type1Font.
	 */
	private Type1Font type1Font = CastHelper.as(font, Type1Font.class);

	public Type1ToTtfConverter(Font font) {
		super(font);
	}

	/// Converted font

	@Override
	public TtfFont convert()
            {
		// Glyphs are added last, after the name and head tables are filled.
		TtfFont ttfFont = createFont();
		addNameRecords(ttfFont);
		fillHeadTable(ttfFont);
		addGlyphs(ttfFont);
		return ttfFont;
	}

	@Override
	protected void fillHeadTable(TtfFont ttfFont)
			{
		super.fillHeadTable(ttfFont);
		// Metric fonts keep the base head values. Only font programs copy their bounding box.
		if (CastHelper.is(type1Font, Type1MetricFont.class)) {
			return;
		}
		FontBBox fontBBox = type1Font.getMetrics().getFontBBox();
		ttfFont.getTtfTables().getHeadTable().setXMin(CastHelper.toShort(Double.valueOf(fontBBox.getXMin()), 14));
		ttfFont.getTtfTables().getHeadTable().setXMax(CastHelper.toShort(Double.valueOf(fontBBox.getXMax()), 14));
		ttfFont.getTtfTables().getHeadTable().setYMin(CastHelper.toShort(Double.valueOf(fontBBox.getYMin()), 14));
		ttfFont.getTtfTables().getHeadTable().setYMax(CastHelper.toShort(Double.valueOf(fontBBox.getYMax()), 14));
	}

	private void addNameRecords(TtfFont ttfFont) {
		// Skipped for metric fonts or when font info is missing. Null or empty names leave the
		// table unchanged.
		if (CastHelper.is(type1Font, Type1MetricFont.class)) {
			return;
		}

		if (type1Font.getFontProgram() == null || type1Font.getFontProgram().getFontInfo() == null) {
			return;
		}

		Type1FontInfo info = type1Font.getFontProgram().getFontInfo();

		if (!MessageFormatter.isNullOrEmpty(info.getFullName()))
			ttfFont.getTtfTables().getNameTable().setName(NameId.FullName, info.getFullName());

		if (!MessageFormatter.isNullOrEmpty(info.getFamilyName()))
			ttfFont.getTtfTables().getNameTable().setName(NameId.FontFamily, info.getFamilyName());
	}

	private void addGlyphs(TtfFont ttfFont)
	// The glyph names of the encoding table are added in order to the converted font.
	// 
	// If no notdef (.notdef) glyph is found a simple box is created and used
	// as an envelope glyph instead. It is placed at the very beginning.
	{
		Type1Encoding encoding = CastHelper.as(type1Font.getEncoding(), Type1Encoding.class);
		StandardEncodingTable encodingTable = encoding.getCharNames();

		Dictionary addedNames = new Dictionary<>();

		// Try to find the .notdef glyph and use it if it exists:
		Glyph notDefEnvelopeGlyph = findNotDefGlyph(encodingTable, ttfFont);
		if (notDefEnvelopeGlyph == null) {
			IFontMetrics metrics = type1Font.getMetrics();
			FontBBox fontBBox = metrics.getFontBBox();

			// Width is xMax - 1, capped at units per em, and 600 if it ends up 0. For example,
			// xMax 1000 with 1000 units per em gives 999, and xMax 0 gives 600.
			int width = fontBBox.getXMax() > 0.0
					? CastHelper.toInt(Double.valueOf(fontBBox.getXMax() - 1.0), 14)
					: CastHelper.toInt(Integer.valueOf(0), 9);
			if (CastHelper.toInt(Integer.valueOf(width), 8) > CastHelper.toUInt(metrics.getUnitsPerEM(), 10))
				width = CastHelper.toInt(Long.valueOf(metrics.getUnitsPerEM()), 10);
			if (CastHelper.toInt(Integer.valueOf(width), 8) == 0)
				width = 600;
			// Height is yMax - 1, or units per em when yMax is not positive.
			notDefEnvelopeGlyph = TtfFontUtils.createBoxGlyph(width, fontBBox.getYMax() > 0.0
					? CastHelper.toInt(Double.valueOf(fontBBox.getYMax() - 1.0), 14)
					: CastHelper.toInt(Long.valueOf(metrics.getUnitsPerEM()), 10));
		}

		// Clearing first makes .notdef the first glyph added.
		ttfFont.getTtfTables().getGlyfTable().resetGlyphTables();
		ttfFont.addGlyph(notDefEnvelopeGlyph);
		// Records .notdef so the loop below skips it.
		addedNames.addEntry(GlyphStringId.getNotDefId().getValue(), GlyphStringId.getNotDefId().getValue());

		for (int gid : encodingTable.getKeys()) {
			String name = encodingTable.getName(gid);

			if (addedNames.containsKey(name)) {
				continue; // only add unique names, this also prevents .notdef from being added twice
			}

			GlyphId glyphId = new GlyphStringId(name);

			Glyph glyph = getGlyphIdForGlyph(glyphId, ttfFont);
			// Glyphs that do not load are left out and get no encoding entry.
			if (glyph == null) {
				continue;
			}

			int tTFGid = ttfFont.addGlyph(glyph);

			long unicode = encoding.gidToUnicode(glyphId);
			// A name that stands for no Unicode value (the a1... names of a dingbats font) gets no
			// cmap entry.
			if (unicode != 0)
				ttfFont.getEncoding().encode(CastHelper.toUInt(tTFGid, 8),
						CastHelper.toUInt(CastHelper.toChar(unicode, 10), 4));
			addedNames.addEntry(name, name);
		}
	}

	/**
	 * Loads the first encoding entry named .notdef, or returns null when no entry has that name.
	 */
	private Glyph findNotDefGlyph(StandardEncodingTable encodingTable, TtfFont ttfFont) {
		for (int key : encodingTable.getKeys()) {
			String value = encodingTable.getName(key);
			GlyphId glyphId = new GlyphStringId(value);
			if (glyphId.equals(GlyphStringId.getNotDefId()))
				return getGlyphIdForGlyph(glyphId, ttfFont);
		}
		return null;
	}
}
