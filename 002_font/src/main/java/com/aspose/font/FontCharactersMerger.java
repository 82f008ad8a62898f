package com.aspose.font;

import java.util.Map;

public abstract class FontCharactersMerger {
	/**
	 * Prevent default constructor.
	 */
	FontCharactersMerger() {

	}

	public abstract Font getPrimaryFont();

	public abstract Font getSecondaryFont();

	/**
	 * Merges primary font with secondary one.
	 * 
	 * @param primaryCharacters
	 *            Characters array of primary font
	 * @param secondaryCharacters
	 *            Characters array of secondary font
	 * @param fontName
	 *            Merged font name
	 * @return Merged font
	 */
	public abstract Font mergeFonts(GlyphId[] primaryCharacters, GlyphId[] secondaryCharacters, String fontName);

	/**
	 * Merges primary font with secondary one.
	 * 
	 * @param primaryCharacters
	 *            Characters array of primary font
	 * @param secondaryCharacters
	 *            Characters array of secondary font
	 * @param fontName
	 *            Merged font name
	 * @return Merged font
	 */
	public abstract Font mergeFonts(int[] primaryCharacters, int[] secondaryCharacters, String fontName);

	/**
	 * Merges primary font with secondary one.
	 * 
	 * @param primaryCharacters
	 *            Characters map of primary font
	 * @param secondaryCharacters
	 *            Characters map of secondary font
	 * @param fontName
	 *            Merged font name
	 * @return Merged font
	 */
	public abstract Font mergeFonts(Map<Integer, GlyphId> primaryCharacters,
			Map<Integer, GlyphId> secondaryCharacters, String fontName);

	/**
	 * Returns list of font types for primary font.
	 * 
	 * @return List of font types
	 */
	abstract FontType[] getPrimaryFontTypes();

	/**
	 * Returns list of font types for secondary font.
	 * 
	 * @return List of font types
	 */
	abstract FontType[] getSecondaryFontTypes();
}
