package com.aspose.font;

/**
 * Formats a font can be saved to.
 */
public enum FontSavingFormats
{
	/**
	 * TrueType font format.
	 */
	TTF,
	/**
	 * WOFF font format.
	 */
	WOFF,
	/**
	 * WOFF2 font format.
	 */
	WOFF2,
	/**
	 * Scalable Vector Graphics format.
	 */
	SVG,
	/**
	 * OpenType font format.
	 */
	OTF,
}
