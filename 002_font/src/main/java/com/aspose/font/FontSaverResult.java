/*
 * Exposes one TtfFont through getTtfFont.
 */
package com.aspose.font;

interface FontSaverResult
{
	TtfFont getTtfFont();
}
