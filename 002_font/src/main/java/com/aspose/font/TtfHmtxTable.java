package com.aspose.font;

import com.aspose.font.internal.collections.GenericList;
import com.aspose.font.internal.io.ByteStream;
import com.aspose.font.internal.runtime.CastHelper;
import com.aspose.font.internal.system.ObjectHelper;
import com.aspose.font.internal.system.ArrayHelper;

/// <summary>
/// The hMetrics table contains, for each glyph, a corresponding advance width
/// value and left side bearing value.
/// Glyphs beyond the hMetrics records only have a left side bearing value.
/// </summary>
public class TtfHmtxTable extends TtfTableBase
{

	/** Double word metrics table, where each record contains the advance
	 * width value and the left side bearing value for the glyph.
	 * 
	 */
	private MetricList hMetrics;
	
	/** The left side bearings of the glyphs that follow the hMetrics records.
	 * 
	 */
	private short[] leftSidebearings;
	
	/** The additional advance width value.
	 * It is the advance width of the last hMetrics record, used by the glyphs
	 * that only have a left side bearing.
	 */
	private int additionalAdvanceWidth;

	/**
	 * TAG and TABLE_TAG hold the same value, so either one identifies this table.
	 */
	static final String TAG = "hmtx";

	/** Table name: 'hmtx'. */
	static final String TABLE_TAG = "hmtx";

	/**
	 * A tag identifying the horizontal metrics table.
	 * 
	 * @return A table name.
	 */
	public static String getTag()
	{
		return TABLE_TAG;
	}

	/**
	 * Construct a horizontal metrics table for editing.
	 * 
	 * @param tables The font's table repository.     
	 * @param parent Font for which the table is designed.
	 */
	TtfHmtxTable(TtfTableRepository tables, TtfFont parent)
	{
		super(tables, parent);
	}

	/**
	 * Construct a horizontal metrics table.
	 * 
	 * @param tables The font's table repository.
	 * @param checkSum The table checksum.
	 * @param offset The offset of the table in the font's file.
	 * @param length The table length. 
	 */
	TtfHmtxTable(TtfTableContext tables, long checkSum, long offset, long length)
	{
		super(tables, checkSum, offset, length);
	}
	
	/** Double word metrics table, where each record contains the advance
	 * width value and the left side bearing value for the glyph.
	 * 
	 * @return The metric list.
	 */
	public MetricList getHMetrics()
	{
		ensureParsed();
		return this.hMetrics;
	}
	
	/** The left side bearings of the glyphs that follow the hMetrics records.
	 * 
	 * @return An array of side bearings.
	 */
	public short[] getLeftSidebearings()
	{
		ensureParsed();
		return this.leftSidebearings;
	}
	
