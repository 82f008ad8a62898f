/*
 * Finishes a dict begun by CharStringWriter.reset. It folds the offsets held in the shared
 * GlyphStateHolder into the flags, then writes the operator 16, 15 and 17 entries and the
 * two-value operator 18 entry.
 */
package com.aspose.font;

class GlyphOutlineWriter extends CharStringWriter
{
	public static final long BASE_OFFSET = 100;

	public GlyphOutlineWriter(CffDataWriter writer, GlyphStateHolder state)
	{
		super(writer, state);
	}

	public GlyphOutlineWriter(CffDataWriter writer, GlyphStateHolder state, CffFontData parent, int depth)
	{
		super(writer, state, parent, depth);
	}

	@Override
	protected void writeCoordinates(CffDictFieldFlags glyph, long offset)
	{
		long currentOffset = writer.getPosition();
		// Bytes written so far by reset. For example, starting at 10 and now at 40, with
		// baseOffset 500 and pointOffset 0, xCoord = 500 + 30 + 0 + 100 = 630.
		long localOffset = currentOffset - offset;

		glyph.setXCoord(state.baseOffset + localOffset + state.pointOffset + BASE_OFFSET);

		glyph.setLineX(glyph.getLineX() + state.offsetX);

		if (state.font.getPrivateData() != null)
		{
			glyph.setLineZ(glyph.getLineZ() + state.boundsOffset);
		}
		else
		{
			// Zero is still written below, because only Long.MIN_VALUE is skipped there.
			glyph.setLineZ(0L);
		}

		glyph.setLineY(glyph.getLineY() + state.offsetY);

		glyph.setRefB(state.flagsOffset);

		if (glyph.getLineX() != 0)
		{
			writeLong(glyph.getLineX(), (byte) 16, false);
		}

		if (glyph.getLineY() != 0)
		{
			writeLong(glyph.getLineY(), (byte) 15, false);
		}

		if (glyph.getLineZ() != Long.MIN_VALUE)
		{
			writeLong(glyph.getLineZ(), (byte) 17, false);
		}

		// Write the size and offset pair.
		writeIntArray(new int[] {
				(int) glyph.getXCoord(),
				(int) glyph.getYCoord()
		}, (byte) 18, false);
	}

}
