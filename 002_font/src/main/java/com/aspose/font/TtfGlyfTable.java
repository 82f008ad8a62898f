/*
 * Reads, encodes and rebuilds the TrueType glyph data table. Reading goes from loadGlyph to
 * parseGlyph. parseGlyph takes the record bounds from the loca offsets, or from the whole stream
 * for an embedded provider, fills metrics from hmtx and hhea, and hands off to parseSimpleGlyph or
 * parseCompositeGlyph; the composite path recurses into parseGlyph for each component. Writing
 * starts with resetGlyphTables or beginEdit, then calls encodeGlyph and appendGlyphMetrics per
 * glyph, so loca, hmtx, hhea and maxp grow in step. Encoded records live in glyphDataCache in
 * new-glyph order, and glyphIndexes maps a source-font/glyph-id key to a cache position. While
 * building, glyph reads and serialize use the concatenated cache instead of the font stream.
 */
package com.aspose.font;

import java.util.Iterator;

import com.aspose.font.internal.collections.Dictionary;
import com.aspose.font.internal.collections.GenericList;
import com.aspose.font.internal.collections.SortedList;
import com.aspose.font.internal.io.ByteSink;
import com.aspose.font.internal.io.ByteStream;
import com.aspose.font.internal.io.ParseException;
import com.aspose.font.internal.system.ArrayHelper;
import com.aspose.font.internal.system.ObjectHelper;
import com.aspose.font.internal.system.EnumBase;
import com.aspose.font.internal.system.Flags;
import com.aspose.font.internal.system.MathHelper;
import com.aspose.font.internal.system.MessageFormatter;
import com.aspose.font.internal.runtime.CastHelper;
import com.aspose.font.internal.runtime.Struct;

public class TtfGlyfTable extends TtfTableBase
{
	/**
	 * Encoded glyph records in the order they will appear in the table; position i holds the
	 * record for new glyph i, and concatenating them gives both the serialized table and the
	 * stream read back while building.
	 */
	private GenericList<byte[]> glyphDataCache = new GenericList<byte[]>();
	/**
	 * Maps glyphKey strings to a glyphDataCache position (or, through registerGlyphKey, to a
	 * source glyph id), so a glyph met twice is encoded once and composite components can be
	 * resolved to their new index.
	 */
	private Dictionary<String, Integer> glyphIndexes = new Dictionary<String, Integer>();
	/**
	 * Lazily built concatenation of glyphDataCache; every change to the cache sets it back to null
	 * so the next read while building rebuilds it.
	 */
	private StreamSource glyphStreamSource = null;
	
	
	static final String TAG = "glyf";
	static final String TABLE_TAG = TAG;
	
	
	TtfGlyfTable(TtfTableRepository ttfTables, TtfFont font)
	{
		super(ttfTables, font);
	}
	
	TtfGlyfTable(TtfTableContext context, long checkSum, long offset, long length)
	{
		super(context, checkSum, offset, length);
	}
	
	public static String getTag()
	{
		return TAG;
	}
	
	/** Returns value indicating whether the font contains a glyph at the given index. */
	public boolean containsGlyph(int glyphIndex)
	{
		// The maxp glyph count is treated as an unsigned 16-bit value, so valid indexes run from 0
		// through numGlyphs - 1, and negative indexes are rejected up front.
		return ((glyphIndex >= 0) && (glyphIndex < (getTtfTables().getMaxpTable().getNumGlyphs() & 0xFFFF)));
	}
	
	/** Gets the glyph at the given index.
	 * 
	 * @param glyphIndex The index of the glyph to return.
	 * @return The newly created {@link Glyph} object; or null if the glyph at
	 *         the given index is absent in the font. */
	public Glyph getGlyph(long glyphIndex)
	{
		// Glyph ids run from 0 to numGlyphs - 1; 'loca' has no end offset for id numGlyphs.
		if ((getContext().getFontType() == FontFormat.Ttf) && (glyphIndex >= getTtfTables().getMaxpTable().getNumGlyphs()))
			return null;
		
		// For non-TrueType contexts the bound check above is skipped and the index goes straight
		// to loadGlyph, narrowed from long to int.
		return loadGlyph((int)glyphIndex);
	}
	
	/** Collects the ids of the components of the composite glyph at the given index.
	 * 
	 * @param glyphIndex The index of the glyph to collect its component ids.
	 * @param glyphIds A GlyphIdList containing the ids collected so far; new ids are added to it. */
	void collectComponentIds(int glyphIndex, GlyphIdList glyphIds)
	{
		// The reader is disposed in the finally block on every exit, including the early returns
		// below.
		BigEndianReader reader = new BigEndianReader(getContext().getStreamSource(glyphIndex));
		try
		{
			long offset1 = getTtfTables().getLocaTable().getOffsets().get(glyphIndex);
			long offset2 = getTtfTables().getLocaTable().getOffsets().get(glyphIndex + 1);
			
			// Equal neighbouring loca offsets mean an empty record, which has no components to
			// collect.
			if (MathHelper.abs(offset2 - offset1) <= 0)
				return;
			
			reader.seek(getGlyphBaseOffset() + offset1);
			
			short numberOfContours = reader.readInt16();
			
			// Only a negative contour count marks a composite; a simple glyph adds nothing.
			if (numberOfContours >= 0)
				return;
			
			// Skips the four 16-bit bounding box values after the contour count, leaving the
			// reader on the first component's flags.
			reader.seek(reader.getPosition() + (2 * 4));
			while (true)
			{
				int flags = (int)reader.readUShortChecked();
				// Only direct components are gathered; components of a component are not followed
				// here, and ids already in the list are not added twice.
				GlyphUInt32Id glyphId = new GlyphUInt32Id(reader.readUShortChecked() & 0xFFFF);
				if (!glyphIds.contains(glyphId))
					glyphIds.add(glyphId);
				// The last component ends the walk before its argument bytes are skipped, since
				// nothing after it is read.
				if ((flags & CompositeFlags.MORE_COMPONENTS) <= 0)
					return;
				
				// Bytes to skip to reach the next component: 4 for word arguments or 2 for byte
				// arguments, plus 2 for one scale, 4 for x and y scales, or 8 for a 2x2 matrix.
				// For flags 0x0029 (words, one scale, more components) that is 4 + 2 = 6 bytes.
				int nSkipArgSize = 0;
				if ((flags & CompositeFlags.ARG_1_AND_2_ARE_WORDS) != 0)
					nSkipArgSize = 2 * 2;
				else
					nSkipArgSize = 2;
				
				if ((flags & CompositeFlags.WE_HAVE_A_SCALE) != 0)
					nSkipArgSize += 2;
				else if ((flags & CompositeFlags.WE_HAVE_AN_X_AND_Y_SCALE) != 0)
					nSkipArgSize += 2 * 2;
				
				if ((flags & CompositeFlags.WE_HAVE_A_TWO_BY_TWO) != 0)
					nSkipArgSize += 4 * 2;
				
				reader.seek(reader.getPosition() + nSkipArgSize);
				
				if ((flags & CompositeFlags.MORE_COMPONENTS) <= 0)
					break;
			}
		}
		finally
		{
			if (reader != null)
				reader.dispose();
		}
	}
	
	private Glyph loadGlyph(int glyphIndex)
	{
		Glyph glyph = null;
		
		StreamSource streamSource;
		// While the table is being built, glyphs are read back from the concatenated encoded
		// records rather than the font's own stream, so newly added glyphs can be loaded too.
		if (!isBuilding())
		{
			streamSource = getContext().getStreamSource(glyphIndex);
		}
		else
		{
			streamSource = buildStreamSource();
		}
		
		BigEndianReader reader = new BigEndianReader(streamSource);
		
		try
		{
			// Defend from infinite recursion
			int[] glyphComponentDepth = new int[]{ 0 };
			
			// One-element arrays act as out parameters: parseGlyph writes the glyph into
			// glyph_ref, and the depth array is the single counter shared by the whole recursion.
			Glyph[] glyph_ref = new Glyph[] { glyph };
			parseGlyph(reader, glyphIndex, glyph_ref, glyphComponentDepth);
			glyph = glyph_ref[0];
			
			// The head table's units-per-em is stored as the glyph's source resolution, on success
			// here and in the error path below.
			glyph.setSourceResolution((int)getTtfTables().getHeadTable().getUnitsPerEM());
		}
		catch (ParseException ex)
		{
			// A malformed record does not fail the caller: it is logged and replaced with an empty
			// glyph marked ParsedWithErrors, which encodeGlyph later writes as a zero-length
			// record. Other runtime exceptions still propagate.
			DiagnosticLog.log(MessageFormatter.format(
				"parsing of glyph#{0} failed. exception: {1}", new Object[] { glyphIndex, ex.toString() }));
			
			glyph = new Glyph();
			glyph.setSourceResolution((int)getTtfTables().getHeadTable().getUnitsPerEM());
			glyph.setState(GlyphState.ParsedWithErrors);
		}
		finally
		{
			if (reader != null)
				reader.dispose();
		}
		
		return glyph;
	}
	
