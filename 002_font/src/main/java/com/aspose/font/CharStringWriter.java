/*
 * Serializes one font's dict field values as CFF DICT operands and operators through the
 * CffEncoderBase write helpers, with reset as the entry point. reset writes the outline and
 * reference entries first, then each optional entry whose value differs from the one its check
 * compares against, then the sub-font entries. Last, it passes the stream position it started at
 * to the subclass's writeCoordinates. The two-argument constructor serves the top-level font held
 * by the state holder, and the four-argument one serves a sub-font with parent set.
 */
package com.aspose.font;

abstract class CharStringWriter extends CffEncoderBase implements Resettable
{
	protected CffDictFieldFlags glyph;
	protected GlyphStateHolder state;
	protected CffFontData parent;
	protected int depth;

	/**
	 * Top-level writer: the flags come from state.font and parent stays null, which selects the
	 * top-level branches in reset and writeOutline.
	 */
	public CharStringWriter(CffDataWriter writer, GlyphStateHolder state)
	{
		super(writer);

		this.state = state;
		glyph = this.state.font.getFieldFlags();
	}

	public CharStringWriter(CffDataWriter writer, GlyphStateHolder state, CffFontData parent, int depth)
	{
		super(writer);

		this.state = state;
		glyph = parent.getFieldFlags();
		this.parent = parent;
		this.depth = depth;
	}

	@Override
	public void reset()
	{
		CffDictFieldFlags glyph = this.glyph;
		// Captured before anything is written, so writeCoordinates can measure how many bytes this
		// dict took.
		long offset = writer.getPosition();

		// The glyph needs special treatment at the top level.
		writeOutline(glyph);

		// Check if we have actual bounding boxes.
		if (!glyph.getBounds().hasFlag(GlyphFlags.BOUNDS_FLAG))
		{
			// The four bounds are truncated to int and written as one array under operator 5, only
			// when the flag test fails.
			writeIntArray(new int[] {
					(int) glyph.getBounds().getXMin(),
					(int) glyph.getBounds().getYMin(),
					(int) glyph.getBounds().getXMax(),
					(int) glyph.getBounds().getYMax()
			}, (byte) 5, false);
		}

		// Each optional entry below is written only when it differs from a sentinel such as -1 or
		// 0, or from a default. Here -100 and 50 match the CFF defaults of escape operators 12 3
		// and 12 4, and 2 matches the default of 12 6.
		if (glyph.getWidth() != -1)
		{
			writeInt(glyph.getWidth(), (byte) 21, true);
		}

		if (glyph.getStrokeOffset() != 0)
		{
			writeLong(glyph.getStrokeOffset(), (byte) 2, true);
		}

		// Check if we have a valid transform set.
		if (!glyph.getTransform().hasFlag(GlyphFlags.TRANSFORM_FLAG))
		{
			writeDoubleArray(new double[] {
					glyph.getTransform().getA(),
					glyph.getTransform().getB(),
					glyph.getTransform().getC(),
					glyph.getTransform().getD(),
					glyph.getTransform().getTX(),
					glyph.getTransform().getTY()
			}, (byte) 7, true);
		}

		if (glyph.getOffsetA() != -100)
		{
			writeLong(glyph.getOffsetA(), (byte) 3, true);
		}

		if (glyph.getOffsetB() != 50)
		{
			writeLong(glyph.getOffsetB(), (byte) 4, true);
		}

		if (glyph.getOffsetC() != 2)
		{
			writeInt(glyph.getOffsetC(), (byte) 6, true);
		}

		if (glyph.getOffsetD() != -1)
		{
			writeInt(glyph.getOffsetD(), (byte) 22, true);
		}

		if (glyph.getE() != -1)
		{
			writeInt(glyph.getE(), (byte) 0, false);
		}

		if (glyph.getF() != -1)
		{
			writeInt(glyph.getF(), (byte) 0, true);
		}

		if (glyph.getG() != -1)
		{
			writeInt(glyph.getG(), (byte) 2, false);
		}

		if (glyph.getSid() != -1)
		{
			writeInt(glyph.getSid(), (byte) 3, false);
		}

		// Written only when true, since false is the default.
		if (glyph.isFlexed())
		{
			writeBoolean(glyph.isFlexed(), (byte) 1, true);
		}

		if (glyph.getMoveX() != 0)
		{
			writeInt(glyph.getMoveX(), (byte) 5, true);
		}

		if (glyph.getMoveY() != -1)
		{
			writeInt(glyph.getMoveY(), (byte) 13, false);
		}

		if (glyph.getMoveZ() != 0)
		{
			writeInt(glyph.getMoveZ(), (byte) 8, true);
		}

		if (glyph.getOffsetC() != 2)
		{
			writeInt(glyph.getOffsetC(), (byte) 6, true);
		}

		// Only written when the font has sub-fonts.
		if (state.font.getSubFonts() != null)
		{
			// Is this a top-level glyph?
			if (parent == null)
			{
				// 8720 matches the CFF default CIDCount, so that value is left implicit.
				if (glyph.getStemHint() != 8720)
				{
					writeInt(glyph.getStemHint(), (byte) 34, true);
				}

				if (glyph.getCounterA() != 0)
				{
					writeInt(glyph.getCounterA(), (byte) 31, true);
				}

				if (glyph.getCounterB() != 0)
				{
					writeInt(glyph.getCounterB(), (byte) 32, true);
				}

				if (glyph.getCounterC() != 0)
				{
					writeInt(glyph.getCounterC(), (byte) 33, true);
				}

				// UIDBase is 12 35; 12 36 is FDArray, which writeCoordinates writes.
				if (glyph.getCounterD() != -1)
				{
					writeInt(glyph.getCounterD(), (byte) 35, true);
				}
			}
			else
			{
				// Sub-fonts only write this entry.
				if (glyph.getCounterE() != -1)
				{
					writeInt(glyph.getCounterE(), (byte) 38, true);
				}
			}
		}

		// Let the subclass write the remaining entries.
		writeCoordinates(glyph, offset);
	}

	/**
	 * Called last by reset with the position reset started at; subclasses append the remaining
	 * entries there.
	 */
	protected abstract void writeCoordinates(CffDictFieldFlags glyph, long offset);

	private void writeOutline(CffDictFieldFlags glyph)
	{
		// Hinted handling for top-level glyphs.
		if (parent == null && glyph.isHinted())
		{
			// Hint token
			int[] values =
			{
					glyph.getHintA(),
					glyph.getHintB(),
					glyph.getHintC()
			};
			// Escape operator 30 carries three values. The CFF format requires this ROS entry to
			// come first in a CID-keyed top dict, which is why reset calls writeOutline before any
			// other write.
			writeIntArray(values, (byte) 30, true);
			writeOffsets(glyph);
		}
		else
		{
			// Write long reference if we have one.
			if (glyph.getLongRef() != Long.MIN_VALUE)
			{
				// Long.MIN_VALUE marks an absent reference.
				writeLong(glyph.getLongRef(), (byte) 20, true);
			}

			// Handle the outline reference
			writeOffsets(glyph);
		}
	}

	private void writeOffsets(CffDictFieldFlags glyph)
	{
		// -1 marks both of these values as unset.
		if (glyph.getRefA() != -1)
		{
			writeInt(glyph.getRefA(), (byte) 1, false);
		}

		if (glyph.getStringId() != -1)
		{
			writeInt(glyph.getStringId(), (byte) 4, false);
		}
	}

}
