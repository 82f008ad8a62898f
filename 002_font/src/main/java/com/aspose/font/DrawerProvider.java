package com.aspose.font;

/**
 * Contract interface for Glyph drawing info
 *
 */
interface DrawerProvider
{
	/**
	 * Gets glyph drawing info
	 *
	 * @return drawing info
	 */
	GlyphDrawer getDrawer(int target);
}