	/**
	 * Fills glyph_ref[0] with a simple, composite or empty glyph for glyphIndex and then applies
	 * its metrics. It is called for top-level glyphs and, recursively, for composite components on
	 * the same reader, so it always seeks to its own record start before reading.
	 */
	private void parseGlyph(BigEndianReader reader, int glyphIndex, Glyph[] glyph_ref, int[] glyphComponentDepth)
	{
		long offset1;
		long offset2;
		
		// An embedded provider's stream holds exactly one glyph record, so the bounds are the
		// whole stream instead of loca entries.
		if (getContext() instanceof EmbeddedFontStreamProvider)
		{
			offset1 = 0;
			offset2 = reader.getLength();
		}
		else
		{
			// The record for glyph i spans loca offsets i to i + 1, so glyphIndex + 1 has to exist
			// in the list; offsets 120 and 168 give a 48-byte record.
			offset1 = getTtfTables().getLocaTable().getOffsets().get(glyphIndex);
			offset2 = getTtfTables().getLocaTable().getOffsets().get(glyphIndex + 1);
		}
		
		double widthVectorX = 0;
		double widthVectorY = 0;
		
		FontBBox glyphBBox = new FontBBox();
		double leftSidebearingX = 0;
		double leftSidebearingY = 0;
		
		// Number of hMetrics is obtained from the 'hhea' table
		// while number of glyphs is obtained from the 'maxp' table.
		// If the number of glyphs is greater than the number of hMetrics,
		// then the additional advance width is used for the remaining glyphs.
		if (getTtfTables().getHmtxTable() != null)
		{
			// With a single long metric every glyph takes that advance, and the side bearing comes
			// from the first entry of the separate leftSidebearings array, not from the metric
			// itself.
			if (getTtfTables().getHmtxTable().getHMetrics().size() == 1)
			{
				widthVectorX = getTtfTables().getHmtxTable().getHMetrics().get(0).getAdvanceWidth() & 0xFFFF;

				if (getTtfTables().getHmtxTable().getLeftSidebearings().length > 0)
					leftSidebearingX = getTtfTables().getHmtxTable().getLeftSidebearings()[0];
			}
			else if (glyphIndex <= (getTtfTables().getHmtxTable().getHMetrics().size() - 1))
			{
				// Glyphs covered by a long metric take both advance and side bearing from their
				// own entry.
				widthVectorX = getTtfTables().getHmtxTable().getHMetrics().get(glyphIndex).getAdvanceWidth() & 0xFFFF;
				leftSidebearingX = getTtfTables().getHmtxTable().getHMetrics().get(glyphIndex).getLeftSideBearing();
			}
			else if (glyphIndex < CastHelper.castToInt(Integer.valueOf(getTtfTables().getMaxpTable().getNumGlyphs()), 8))
			{
				// Glyphs past the long metrics but below numGlyphs share the additional advance
				// width and read their side bearing at glyphIndex minus the metric count; with 3
				// metrics, glyph 4 uses leftSidebearings[1].
				widthVectorX = CastHelper.toDouble(getTtfTables().getHmtxTable().getAdditionalAdvanceWidth(), 8);

				int offset = glyphIndex - getTtfTables().getHmtxTable().getHMetrics().size();
				if ((offset >= 0) && (offset < getTtfTables().getHmtxTable().getLeftSidebearings().length))
					leftSidebearingX = getTtfTables().getHmtxTable().getLeftSidebearings()[offset];
			}
			else
			{
				// Get leftsidebearing for this glyph from the hmtx table.
				if (getTtfTables().getHheaTable() != null)
				{
					// Indexes at or past numGlyphs fall back to hhea's maximum advance width, read
					// as unsigned; without hhea the width stays 0.
					widthVectorX = getTtfTables().getHheaTable().getAdvanceWidthMax() & 0xFFFF;

					int offset = glyphIndex - getTtfTables().getHmtxTable().getHMetrics().size();

					if ((offset >= 0) && (offset < ArrayHelper.wrap(getTtfTables().getHmtxTable().getLeftSidebearings()).size()))
						leftSidebearingX = getTtfTables().getHmtxTable().getLeftSidebearings()[offset];
				}
			}
		}

		// A zero difference between the two offsets means no outline data, and the else branch
		// creates an empty glyph.
		if (MathHelper.abs(offset2 - offset1) > 0)
		{
			// Loca offsets are relative to the table, so the base offset is added; it is 0 while
			// building because the reader then holds only glyph records.
			reader.seek(getGlyphBaseOffset() + offset1);

			// Each record starts with the contour count and the bounding box, five big-endian
			// 16-bit values, 10 bytes in all.
			short numberOfContours = reader.readInt16();
			short xMin = reader.readShort();
			short yMin = reader.readShort();
			short xMax = reader.readShort();
			short yMax = reader.readShort();

			glyphBBox = new FontBBox();
			glyphBBox.setXMin(xMin);
			glyphBBox.setXMax(xMax);
			glyphBBox.setYMin(yMin);
			glyphBBox.setYMax(yMax);

			// The vertical width component is taken from yMin here, while leftSidebearingY stays 0
			// for every glyph.
			widthVectorY = yMin;

			// A non-negative contour count selects a simple glyph; any negative count selects a
			// composite.
			if (numberOfContours > -1)
			{
				glyph_ref[0] = new Glyph();
				parseSimpleGlyph(reader, glyphIndex, glyph_ref[0], offset1, numberOfContours);
			}
			else
			{			
				CompositeGlyph compositeGlyph = new CompositeGlyph();
				glyph_ref[0] = compositeGlyph;
				
				// The depth counter is shared with nested components, so it can reach the limit
				// inside a deeper call and still be seen here.
				parseCompositeGlyph(reader, glyphIndex, glyphComponentDepth, compositeGlyph);
				
				// Composite glyph parsing does not throw an exception if depth limit is reached
				if (glyphComponentDepth[0] >= 50)
					glyph_ref[0].setState(GlyphState.ParsedWithErrors);
			}
		}
		else
		{
			// A zero-length entry means that the glyph has an empty contour.
			glyph_ref[0] = new Glyph();
			// Empty glyphs carry a zero-length source byte array, so copying their source yields a
			// zero-length record.
			glyph_ref[0].setSource(new Glyph.GlyphSource(getContext(), new GlyphUInt32Id(glyphIndex), new byte[0]));
			
			SimpleGlyph simpleGlyph = SimpleGlyph.createEmpty();
			glyph_ref[0].setPathSource(simpleGlyph);
		}
		
		// Metrics are applied after the glyph object exists, for every kind of glyph, empty ones
		// included.
		glyph_ref[0].setLeftSidebearingX(leftSidebearingX);
		glyph_ref[0].setLeftSidebearingY(leftSidebearingY);
		glyph_ref[0].setWidthVectorX(widthVectorX);
		glyph_ref[0].setWidthVectorY(widthVectorY);
		glyph_ref[0].setGlyphBBox(glyphBBox);
	}
	
