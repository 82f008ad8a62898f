/*
 * Extends IFont with a GlyphIdList initializer, a Font getter, a string of glyph ids and a name
 * setter.
 */
package com.aspose.font;

public interface FontWrapper extends IFont
{

	 GlyphIdList initialize();

	 Font getFont();

	 String getAllGlyphIdsInternal();

	 void setName(String value);

}
