/*
 * Holds one shared glyph-count constant, maxGlyphs, fixed at 50.
 */
package com.aspose.font;

class FontLimits {
	public static final int maxGlyphs = 50;
}