	/**
	 * Reads one simple glyph record after its 10-byte header: contour ends, instructions, flags,
	 * then x and y deltas. It keeps the raw record bytes as the glyph's source.
	 */
	private void parseSimpleGlyph(BigEndianReader reader, int glyphIndex, Glyph glyph, long offset1, short numberOfContours)
	{
		// Zero contours means no points, so only an empty path is attached and no source bytes are
		// recorded.
		if (numberOfContours == 0)
		{
			glyph.setPathSource(SimpleGlyph.createEmpty());
            return;
		}

		SimpleGlyph simpleGlyph = SimpleGlyph.newInstance();
		glyph.setPathSource(simpleGlyph);

		// pointCount receives the number of contours read from the header.
		simpleGlyph.pointCount = (int)numberOfContours;

		simpleGlyph.contourEnds = new int[(int)numberOfContours];

		for (int contour = 0; contour < (int)numberOfContours; ++contour)
		{
			// Each entry is the index of the last point of a contour; two contours of 4 and 6
			// points give 3 and 9.
			simpleGlyph.contourEnds[contour] = reader.readUShortChecked();
		}

		// Read instructions
		int instructionLength = reader.readUShortChecked() & 0xFFFF;
		simpleGlyph.instructions = new byte[instructionLength & 0xFFFF];
		
		// Short instruction runs are read byte by byte and longer ones in a single bulk read; both
		// fill the same array.
		if (instructionLength < 8)
		{
			for (int k = 0; k < (instructionLength & 0xFFFF); k++)
				simpleGlyph.instructions[k] = (byte)reader.readByteNonNegative();
		}
		else
		{
			reader.readBytesInto(instructionLength, simpleGlyph.instructions, 0);
		}

		// The length of the flags and coordinates arrays is determined by the maximum
		// index in the endPtsOfContours array. Get this number.
		simpleGlyph.contourCount = 0;
		
		// contourCount ends as the largest end index plus one, which is the number of points; ends
		// 3 and 9 give 10, and that sizes the flag and coordinate arrays.
		for (int i : simpleGlyph.contourEnds)
		{
			if (simpleGlyph.contourCount < (i & 0xFFFF))
				simpleGlyph.contourCount = i & 0xFFFF;
			
		}
		
		simpleGlyph.contourCount = simpleGlyph.contourCount + 1;

		simpleGlyph.xIsShort = new boolean[simpleGlyph.contourCount];
		simpleGlyph.yIsShort = new boolean[simpleGlyph.contourCount];
		simpleGlyph.flags = new byte[simpleGlyph.contourCount];

		for (int i = 0; i < simpleGlyph.contourCount; ++i)
		{
			// A flag with the repeat bit (8) is followed by a count byte, and the flag is copied
			// to that many following points. The copy stops at the point count, so a too-large
			// count cannot overrun the array; flag 0x09 with count 3 fills points i to i + 3.
			byte value = (byte)reader.readByteNonNegative();
			simpleGlyph.flags[i] = value;
			
			if ((value & 8) != 0)
			{
				byte repeats = (byte)reader.readByteNonNegative();
				
				for (int j = 0; (j < (repeats & 0xFF)) && ((i + 1) < simpleGlyph.contourCount); ++j)
				{
					++i;
					simpleGlyph.flags[i] = value;
				}
			}
		}

		simpleGlyph.xCoords = new double[simpleGlyph.contourCount];
		short lastXCoord = 0;
		for (int i = 0; i < simpleGlyph.contourCount; ++i)
		{
			byte flag = simpleGlyph.flags[i];
			short coord;
			// Bit 2 (x short) means a one-byte magnitude whose sign comes from bit 16 (set is
			// positive). Without bit 2, bit 16 means x repeats the previous value; otherwise a
			// signed 16-bit delta follows.
			if ((flag & 2) != 0)
			{
				if ((flag & SimpleFlags.POSITIVE_X_SHORT_VECTOR) != 0)
					coord = (short)(reader.readByteNonNegative() & 0xFF);
				else
					coord = (short)-(reader.readByteNonNegative() & 0xFF);
			}
			else
			{
				if ((flag & SimpleFlags.POSITIVE_X_SHORT_VECTOR) != 0)
					coord = 0;
				else
					coord = reader.readInt16();
			}
			// Deltas accumulate into absolute coordinates in a short, so sums beyond 16 bits wrap;
			// deltas 100, -30 and 0 store x values 100, 70 and 70.
			lastXCoord += coord;
			simpleGlyph.xCoords[i] = lastXCoord;
		}

		simpleGlyph.yCoords = new double[simpleGlyph.contourCount];
		short lastYCoord = 0;
		for (int i = 0; i < simpleGlyph.contourCount; ++i)
		{
			byte flag = simpleGlyph.flags[i];
			short coord;
			// Same scheme for y: bit 4 selects a one-byte value, and bit 32 gives its sign or
			// marks a repeated y.
			if ((flag & 4) != 0)
			{
				if ((flag & SimpleFlags.POSITIVE_Y_SHORT_VECTOR) != 0)
					coord = (short)(reader.readByteNonNegative() & 0xFF);
				else
					coord = (short)-(reader.readByteNonNegative() & 0xFF);
			}
			else
			{
				if ((flag & SimpleFlags.POSITIVE_Y_SHORT_VECTOR) != 0)
					coord = 0;
				else
					coord = reader.readInt16();
			}
			lastYCoord += coord;
			simpleGlyph.yCoords[i] = lastYCoord;
		}
		// The reader now sits just past the last coordinate, which ends the record's meaningful
		// bytes; any padding after it is not included.
		long endPos = reader.getPosition();

		// cache glyph byte data
		reader.seek(getGlyphBaseOffset() + offset1);
		// The bytes from the record start to that end become the glyph's source data, which
		// encodeGlyph's same-font branch writes as is.
		byte[] glyphBytes = reader.readBytes((int)(endPos - (getGlyphBaseOffset() + offset1)));

		glyph.setSource(new Glyph.GlyphSource(
			this.getContext(), new GlyphUInt32Id(glyphIndex), glyphBytes));
	}

	/** Returns true if this font already contains a glyph for the given source glyph. */
	boolean hasCachedGlyph(Glyph sourceGlyph)
	{
		// A glyph without a source has no key, so it never counts as cached.
		if (sourceGlyph.getSource() == Glyph.GlyphSource.empty)
			return false;
		
		String key = glyphKey(sourceGlyph);
		return this.glyphIndexes.containsKey(key);
	}
	
	/** Returns cached index for the given source glyph, which presumably already exists in this font. */
	int getCachedGlyphIndex(Glyph sourceGlyph)
	{
		String key = glyphKey(sourceGlyph);
		// The lookup result is unboxed to int, so the key has to be present; unboxing an absent
		// entry throws, and hasCachedGlyph answers that question first.
		return this.glyphIndexes.get(key);
	}

