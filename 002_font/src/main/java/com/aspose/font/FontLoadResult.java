/*
 * Exposes a complete step, a long length and the resulting Font.
 */
package com.aspose.font;

interface FontLoadResult
{
	void complete();

	long getLength();

	Font getFont();
}
