package com.aspose.font;

/**
 * Contains font vertical and horizontal metrics
 * common for all fonts types supported by the library.
 */
public interface IFontMetrics
{
	boolean isFixedPitch();

	FontBBox getFontBBox();
	
	TransformationMatrix getFontMatrix();
	
	/**
	 * Design units per em. The Type1 converter caps the width of the .notdef box at this value.
	 */
	long getUnitsPerEM();
	void setUnitsPerEM(long value);
	
	double getAscender();
	void setAscender(double value);
	
	double getTypoAscender();
	void setTypoAscender(double value);
	
	double getDescender();
	void setDescender(double value);
	
	double getTypoDescender();
	void setTypoDescender(double value);
	
	double getLineGap();

	double getTypoLineGap();
	
    /**
     * Kerning is for the ordered pair, left glyph then right glyph.
     */
    double getKerningValue(GlyphId left, GlyphId right);

	// Returns a glyph width.
	double getGlyphWidth(GlyphId gid);

	FontBBox getGlyphBBox(GlyphId gid);
	
    double getAscender(double fontSize);
	double getDescender(double fontSize);
	
	double getTypoDescender(double fontSize);
	double getTypoAscender(double fontSize);

	double getTypoLineGap(double fontSize);

	/**
	 * Measures the text.
	 * @param text The text.
	 * @param fontSize The font size.
	 * @return Span width for specified font size.
	 */
	double measureString(String text, double fontSize);
}