	/**
	 * Reads a composite record's component list, parses each referenced glyph through parseGlyph,
	 * and attaches it with its transform, then reads any trailing instructions. The shared counter
	 * is raised once per composite entered and never lowered, so the limit of 50 bounds the
	 * composites entered during one load.
	 */
	private void parseCompositeGlyph(BigEndianReader reader, int glyphIndex, int[] glyphComponentDepth_ref, CompositeGlyph glyph)
	{
		glyphComponentDepth_ref[0]++;
		
		boolean hasMoreComponents = false;
		
		int glyphFlags = 0;
		
		do
		{
			glyphFlags = (int)reader.readUShortChecked();
			// Each component entry starts with its 16-bit flags and the unsigned index of the
			// glyph it refers to.
			int componentGlyphIndex = reader.readUShortChecked() & 0xFFFF;

			// Transformation options
			TransformationMatrix matrix = new TransformationMatrix();

			short m = 0;
			short n = 0;

			// Arguments are two signed 16-bit values when bit 1 is set, otherwise two signed
			// bytes; either way they are kept as m and n on the component.
			if ((glyphFlags & CompositeFlags.ARG_1_AND_2_ARE_WORDS) != 0)
			{
				m = reader.readInt16();
				n = reader.readInt16();
			}
			else
			{
				// both are signed char
				m = (short)reader.readSignedByte();
				n = (short)reader.readSignedByte();
			}

			// Only one transform form is read, tested in this order: a uniform scale sets a and d
			// together, separate scales set a and d, and a 2x2 matrix sets all four. F2Dot14 is
			// 2.14 fixed point, so 0x4000 reads as 1.0.
			if ((glyphFlags & CompositeFlags.WE_HAVE_A_SCALE) != 0)
			{
				matrix.setA(reader.readF2Dot14());
				matrix.setD(matrix.getA());
			}
			else if ((glyphFlags & CompositeFlags.WE_HAVE_AN_X_AND_Y_SCALE) != 0)
			{
				matrix.setA(reader.readF2Dot14());
				matrix.setD(reader.readF2Dot14());
			}
			else if ((glyphFlags & CompositeFlags.WE_HAVE_A_TWO_BY_TWO) != 0)
			{
				matrix.setA(reader.readF2Dot14());
				matrix.setB(reader.readF2Dot14());
				matrix.setC(reader.readF2Dot14());
				matrix.setD(reader.readF2Dot14());
			}

            // TX and TY start as the larger absolute value of (a, b) and of (c, d), and are
            // doubled when |a| equals |c| or |b| equals |d|. For a = d = 0.5 and b = c = 0, TX and
            // TY are 0.5 and no doubling happens.
            matrix.setTX(MathHelper.max(MathHelper.abs(matrix.getA()), MathHelper.abs(matrix.getB())));
            matrix.setTY(MathHelper.max(MathHelper.abs(matrix.getC()), MathHelper.abs(matrix.getD())));

            if (MathHelper.abs(MathHelper.abs(matrix.getA()) - MathHelper.abs(matrix.getC())) <= 0.0)
                matrix.setTX(2 * matrix.getTX());
            if (MathHelper.abs(MathHelper.abs(matrix.getB()) - MathHelper.abs(matrix.getD())) <= 0.0)
                matrix.setTY(2 * matrix.getTY());

            // With x/y-value arguments the offsets become those factors times m and n, so m = 100
            // and n = -20 give TX = 50 and TY = -10 in the example above; with other flags TX and
            // TY keep the bare factors.
            if ((glyphFlags & CompositeFlags.ARGS_ARE_XY_VALUES) != 0)
            {
                matrix.setTX(matrix.getTX() * m);
                matrix.setTY(matrix.getTY() * n);
            }

			// Parsing a component moves the shared reader to another record, so the position after
			// this entry is saved and restored before the next entry is read.
			long tempOffset = reader.getPosition();
			
			// At the limit the loop ends without parsing this component or any later one, and
			// parseGlyph then marks the glyph ParsedWithErrors.
			if (glyphComponentDepth_ref[0] >= 50)
				break;
			
			// A component naming its own glyph is skipped, which stops the most direct
			// self-recursion; longer cycles are bounded by the depth counter.
			if (glyphIndex != componentGlyphIndex)
			{
				Glyph compositeGlyph = null;
				
				if (getContext() instanceof EmbeddedFontStreamProvider)
				{
					// An embedded provider supplies a separate stream per glyph id; when it
					// returns null the component is left out.
					StreamSource stream = ((EmbeddedFontStreamProvider)getContext()).getStreamSource(componentGlyphIndex);
					
					if (stream != null)
					{
						BigEndianReader glyphReader = new BigEndianReader(stream);
						Glyph[] glyph_ref = new Glyph[] { compositeGlyph };
						parseGlyph(glyphReader, componentGlyphIndex, glyph_ref, glyphComponentDepth_ref);
						compositeGlyph = glyph_ref[0];
					}
				}
				else
				{
					Glyph[] glyph_ref = new Glyph[] { compositeGlyph };
					// Other contexts parse the component from the same reader, using its loca
					// offsets.
					parseGlyph(reader, componentGlyphIndex, glyph_ref, glyphComponentDepth_ref);
					compositeGlyph = glyph_ref[0];
				}
				
				// A component is attached only when a glyph object was produced for it.
				if (compositeGlyph != null)
				{
					glyph.getComponents().add(new CompositeGlyphComponent(compositeGlyph,
						matrix, glyphFlags, m, n));
				}
			}
			
			reader.seek(tempOffset);
			
			hasMoreComponents = ((glyphFlags & CompositeFlags.MORE_COMPONENTS) != 0);
		}
		while (hasMoreComponents);
		
		// Instructions follow the last component, and glyphFlags then holds that component's
		// flags.
		if ((glyphFlags & CompositeFlags.WE_HAVE_INSTRUCTIONS) != 0)
		{
			short numInstr = reader.readInt16();
			byte[] instructions = new byte[numInstr];
			for (int i = 0; i < instructions.length; i++)
				instructions[i] = (byte)reader.readByteNonNegative();
			((SimpleGlyph)glyph.getPathSource()).instructions = instructions;
				
			try
			{
				// The font and glyph programs run only for special fonts: the prep program first,
				// then the glyph's own program, started from the state the prep run left.
				if (getContext().getFont().isSpecialFont())
				{
					GlyphInterpreter inter = 
						new GlyphInterpreter(getTtfTables().getPrepTable().getProgram(), getTtfTables().getPrepTable().getContext());
					inter.execute();
					inter.state.setGlyph(glyph);
					GlyphInterpreter interp = new GlyphInterpreter(glyph, getContext(), inter.state);
					interp.execute();
				}
			}
			catch (RuntimeException rex)
			{
				// Outside Tolerant strictness an interpreter failure aborts parsing; in Tolerant
				// mode it is reported through the metrics provider's logger and the glyph is kept.
				if (FontEnvironment.getCurrent().getStrictness() != FontEnvironment.ParsingStrictness.Tolerant)
					throw rex;
				
				FontServices.getInstance().getMetricsProvider().getLogger().reportException(rex);
			}
		}
		
		// Composite sources carry null data, so encodeGlyph rebuilds composite records from their
		// components instead of copying bytes.
		glyph.setSource(new Glyph.GlyphSource(getContext(), new GlyphUInt32Id(glyphIndex), null));
		
	}
	
    /** Registers the index for the given source glyph, and adds a corresponding key to GlyphIndexes. */
    String registerGlyphKey(Glyph sourceGlyph)
    {
        String key = glyphKey(sourceGlyph);
        // The stored value is the source glyph id, not a glyphDataCache position as encodeGlyph
        // stores; the key is returned for use with removeGlyphKey.
        glyphIndexes.put(key, (int)((GlyphUInt32Id)sourceGlyph.getSource().getGlyphId()).getValue());
        return key;
    }

    /** Removes the GlyphIndexes entry for the given key. */
    void removeGlyphKey(String key)
    {
        glyphIndexes.remove(key);
    }