	/** The additional advance width value.
	 * It is the advance width of the last hMetrics record, used by the glyphs
	 * that only have a left side bearing.
	 * 
	 * @return The advance width.
	 */
	public int getAdditionalAdvanceWidth()
	{
		ensureParsed();
		return this.additionalAdvanceWidth;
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
			// Count of full records from 'hhea'. The mask reads the 16-bit count as unsigned, so
			// 0x8000 gives 32768, not a negative number.
			int nH = (int)getTtfTables().
					getHheaTable().getNumOfLongHorMetrics() & 0xffff;
			this.hMetrics = new MetricList(nH);
			// Starts empty so the getter never returns null, even when the glyph-count difference
			// below is negative.
			this.leftSidebearings = new short[0];
			for (int i = 0; i < nH; i++)
			{
				// Each full record is 4 bytes: an unsigned advance width, then a signed left side
				// bearing.
				int advWidth = tableReader.readUShortChecked();
				short sideBearing = tableReader.readInt16();
				this.hMetrics.add(new LongHorMetric(advWidth, sideBearing));
			}
			// Glyphs after the full records carry only a 2-byte side bearing. For example, 100
			// glyphs in 'maxp' and 90 full records leave 10 trailing shorts. If 'hhea' claims more
			// records than 'maxp' has glyphs, nLSB is negative and nothing more is read.
			int nLSB = ((int)getTtfTables().getMaxpTable().getNumGlyphs() & 0xffff) 
					- ((int)getTtfTables().getHheaTable().getNumOfLongHorMetrics() & 0xffff); 
			if (nLSB >= 0)
			{
				this.leftSidebearings = new short[nLSB];
				// additionalAdvanceWidth is assigned only when trailing glyphs exist. Otherwise it
				// keeps its current value, which is zero for a newly built object.
				if (nLSB > 0)
				{
					// falls back to zero when there are no hMetrics records
					this.additionalAdvanceWidth = 
							nH > 0 ? 
							this.hMetrics.get(nH - 1).getAdvanceWidth() : 0;
				}
				for (int i = 0; i < nLSB; i++)
				{
					this.leftSidebearings[i] = tableReader.readShort();
				}
			}
		}
		else
		{
			// A building table starts with no data; setData or copyFrom fills it.
			this.hMetrics = new MetricList();
			this.leftSidebearings = new short[0];
		}
	}

	@Override
	void serialize(byte[][] target, long[] tableSize, long[] ptr)
	{
		if (isBuilding())
		{
			ByteStream s = new ByteStream();
			try
			{
				BigEndianWriter w = new BigEndianWriter(s, true);
				try
				{
					// Layout is 4 bytes per full record, then 2 bytes per trailing bearing. For
					// example, 90 records and 10 bearings give 380 bytes. additionalAdvanceWidth
					// is not written, because reading derives it again.
					for (int i = 0; i < this.hMetrics.size(); i++)
					{
						LongHorMetric m = this.hMetrics.get(i).clone();
						w.writeUShort(m.getAdvanceWidth());
						w.writeShort(m.getLeftSideBearing());
					}
					for (short v : this.leftSidebearings)
					{
						w.writeInt16(v);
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
			finally
			{
				if (s != null)
				{
					s.dispose();
				}
			}
		}
		else
		{
			super.serialize(target, tableSize, ptr);
		}
	}

	@Override
	boolean isValid()
	{
		boolean res = true;
		int n1 = (int)getTtfTables().
			getHheaTable().getNumOfLongHorMetrics() & 0xffff;
		if (this.hMetrics.size() != n1)
		{
			res = false;
		}
		int n2 = ((int)getTtfTables().getMaxpTable().getNumGlyphs() & 0xffff) 
			- ((int)getTtfTables().getHheaTable().getNumOfLongHorMetrics() & 0xffff); 
		if (this.leftSidebearings.length != n2)
		{
			res = false;
		}
		return res;
	}

	@Override
	void copyFrom(TtfTableBase src)
	{
		if (src == null)
		{
			return;
		}
		TtfHmtxTable srcTable = CastHelper.tryCast(src, TtfHmtxTable.class);
		if (srcTable == null)
		{
			throw ArgumentValidator.createException(
				CastHelper.typeOf(FontParsingException.class),
				ErrorMessage.format(
					ErrorStrings.TABLE_TYPE_MISMATCH.getId(), 
					ErrorStrings.TABLE_TYPE_MISMATCH.getText(), 
					"hmtx"));
		}
		// getHMetrics calls ensureParsed on the source, so its fields are filled before the direct
		// field reads below.
		int nH = srcTable.getHMetrics().size();
		this.hMetrics = new MetricList(nH);
		for (int i = 0; i < nH; i++)
		{
			// Records are copied one by one, so the two tables share no mutable LongHorMetric.
			LongHorMetric m = srcTable.hMetrics.get(i).clone();
			this.hMetrics.add(new LongHorMetric(m.getAdvanceWidth(), m.getLeftSideBearing()));
		}
		this.leftSidebearings = CastHelper.castTo(
				ArrayHelper.wrap(srcTable.leftSidebearings).cloneArray(),
				short[].class);
		this.additionalAdvanceWidth = srcTable.additionalAdvanceWidth;
 	}
	
	/**
	 * Stores the given references as they are. The caller's later changes to these objects show up
	 * in this table.
	 */
	void setData(MetricList hMetrics, 
			short[] leftSidebearings, int additionalAdvanceWidth)
	{
		this.hMetrics = hMetrics;
		this.leftSidebearings = leftSidebearings;
		this.additionalAdvanceWidth = additionalAdvanceWidth;
	}
	
	public static class MetricList
	{
		private GenericList<LongHorMetric> entries;
		
		MetricList(int numGlyphs)
		{
			this.entries = new GenericList<LongHorMetric>(numGlyphs);
		}

		MetricList()
		{
			this.entries = new GenericList<LongHorMetric>();
		}
		
		public int size()
		{
			return this.entries.size();
		}
		
		public LongHorMetric get(int glyphIndex)
		{
			return this.entries.getItem(glyphIndex);
		}
		
		void set(int index, LongHorMetric metric)
		{
			// set and add store copies, so changing the argument afterwards leaves the list
			// unchanged. get returns the stored instance itself, and getRawList exposes the
			// backing list.
			this.entries.setItem(index, metric.clone());
		}

		void add(LongHorMetric metric)
		{
			this.entries.addItem(metric.clone());
		}
		
		public GenericList<LongHorMetric> getRawList()
		{
			return this.entries;
		}
	}

	public static class LongHorMetric
	{
		private int advanceWidth;
		
		private short leftSideBearing;

		public LongHorMetric()
		{
		}

		LongHorMetric(int advanceWidth, short leftSideBearing)
		{
			this.leftSideBearing = leftSideBearing;
			this.advanceWidth = advanceWidth;
		}

		public int getAdvanceWidth()
		{
			return advanceWidth;
		}

		void setAdvanceWidth(int advanceWidth)
		{
			this.advanceWidth = advanceWidth;
		}

		public short getLeftSideBearing()
		{
			return leftSideBearing;
		}

		void setLeftSideBearing(short leftSideBearing)
		{
			this.leftSideBearing = leftSideBearing;
		}

		private void copyTo(LongHorMetric dst)
		{
			dst.advanceWidth = this.advanceWidth;
			dst.leftSideBearing = this.leftSideBearing;
		}

		@Override
		public LongHorMetric clone()
		{
			LongHorMetric p = new LongHorMetric();
			copyTo(p);
			return p;
		}

		private boolean sameAs(LongHorMetric obj)
		{
			return
				obj.advanceWidth == this.advanceWidth &&
				obj.leftSideBearing == this.leftSideBearing;
		}

		@Override
		public boolean equals(Object obj)
		{
			// The assert only fires when assertions are enabled; otherwise a null argument returns
			// false below.
			assert obj != null;
			if (ObjectHelper.referenceEquals(null, obj))
			{
				return false;
			}
			if (ObjectHelper.referenceEquals((Object)this, obj))
			{
				return true;
			}
	        if (!(obj instanceof LongHorMetric))
	        {
	            return false;
	        }
	        return sameAs((LongHorMetric)obj);
		}

		public static boolean equals(LongHorMetric obj1, LongHorMetric obj2)
		{
			// Throws NullPointerException when obj1 is null.
			return obj1.equals(obj2);
		}
	}
}
