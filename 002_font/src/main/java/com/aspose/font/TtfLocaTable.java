package com.aspose.font;

import com.aspose.font.internal.collections.GenericList;
import com.aspose.font.internal.io.ByteStream;

/// <summary>
/// The indexToLoc table stores the offsets to the locations of the glyphs
/// in the font, relative to the beginning of the glyphData table.
/// In order to compute the length of the last glyph element, there is
/// an extra entry after the last valid index.
/// </summary>
public class TtfLocaTable extends TtfTableBase
{
	static final String TAG = "loca";

	/** Table name: 'loca'. */
	static final String TABLE_TAG = "loca";

	/**
	 * A tag identifying the locations table.
	 * 
	 * @return A table name.
	 */
	public static String getTag()
	{
		return TABLE_TAG;
	}

    /** Offsets for glyphs.
     **/
	private OffsetsList offsets;

	/**
	 * Construct a locations table for editing.
	 * 
	 * @param tables The font's table repository.
	 * @param parent Font for which the table is designed.
	 */
	TtfLocaTable(TtfTableRepository tables, TtfFont parent)
	{
		super(tables, parent);
	}

	/**
	 * Construct a locations table.
	 * 
	 * @param tables Font's table repository.
	 * @param checkSum The table checksum.
	 * @param offset The offset of the table in the font's file.
	 * @param length The table length. 
	 */
	TtfLocaTable(TtfTableContext tables, long checkSum, long offset, long length)
	{
		super(tables, checkSum, offset, length);
	}

	/**
	 * Offsets for glyphs.
	 * @return A list of glyphs' offsets
	 **/
	OffsetsList getOffsets()
	{
		ensureParsed();
		return this.offsets;
	}

	@Override
	void readHeader(BigEndianReader tableReader)
	{
		super.readHeader(tableReader);
	}

	@Override
	void readFields(BigEndianReader tableReader)
	{
		super.readFields(tableReader);
		if (!isBuilding())
		{
			tableReader.seek(((long)getOffset()) & 0xffffffffL);
			// 'loca' holds numGlyphs + 1 offsets, so a glyph's length is the next offset minus its
			// own, including for the last glyph.
			int numGlyphs = (int)this.getTtfTables().getMaxpTable().getNumGlyphs() & 0xffff;
			short iFormat = this.getTtfTables().getHeadTable().getIndexToLocFormat();
			this.offsets = new OffsetsList(numGlyphs + 1);
			// Format 0 stores offset / 2 as an unsigned 16-bit value, so it is doubled here:
			// 0x1234 becomes 0x2468. Any other format is read as full 32-bit offsets.
			if (iFormat == 0)
			{
				for (int i = 0; i < numGlyphs + 1; i++)
				{
					this.offsets.addOffset(
							(((long)tableReader.readUShortChecked() & 0xffff) & 0xffffffffL) * 2L);
				}
			}
			else
			{
				for (int i = 0; i < numGlyphs + 1; i++)
				{
					this.offsets.addOffset(tableReader.readUInt32());
				}
			}
		}
		else
		{
			// Capacity of one, but no entries until offsets are added.
			this.offsets = new OffsetsList(1);
		}
	}

	@Override
	void serialize(byte[][] target, long[] tableSize, long[] ptr)
	{
		ByteStream s;
		if (!isBuilding())
		{
			super.serialize(target, tableSize, ptr);
		}
		s = new ByteStream();
		BigEndianWriter w = new BigEndianWriter(s, true);
		try
		{
			for (int i = 0; i < this.getOffsets().size(); i++)
			{
				// The format comes from 'head' for every entry. Format 0 writes offset / 2, so it
				// needs even offsets below 0x20000. A format other than 0 or 1 writes no entries.
				switch (this.getTtfTables().getHeadTable().getIndexToLocFormat())
				{
					case 0:
						// For example, offset 0x2468 is written as 0x1234.
						w.writeShort((short)(((this.getOffsets().get(i) & 0xffffffffL) / 2)));
						break;
					case 1:
						w.writeInt((int)(this.getOffsets().get(i) & 0xffffffffL));
						break;
					default:
						break;
				}
			}

			finishTable(w, s, target, tableSize, ptr);
		}
		finally
		{
			if (w != null)
			{
				w.dispose();
			}
		}
	}

	public static class OffsetsList
	{

		private GenericList<Long> entries;

		OffsetsList(int numGlyphs)
		{
			this.entries = new GenericList<Long>(numGlyphs);
		}

		public int size()
		{
			return this.entries.size();
		}

		public long get(int index)
		{
			return this.entries.getItem(index).longValue();
		}

		void setOffset(int index, long offset)
		{
			this.entries.setItem(index, Long.valueOf(offset));
		}

		void addOffset(long offset)
		{
			this.entries.addItem(Long.valueOf(offset));
		}

		void addOffset(int offset)
		{
			this.entries.addItem(Long.valueOf(offset));
		}

		GenericList<Long> getRawList()
		{
			return this.entries;
		}
	}
}