    /** Encodes the given glyph so it can be added to this font. First checks
     * if the glyph has already been encoded. */
    void encodeGlyph(Glyph glyph, byte[][] glyphData_ref,  boolean[] visited_ref)
    {
        // The key is null for glyphs without a source, and such glyphs are always encoded and
        // never recorded for reuse.
        String key = glyphKey(glyph);

        // Make sure glyph isn't already encoded
        if ((key != null) && (glyphIndexes.containsKey(key)))
        {
            // GLYPH EXISTS
            int index = this.glyphIndexes.get(key);

            // A duplicate returns the record already cached and reports visited as false; nothing
            // is appended to the cache.
            glyphData_ref[0] = this.glyphDataCache.get(index & 0xFFFF);
            visited_ref[0] = false;

            return;
        }
        else if (glyph.getState() == GlyphState.ParsedWithErrors)
        {
            // GLYPH PARSED WITH ERRORS
            glyphData_ref[0] = new byte[0];
            // A glyph parsed with errors becomes a zero-length record, which parseGlyph reads back
            // as an empty glyph because its loca offsets are equal.
            this.glyphDataCache.add(glyphData_ref[0]);
            this.glyphStreamSource = null;
            visited_ref[0] = true;

            // Add glyph index for possible duplicates
            if (key != null)
            {
                this.glyphIndexes.put(key, this.glyphDataCache.size() - 1);
            }

            return;
        }

        boolean hasInstructions = false;
        byte[] instructionsOut = null;

        SimpleGlyph simpleGlyph = null;
        if (glyph.getPathSource() instanceof SimpleGlyph)
        {
            simpleGlyph = ((SimpleGlyph)glyph.getPathSource());
        }

        // Only a simple path source can supply instructions; they are reused in whichever record,
        // composite or simple, is written below.
        if ((simpleGlyph != null) && (simpleGlyph.instructions != null) && (simpleGlyph.instructions.length > 0))
        {
            hasInstructions = true;
            instructionsOut = simpleGlyph.instructions;
        }

        CompositeGlyph composite = CastHelper.as(glyph, CompositeGlyph.class);
        // Source bytes are reused only for a non-composite glyph with a source whose font
        // isSameFont matches with the parent context.
        if ((composite == null) && (getContext().getParent() != null) && (glyph.getSource() != Glyph.GlyphSource.empty)
            && isSameFont(getContext().getParent(), glyph.getSource().getFont()))
        {
            // GLYPH FROM THE SAME FONT

            // Glyph's font is the same as the parent's
            glyphData_ref[0] = glyph.getSource().getData();
        }
        else if ((composite != null) && (composite.getComponents().size() > 0))
        {
            // COMPOUND GLYPH ENCODING
            ByteStream stream = new ByteStream();
            try
            {
                BigEndianWriter writer = new BigEndianWriter(stream);
                try
                {
                    // A contour count of -1 marks the record as composite, followed by the glyph's
                    // own bounding box.
                    writer.writeShort((short)-1);
                    writer.writeShort((short)(int)glyph.getGlyphBBox().getXMin());
                    writer.writeShort((short)(int)glyph.getGlyphBBox().getYMin());
                    writer.writeShort((short)(int)glyph.getGlyphBBox().getXMax());
                    writer.writeShort((short)(int)glyph.getGlyphBBox().getYMax());

                    for (int i = 0; i < composite.getComponents().size(); i++)
                    {
                        CompositeGlyphComponent cmp = composite.getComponents().get(i);

                        int flags = 0;

                        if ((cmp.getComponentFlags() & CompositeFlags.ARG_1_AND_2_ARE_WORDS) != 0)
                        {
                            flags |= CompositeFlags.ARG_1_AND_2_ARE_WORDS;
                        }

                        // Always set WE_HAVE_A_TWO_BY_TWO flag since the full matrix is written
                        flags |= CompositeFlags.WE_HAVE_A_TWO_BY_TWO;

                        // Keep ARGS_ARE_XY_VALUES flag of the component
                        if ((cmp.getComponentFlags() & CompositeFlags.ARGS_ARE_XY_VALUES) != 0)
                            flags |= CompositeFlags.ARGS_ARE_XY_VALUES;

                        // Set the MORE_COMPONENTS flag for all of the components but last one
                        if (i < (composite.getComponents().size() - 1))
                        {
                            flags |= CompositeFlags.MORE_COMPONENTS;
                        }
                        else if (hasInstructions)
                        {
                            flags |= CompositeFlags.WE_HAVE_INSTRUCTIONS;
                        }

                        writer.writeUShort(flags);

                        String glyphKey = glyphKey(composite.getComponents().get(i).getGlyph());
                        // Component indexes come from glyphIndexes, so every component has to be
                        // encoded or registered before its composite; an unknown key fails on
                        // intValue().
                        writer.writeUShort(this.glyphIndexes.get(glyphKey).intValue());

                        short m = cmp.getArgument1();
                        short n = cmp.getArgument2();

                        // The argument width follows the copied ARG_1_AND_2_ARE_WORDS bit; in byte
                        // form m and n keep only their low 8 bits.
                        if ((flags & CompositeFlags.ARG_1_AND_2_ARE_WORDS) != 0)
                        {
                            writer.writeShort(m);
                            writer.writeShort(n);
                        }
                        else
                        {
                            writer.writeByte((byte)m);
                            writer.writeByte((byte)n);
                        }

                        // All four matrix entries are written as F2Dot14, matching the two-by-two
                        // flag set above; each component takes 4 bytes of flags and index, 2 or 4
                        // bytes of arguments, and 8 bytes of matrix.
                        writer.writeF2Dot14(cmp.getMatrix().getA());
                        writer.writeF2Dot14(cmp.getMatrix().getB());
                        writer.writeF2Dot14(cmp.getMatrix().getC());
                        writer.writeF2Dot14(cmp.getMatrix().getD());
                    }

                    // Encode instructions
                    if (hasInstructions)
                    {
                        // write number of instructions bytes
                        writer.writeUShort(CastHelper.castToInt(Integer.valueOf(instructionsOut.length), 9));

                        // write instruction bytes
                        for (int k = 0; k < instructionsOut.length; k++)
                            writer.writeRawByte(instructionsOut[k]);
                    }
                }
                finally
                {
                    if (writer != null)
                        writer.dispose();
                }
                
                stream.flush();
                glyphData_ref[0] = stream.toByteArray();
            }
            finally
            {
                if (stream != null)
                    stream.dispose();
            }
        }
        else
        {
            // SIMPLE GLYPH ENCODING
            GenericList<GlyphContour> contours = buildContours(glyph.getPath());
            // A path with no points gives no contours, so nothing is written and the record is
            // zero bytes long, which reads back as an empty glyph.
            ByteStream stream = new ByteStream();
            try
            {
            	BigEndianWriter writer = new BigEndianWriter(stream);
            	try
            	{
                    // Write glyph header only if there are contours in path
                    if (contours.size() > 0)
                    {
                        // A glyph read from a glyf table keeps its header, which its side bearing is measured
                        // from; any other holds the box of the points written below, control points included
                        FontBBox box = simpleGlyph != null ? glyph.getGlyphBBox()
                            : pointBox(contours.stream().flatMap(java.util.List::stream)::iterator);
                        // The contour count and box make up the 10-byte header that parseGlyph
                        // reads first.
                        writer.writeShort((short)contours.size());
                        writer.writeShort((short)(int)box.getXMin());
                        writer.writeShort((short)(int)box.getYMin());
                        writer.writeShort((short)(int)box.getXMax());
                        writer.writeShort((short)(int)box.getYMax());

                        // Running number of points over all contours
                        int count = 0;

                        for (GlyphContour contour: contours)
                        {
                            // Add number of points in the current contour
                            count += contour.size();

                            // endPtsOfContours holds the index of the last point of each contour
                            writer.writeUShort(count - 1);
                        }

                        // Write instructions
                        if (!hasInstructions)
                        {
                            // A zero instruction length keeps the layout parseSimpleGlyph expects,
                            // with the flags following at once.
                            writer.writeUShort(0);
                        }
                        else
                        {
                            // write number of instructions bytes
                            writer.writeUShort(CastHelper.castToInt(Integer.valueOf(instructionsOut.length), 9));

                            // write instruction bytes
                            for (int k = 0; k < instructionsOut.length; k++)
                                writer.writeRawByte(instructionsOut[k]);
                        }

                        // Encode flags
                        for (GlyphContour contour: contours)
                        {
                            for (int i = 0; i < contour.size(); i++)
                            {
                                // Flags are written one per point without the repeat bit, and only
                                // the on-curve bit can be set, so the reader takes every
                                // coordinate below as a full signed 16-bit delta.
                                writer.writeRawByte(contour.getItem(i).copy().flags);
                            }
                        }

                        // Encode x coords
                        for (GlyphContour contour: contours)
                        {
                            for (int i = 0; i < contour.size(); i++)
                            {
                                // Each x is already a delta from the previous point, possibly the
                                // last point of the previous contour, and is narrowed to 16 bits.
                                writer.writeShort((short)contour.getItem(i).copy().x);
                            }
                        }

                        // Encode y coords
                        for (GlyphContour contour: contours)
                        {
                            for (int i = 0; i < contour.size(); i++)
                            {
                                writer.writeShort((short)contour.getItem(i).copy().y);
                            }
                        }
                    }
            	}
            	finally
            	{
            		if (writer != null)
            			writer.dispose();
            	}
            	
                stream.flush();
                glyphData_ref[0] = stream.toByteArray();
            }
            finally
            {
                if (stream != null)
                    stream.dispose();
            }
        }

        // Cache build glyph data for future use
        this.glyphDataCache.add(glyphData_ref[0]);
        // The new record's cache position is its glyph index in the built table; the stale
        // concatenated stream is dropped so reads see the added record.
        this.glyphStreamSource = null;
        visited_ref[0] = true;

        // Add glyph index for possible duplicates
        if (key != null)
        {
            // Later glyphs with the same key reuse this record through the duplicate branch at the
            // top.
            this.glyphIndexes.put(key, this.glyphDataCache.size() - 1);
        }
    }
	
