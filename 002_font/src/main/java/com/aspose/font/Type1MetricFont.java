package com.aspose.font;

import com.aspose.font.internal.system.MessageFormatter;

/**
 * Type1Font built from metrics alone, with no font program: getFontProgram throws, so names, style
 * and glyph count are read from Type1FontMetrics or the encoding instead, and each glyph retrieval
 * method throws. setFontProgram ignores its value, so the program can never be set.
 */
public class Type1MetricFont extends Type1Font {

	Type1MetricFont(FontDefinition fontDefinition) {
		super(fontDefinition);
	}

	@Override
	FontLoadOptions getFontProgram() {
		throw new  FontRuntimeException2("Metric font doesn't support glyphs retrieval");
	}

	@Override
	void setFontProgram(FontLoadOptions value) {
	}

	@Override
	public IFontEncoding getEncoding() {
		return super.getEncoding();
	}

	@Override
	public java.lang.String getFontFamily() {
		return ((Type1FontMetrics) getMetrics()).getFontFamily();
	}

	@Override
	public java.lang.String getFontName() {
		return ((Type1FontMetrics) getMetrics()).getFontName();
	}

	@Override
	public java.lang.String getStyle() {
		return ((Type1FontMetrics) getMetrics()).getWeight();
	}

	@Override
	public int getFontStyle() {
		return computeFontStyle();
	}

	@Override
	public int getNumGlyphs() {
		// The glyph count is the number of names in the encoding's name-to-code map.
		if (getEncoding() != null)
			return ((Type1Encoding) getEncoding()).getNameToCharCodeIndex().size();

		return 0;
	}

	@Override
	public Glyph getGlyphById(java.lang.String glyphId) {
		throw new  FontRuntimeException2("Metric font doesn't support glyphs retrieval");
	}

	@Override
	public Glyph getGlyphById(GlyphId glyphId) {
		throw new  FontRuntimeException2("Metric font doesn't support glyphs retrieval");
	}

	@Override
	public GlyphId[] getAllGlyphIds() {
		throw new  FontRuntimeException2("Metric font doesn't support glyphs retrieval");
	}

	/**
	 * Uses the same bit flags as Type1Font's version (1 regular, 2 bold, 4 italic), with the
	 * weight and italic angle taken from the metrics.
	 */
	private int computeFontStyle() {
		int style = 0;
		java.lang.String weight = ((Type1FontMetrics) getMetrics()).getWeight();
		double italicAngle = ((Type1FontMetrics) getMetrics()).getItalicAngle();
		if (weight != null) {
			java.lang.String styleName = MessageFormatter.toLower(weight);
			if (MessageFormatter.indexOf(styleName, "bold") != -1)
				style |= 2; // bold
			if (italicAngle != 0 || MessageFormatter.indexOf(styleName, "italic") != -1
					|| MessageFormatter.indexOf(styleName, "oblique") != -1)
				style |= 4; // italic
		}

		if (style == 0)
			style = 1; // regular

		return style;
	}
}
