/*
 * Shared mutable state passed to the charstring writers: the charset being written, an output
 * stream created up front, and running offsets that GlyphOutlineWriter adds into each dict it
 * finishes.
 */
package com.aspose.font;

import com.aspose.font.internal.io.ByteStream;

class GlyphStateHolder
{
	public GlyphStateHolder()
	{
		stream = new ByteStream();
	}

	public CffCharset font;
	public ByteStream stream;
	public long offsetX;
	public long offsetY;
	public long boundsOffset;
	public long flagsOffset;
	public long advanceOffset;
	public long sideBearingOffset;
	public long contourOffset;
	public long hintOffset;
	public long pointOffset;
	public long baseOffset;
	public long limitOffset;
	public long nameOffset;
	public long indexPairSize;
	public com.aspose.font.internal.collections.GenericList<IndexEntry> glyphStates;
	public com.aspose.font.internal.collections.GenericList<Integer> glyphCodes;

	/**
	 * font must be set and have sub-fonts before this is called; a null font or a null sub-font
	 * array throws NullPointerException. Each call replaces both lists.
	 */
	public void initGlyphStates()
	{
		glyphStates = new com.aspose.font.internal.collections.GenericList<IndexEntry>();
		glyphCodes = new com.aspose.font.internal.collections.GenericList<Integer>();

		// One entry per sub-font.
		for (int i = 0; i < font.getSubFonts().length; i++)
		{
			glyphStates.add(new IndexEntry());
			glyphCodes.add(0);
		}
	}
}