    /** Gets glyph key based on the hash code of the source font and the glyph id. */
    private static String glyphKey(Glyph glyph)
    {
        // Two glyphs share a key when their source fonts have equal hash codes and their glyph ids
        // match; font hash 12345 with id 7 gives a key of the form 12345-7.
        if (glyph.getSource() != Glyph.GlyphSource.empty)
        {
            int hash = glyph.getSource().getFont().hashCode();
            long gid = ((GlyphUInt32Id)glyph.getSource().getGlyphId()).getValue();
            return MessageFormatter.format("{0}-{1}", new Object[] { hash, gid });
        }

        return null;
    }
	
    /** Adds point to the contour by calculating relative coords. */
    private static void addPoint(GlyphContour contour, int pointX, int pointY, byte pointFlags, int[] lastX_ref, int[] lastY_ref)
    {
        // Points are stored as offsets from the previous point, as glyf records coordinates: last
        // point (100, 40) and new point (130, 25) give (30, -15). The ref arrays then move to the
        // new point.
        GlyphPoint point = new GlyphPoint();
        point.flags |= pointFlags;
        point.x = pointX - lastX_ref[0];
        point.y = pointY - lastY_ref[0];

        contour.add(point.copy());

        lastX_ref[0] = pointX;
        lastY_ref[0] = pointY;
    }

    /**
     * The box of points that each hold their offset from the point before, as glyf stores them.
     */
    static FontBBox pointBox(Iterable<GlyphPoint> points)
    {
        // The running sum turns deltas back into absolute points: deltas (30,0), (70,70), (0,30)
        // visit (30,0), (100,70), (100,100) and give the box 30, 0, 100, 100. With no points the
        // minimums stay at Integer.MAX_VALUE and the maximums at Integer.MIN_VALUE.
        int x = 0;
        int y = 0;
        int xMin = Integer.MAX_VALUE;
        int yMin = Integer.MAX_VALUE;
        int xMax = Integer.MIN_VALUE;
        int yMax = Integer.MIN_VALUE;
        for (GlyphPoint point : points)
        {
            x += point.x;
            y += point.y;
            xMin = Math.min(xMin, x);
            yMin = Math.min(yMin, y);
            xMax = Math.max(xMax, x);
            yMax = Math.max(yMax, y);
        }
        return new FontBBox(xMin, yMin, xMax, yMax);
    }

    /**
     * Converts path segments into TrueType contours. MoveTo and LineTo give on-curve points, and
     * CurveTo gives two off-curve points and an on-curve end point. lastX and lastY carry across
     * contours, because glyf deltas continue from the last point of the previous contour.
     */
    static GenericList<GlyphContour> buildContours(SegmentPath glyphPath)
    {
        // Prepare collection of curve points
        GenericList<GlyphContour> contours = new GenericList<GlyphContour>();
        GlyphContour contour = null;

        // Keep coordinates of last point from the previous segment
        int lastX = 0, lastY = 0;

        for (IPathSegment segment: glyphPath.getSegments())
        {
            // A ClosePath segment ends the current contour
            if (segment instanceof ClosePath)
            {
                // Setting contour to null makes the next drawing segment open a new contour.
                contour = null;
                continue;
            }

            // Make sure contour has been created
            if (contour == null)
            {
                contour = new GlyphContour();
                contours.add(contour);
            }

            // Get point based on type of the segment
            MoveTo move = CastHelper.as(segment, MoveTo.class);
            if (move != null)
            {
                // The fresh one-element arrays only supply the previous point; the locals are
                // advanced by hand afterwards.
                addPoint(contour, (int)move.getX(), (int)move.getY(), ONCURVE, new int[]{lastX}, new int[]{lastY});
                
                lastX = (int)move.getX();
                lastY = (int)move.getY();
                continue;
            }

            LineTo line = CastHelper.as(segment, LineTo.class);
            if (line != null)
            {
                addPoint(contour, (int)line.getX(), (int)line.getY(), ONCURVE, new int[]{lastX}, new int[]{lastY});

                lastX = (int)line.getX();
                lastY = (int)line.getY();
                continue;
            }

            CurveTo curve = CastHelper.as(segment, CurveTo.class);
            if (curve != null)
            {
                // Cubic Bezier is written as off-curve points of quadratic curves
                // (TrueType does not support cubic ones)

                // First off-curve point between the start point and the first control point
            	int[] xyOut1 = {lastX};
            	int[] xyOut2 = {lastY};
                // Each off-curve point lies three quarters of the way from an end point to its
                // neighbouring control point, truncated to int. For start (0,0), controls (40,0)
                // and (100,60), and end (100,100), the points are (30,0), (100,70) and (100,100),
                // stored as deltas (30,0), (70,70) and (0,30).
                addPoint(contour, (int)(((3 * curve.getX1()) + lastX) / 4.0), (int)(((3 * curve.getY1()) + lastY) / 4.0), NOTONCURVE, xyOut1, xyOut2);
                lastX = xyOut1[0];
                lastY = xyOut2[0];
                
                // Second off-curve point between the second control point and the end point
                addPoint(contour, (int)(((3 * curve.getX2()) + curve.getX3()) / 4.0),
                    (int)(((3 * curve.getY2()) + curve.getY3()) / 4.0), NOTONCURVE, xyOut1, xyOut2);
                lastX = xyOut1[0];
                lastY = xyOut2[0];
                
                // end point of curve
                addPoint(contour, (int)curve.getX3(), (int)curve.getY3(), ONCURVE, xyOut1, xyOut2);
                lastX = xyOut1[0];
                lastY = xyOut2[0];

                continue;
            }
        }

        return contours;
    }

    /** Merges existing and new glyphs and assembles a new table. */
    void mergeGlyphs(SortedList<Integer, Glyph> glyphs1, SortedList<Integer, Glyph> glyphs2)
    {
        // Rebuilding starts from empty tables, so glyph i of the result is the i-th glyph encoded
        // below.
        resetGlyphTables();
        
        Iterator e1 =  glyphs1.keys().iterator(); 
        Iterator e2 =  glyphs2.keys().iterator();
        
        
        // If either map is empty, the other is written in its key order.
        if (glyphs1.size() == 0)
        {
            addGlyphs(glyphs2);
            return;
        }
        else if (glyphs2.size() == 0)
        {
            addGlyphs(glyphs1);
            return;
        }

        boolean e1EndReach = true;
        boolean e2EndReach= true; 
        
        int current1 = 0;
        int current2 = 0;

        // The EndReach flags are true while an iterator still has keys. An exhausted side gets
        // Integer.MAX_VALUE as its current key, so the other side's keys always compare smaller
        // and drain.
        if (!e1.hasNext())
        {
            e1EndReach = false;
        	current1 = Integer.MAX_VALUE;
        }
        else
        {
            current1 = (Integer)e1.next();
        }

        if (!e2.hasNext())
        {
            e2EndReach = false;
        	current2 = Integer.MAX_VALUE;
        }
        else
        {
            current2 = (Integer)e2.next();
        }

        while ((e1EndReach || e2EndReach))
        {
            byte[] subglyphbuffer = null;
            boolean visited = false;

            // Keys are interleaved in ascending order: the first map drains while its key is below
            // the second's, then the second drains while its key is below the first's. Keys 1, 4
            // and 2, 3 are encoded as 1, 2, 3, 4.
            if (e1EndReach && (current1 < current2))
            {
                // Copy glyphs from the first map while its keys are smaller than the current key of the second
                while (current1 < current2)
                {
                    byte[][] glyphData_ref = { subglyphbuffer };
                    boolean[] visited_ref = { visited };
                    encodeGlyph(glyphs1.get(current1), glyphData_ref, visited_ref);
                    subglyphbuffer = glyphData_ref[0];
                    visited = visited_ref[0];
                    // Each encoded record is followed by its loca, hmtx, hhea and maxp entries, so
                    // all tables grow by one glyph together.
                    appendGlyphMetrics(glyphs1.get(current1), subglyphbuffer);

                    if (!e1.hasNext())
                    {
                    	e1EndReach = false;
                    	current1 = Integer.MAX_VALUE;
                        break;
                    }
                    current1 = (Integer)e1.next();
                }
                continue;
            }

            if (e2EndReach)
            {
                // Copy glyphs from the second map
                while (current2 < current1)
                {
                    byte[][] glyphData_ref = { subglyphbuffer };
                    boolean[] visited_ref = { visited };
                    encodeGlyph(glyphs2.get(current2), glyphData_ref, visited_ref);
                    subglyphbuffer = glyphData_ref[0];
                    visited = visited_ref[0];
                    appendGlyphMetrics(glyphs2.get(current2), subglyphbuffer);

                    if (!e2.hasNext())
                    {
                    	e2EndReach = false;
                        current2 = Integer.MAX_VALUE;
                        break;
                    }
                    current2 = (Integer)e2.next();
                }
            }
        }
    }

    /** Adds glyphs from a glyph map to this font. */
    private void addGlyphs(SortedList<Integer, Glyph> glyphs)
    {
        // Keys are visited in the sorted list's order, and each glyph is encoded and given metrics
        // in turn.
        Iterator e = glyphs.keys().iterator();
        while (e.hasNext())
        {
        	Integer elem = (Integer)e.next();
        	   	
            byte[] glyphData = null;
            boolean visited = false;
        	byte[][] glyphData_ref = { glyphData };
        	boolean[] visited_ref = { visited };

			encodeGlyph(glyphs.get(elem), glyphData_ref, visited_ref);
			glyphData = glyphData_ref[0];
			visited = visited_ref[0];
            appendGlyphMetrics(glyphs.get(elem), glyphData);
        }
    }

    /** Appends all glyph metrics of an indexed glyph to the corresponding tables
     * such as LOCA, HEADER, HORIZONTAL HEADER etc. */
    private void appendGlyphMetrics(Glyph glyph, byte[] glyphData)
    {
        // The last loca offset is the end of the data so far, and adding the record length gives
        // the next end; last offset 1200 and a 36-byte record append 1236. resetGlyphTables seeds
        // loca with 0, so the list is not empty here.
        long offset = getTtfTables().getLocaTable().getOffsets().get(getTtfTables().getLocaTable().getOffsets().size() - 1);
        // Add data length of next glyph to the loca table
        getTtfTables().getLocaTable().getOffsets().addOffset(offset + glyphData.length);

        // Add glyph count to the hhea table which represents number of elements
        // in hmetrics containing both width & left bearing
        getTtfTables().getHheaTable().setNumOfLongHorMetrics(getTtfTables().getHheaTable().getNumOfLongHorMetrics() + 1);

        // Add information about width & left bearing to the hmtx table
        getTtfTables().getHmtxTable().getHMetrics().add(new TtfHmtxTable.LongHorMetric((int)glyph.getWidthVectorX(),
            (short)glyph.getLeftSidebearingX()));

        // Update maxp table so it will say how many glyphs the subset has
        getTtfTables().getMaxpTable().setNumGlyphs(getTtfTables().getMaxpTable().getNumGlyphs() + 1);
    }

    /**
     * Readies a table read from a font for added glyphs. Each glyph record of the font goes into
     * the cache, so added glyphs follow them and the table is written from the cache, as a table
     * being built is. The tables that addGlyph extends (and head) are switched to building after
     * their fields are read. The glyphs that have only a left side bearing get full metrics first,
     * so that a metric added last belongs to the glyph added last.
     */
    void beginEdit()
    {
        // Repeated calls do nothing once the table is building.
        if (isBuilding())
            return;

        TtfLocaTable.OffsetsList offsets = getTtfTables().getLocaTable().getOffsets();
        byte[][] data = new byte[1][];
        // The raw table bytes are cut at consecutive loca offsets; offsets 0, 40, 40, 96 give
        // records of 40, 0 and 56 bytes.
        readRawData(data, new long[1], new long[1]);
        for (int i = 0; i + 1 < offsets.size(); i++)
            this.glyphDataCache.add(java.util.Arrays.copyOfRange(data[0], (int)offsets.get(i), (int)offsets.get(i + 1)));

        TtfHmtxTable hmtx = getTtfTables().getHmtxTable();
        // Trailing glyphs with only a side bearing get a long metric with the shared advance
        // width, and the side bearing array is emptied so hhea's count covers every glyph.
        for (short lsb : hmtx.getLeftSidebearings())
            hmtx.getHMetrics().add(new TtfHmtxTable.LongHorMetric(hmtx.getAdditionalAdvanceWidth(), lsb));
        hmtx.setData(hmtx.getHMetrics(), new short[0], hmtx.getAdditionalAdvanceWidth());
        getTtfTables().getHheaTable().setNumOfLongHorMetrics(hmtx.getHMetrics().size());

        getTtfTables().getLocaTable().setBuilding(true);
        hmtx.setBuilding(true);
        getTtfTables().getHheaTable().setBuilding(true);
        getTtfTables().getMaxpTable().setBuilding(true);
        // Long loca offsets, as a font built from scratch has: an added record may have an odd length.
        getTtfTables().getHeadTable().setIndexToLocFormat((short) 1);
        getTtfTables().getHeadTable().setBuilding(true);
        this.glyphStreamSource = null;
        this.setBuilding(true);
    }

    /** Resets the glyph related tables before they are rebuilt. */
    void resetGlyphTables()
    {
        // Cache, stream and keys are cleared together, since glyphIndexes values are cache
        // positions.
        this.glyphDataCache.clear();
        this.glyphStreamSource = null;
        this.glyphIndexes.clear();

        getTtfTables().getLocaTable().setBuilding(true);
        getTtfTables().getLocaTable().getOffsets().getRawList().clear();
        // Loca is left with the single offset 0, to which appendGlyphMetrics adds each record's
        // length.
        getTtfTables().getLocaTable().getOffsets().addOffset(0);

        getTtfTables().getHheaTable().setBuilding(true);
        getTtfTables().getHheaTable().setNumOfLongHorMetrics(0);

        getTtfTables().getHmtxTable().setBuilding(true);
        getTtfTables().getHmtxTable().getHMetrics().getRawList().clear();

        getTtfTables().getMaxpTable().setBuilding(true);
        getTtfTables().getMaxpTable().setNumGlyphs(0);

        getTtfTables().getHeadTable().setBuilding(true);
        this.setBuilding(true);
    }

    /** Drops the cached stream source of the built glyph data. */
    void resetStreamSource()
    {
        this.glyphStreamSource = null;
    }
    
	/**
	 * Base added to loca offsets when seeking: the table's file offset when reading the font
	 * stream, 0 when reading the built buffer of records.
	 */
	private long getGlyphBaseOffset()
	{
		return !isBuilding() ? getOffset() : 0;
	}
	
	@Override
	void serialize(byte[][] tableData, long[] offset, long[] length)
	{
		// A table that is not being built is written from the font as read; otherwise the cached
		// records are concatenated in index order, which matches the loca offsets
		// appendGlyphMetrics produced.
		if (!isBuilding())
			super.serialize(tableData, offset, length);
		else
		{
            ByteStream dataStream = new ByteStream();
            try
            {
                BigEndianWriter writer = new BigEndianWriter(dataStream, true);
                try
                {
                    // Write each already encoded glyph into new data stream
                    for (byte[] glyphData : glyphDataCache)
                    {
                        writer.writeBytes(glyphData);
                    }
                    
                    finishTable(writer, dataStream, tableData, offset, length);
                }
                finally
                {
                    if (writer != null)
                        writer.dispose();
                }
            }
            finally
            {
                if (dataStream != null)
                    dataStream.dispose();
            }
		}
	}

    /** Returns a stream source containing the glyphs data. */
    private StreamSource buildStreamSource()
    {
        // The concatenation is reused until encodeGlyph, beginEdit or a reset drops it.
        if (this.glyphStreamSource != null)
        {
            return this.glyphStreamSource;
        }

        byte[] buffer;

        ByteStream stream = new ByteStream();
        try
        {
            BigEndianWriter writer = new BigEndianWriter(stream, true);
            try
            {
                // Write each already encoded glyph into new data stream
                for (byte[] glyphData : this.glyphDataCache)
                {
                    writer.writeBytes(glyphData);
                }
            }
            finally
            {
                if (writer != null)
                    writer.dispose();
            }
            
            buffer = stream.toArray();
        }
        finally
        {
            if (stream != null)
                stream.dispose();
        }
        
        this.glyphStreamSource = new ByteContentStreamSource(buffer);

        return this.glyphStreamSource;
    }

    /** Returns the stream source containing the built glyphs data. */
    StreamSource getBuiltStreamSource()
    {
        // The stream exists only after buildStreamSource has run, which loadGlyph does while
        // building, and only until the next change drops it.
        if (this.glyphStreamSource == null)
            throw new RuntimeException("Stream source for new font is not found.");

        return this.glyphStreamSource;
    }

	/** Checks if two fonts are the same based on table context. */
	private boolean isSameFont(TtfTableContext first, TtfTableContext second)
	{
		// Fonts count as the same only when every check passes: file names, extensions, underlying
		// stream sources, font names and glyph counts. Any missing context or file gives false
		// before streams are opened.
		ByteSink fstream1 = null;
		ByteSink fstream2 = null;

		try
		{
			if ((first == null) || (second == null))
				return false;

			if ((first.getFontFile() == null) || (second.getFontFile() == null))
				return false;

			if (!ObjectHelper.areEqual(first.getFontFile().getFileName(), second.getFontFile().getFileName()))
				return false; // location

			if (!ObjectHelper.areEqual(
				first.getFontFile().getFileExtension(), second.getFontFile().getFileExtension()))
				return false; // type

			fstream1 = (first.getFontFile().getStreamSource().openStream());
			fstream2 = (second.getFontFile().getStreamSource().openStream());

			// Streams that cannot both read and seek give false.
			if (!fstream1.canRead() || !fstream2.canRead() || !fstream1.canSeek() || !fstream2.canSeek())
				return false;

			// The sources are compared by reference, not by content.
			if (fstream1.getSource() != fstream2.getSource())
				return false; // source

			if (!ObjectHelper.areEqual(first.getFont().getFontName(), second.getFont().getFontName()))
				return false; // name

			if (first.getFont().getNumGlyphs() != second.getFont().getNumGlyphs())
				return false; // number of glyphs

			
			return true;
		}
		finally
		{
			// Both opened streams are closed on every exit path.
			if (fstream1 != null)
				fstream1.close();
			
			if (fstream2 != null)
				fstream2.close();
		}
	}
	
	/**
	 * Bit values of the composite component flags word; no constant uses 1 << 4. The descriptor
	 * registered below lists the same names and values.
	 */
	@Flags
	static final class CompositeFlags extends EnumBase
	{
		public static final int ARG_1_AND_2_ARE_WORDS = (1 << 0);
		public static final int ARGS_ARE_XY_VALUES = (1 << 1);
		public static final int ROUND_XY_TO_GRID = (1 << 2);
		public static final int WE_HAVE_A_SCALE = (1 << 3);
		public static final int MORE_COMPONENTS = (1 << 5);
		public static final int WE_HAVE_AN_X_AND_Y_SCALE = (1 << 6);
		public static final int WE_HAVE_A_TWO_BY_TWO = (1 << 7);
		public static final int WE_HAVE_INSTRUCTIONS = (1 << 8);
		public static final int USE_MY_METRICS = (1 << 9);
		public static final int OVERLAP_COMPOUND = (1 << 10);

		static
		{
			EnumBase.register(new EnumBase.Descriptor(CompositeFlags.class, Integer.class)
			{
				{
					addValue("ARG_1_AND_2_ARE_WORDS", 1L);
					addValue("ARGS_ARE_XY_VALUES", 2L);
					addValue("ROUND_XY_TO_GRID", 4L);
					addValue("WE_HAVE_A_SCALE", 8L);
					addValue("MORE_COMPONENTS", 32L);
					addValue("WE_HAVE_AN_X_AND_Y_SCALE", 64L);
					addValue("WE_HAVE_A_TWO_BY_TWO", 128L);
					addValue("WE_HAVE_INSTRUCTIONS", 256L);
					addValue("USE_MY_METRICS", 512L);
					addValue("OVERLAP_COMPOUND", 1024L);
				}
			});
		}

		private CompositeFlags() { }
	}
	
	/**
	 * Bits of a simple glyph's point flags. parseSimpleGlyph tests the short-vector and repeat
	 * bits through the literals 2, 4 and 8, which equal X_SHORT_VECTOR, Y_SHORT_VECTOR and REPEAT.
	 * The registered names are spelled differently from the constants.
	 */
	@Flags
	static final class SimpleFlags extends EnumBase
	{
		public static final byte ON_CURVE = (1);
		public static final byte X_SHORT_VECTOR = (1 << 1);
		public static final byte Y_SHORT_VECTOR = (1 << 2);
		public static final byte REPEAT = (1 << 3);
		public static final byte POSITIVE_X_SHORT_VECTOR = (1 << 4);
		public static final byte POSITIVE_Y_SHORT_VECTOR = (1 << 5);

		static
		{
			EnumBase.register(new EnumBase.Descriptor(SimpleFlags.class, Byte.class)
			{
				{
					addValue("OnCurve", 1L);
					addValue("XShortVector", 2L);
					addValue("YShortVector", 4L);
					addValue("Repeat", 8L);
					addValue("PositiveXShortVector", 16L);
					addValue("PositiveYShortVector", 32L);
				}
			});
		}

		private SimpleFlags() { }
	}
	
	/**
	 * One point as encoded for glyf: flags plus x and y, which buildContours fills with offsets
	 * from the previous point. copy gives it value semantics, and equality compares all three
	 * fields.
	 */
	static class GlyphPoint extends Struct
	{
		public byte flags;
		public int x;
		public int y;

		public GlyphPoint()
		{
		}

		public void copyTo(GlyphPoint glyphPoint)
		{
			glyphPoint.flags = this.flags;
			glyphPoint.x = this.x;
			glyphPoint.y = this.y;
		}

		public GlyphPoint copy()
		{
			GlyphPoint glyphPoint = new GlyphPoint();
			copyTo(glyphPoint);
			return glyphPoint;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean isEqualTo(GlyphPoint glyphPoint)
		{
			return ((this.flags == glyphPoint.flags) && (this.x == glyphPoint.x) && (this.y == glyphPoint.y));
		}

		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;
			if (ObjectHelper.isSame(null, obj))
				return false;
			if (ObjectHelper.isSame(this, obj))
				return true;
			if (!(obj instanceof GlyphPoint))
				return false;
			return isEqualTo((GlyphPoint)obj);
		}

		public static boolean areEqual(GlyphPoint value1, GlyphPoint value2)
		{
			return value1.equals(value2);
		}

		// interface methods
		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object target)
		{
			GlyphPoint defaultTarget = (GlyphPoint)target;
			copyTo(defaultTarget);
		}
	}
	
	/**
	 * Points of one closed outline, in drawing order.
	 */
	static class GlyphContour extends GenericList<GlyphPoint>
	{
		
	}
	
	/**
	 * Holds one GlyphContour reference; copyTo and copy share that reference rather than
	 * duplicating its points, and equality delegates to the contours' own equality.
	 */
	private static class GlyphPath extends Struct
	{
		private GlyphContour contours;

		public GlyphPath()
		{
		}

		public GlyphPath(GlyphContour contours)
		{
			this.contours = contours;
		}

		public void copyTo(GlyphPath glyphPath)
		{
			glyphPath.contours = contours;
		}

		public GlyphPath copy()
		{
			GlyphPath glyphPath = new GlyphPath();
			copyTo(glyphPath);
			return glyphPath;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean isEqualTo(GlyphPath glyphPath)
		{
			return ObjectHelper.areEqual(glyphPath.contours, contours);
		}

		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;
			if (ObjectHelper.isSame(null, obj))
				return false;
			if (ObjectHelper.isSame(this, obj))
				return true;
			if (!(obj instanceof GlyphPath))
				return false;
			return isEqualTo((GlyphPath)obj);
		}

		public static boolean areEqual(GlyphPath value1, GlyphPath value2)
		{
			return value1.equals(value2);
		}

		// interface methods
		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object target)
		{
			GlyphPath defaultTarget = (GlyphPath)target;
			copyTo(defaultTarget);
		}
	}
	
	/**
	 * Point flag values written by buildContours: bit 0 set for on-curve, all bits clear for
	 * off-curve, so no short-vector or repeat bits are ever emitted.
	 */
	private static final byte ONCURVE = (byte)1;
	private static final byte NOTONCURVE = (byte)0;
}
