package com.aspose.font;

import com.aspose.font.internal.io.ByteStream;
import com.aspose.font.internal.runtime.CastHelper;

/// <summary>
/// The 'LTSH' table contains linear thresholds for glyph/size combinations.
/// </summary>
public class TtfLtshTable extends TtfTableBase
{
	/** Version number (starts at 0) */
	private int version;
	
    /** Number of glyphs in font	 */
	private int numGlyphs;

	/** The vertical pel height au which the given grid-fitted advance width of the glyph with the given index should be used.
	 * yPels[glyphIndex] is the threshold for changing between linear(pixellized) and non - linear(grid fitted) scaling.  */
	private byte[] yPels;

	/** Table name: 'LTSH'. */
	static final String TAG = "LTSH";

	/** Table name: 'ltsh'. */
	static final String TABLE_TAG = "ltsh";

	/**
	 * Construct a LTSH table.
	 *
	 * @param tables Font's table repository.
	 * @param checkSum The table checksum.
	 * @param offset The offset of the table in the font's file.
	 * @param length The table length.  
	 */
	TtfLtshTable(TtfTableContext tables, long checkSum, long offset, long length)
	{
		super(tables, checkSum, offset, length);
	}

	/**
	 * Construct a LTSH table for editing.
	 *
	 * @param tables Font's table repository.
	 * @param parent Font for which the table is designed.
	 */
	TtfLtshTable(TtfTableRepository tables, TtfFont parent)
	{
		super(tables, parent);
	}

	/**
	 * A tag identifying the LTSH table.
	 *
	 * @return A table name.
	 */
	public static String getTag() 
	{
		return TAG;
	}

	/**
	 * Version number (starts at 0).
	 * 
	 * @return version
	 */
	public int getVersion() 
	{
		ensureParsed();
		return this.version;
	}

	/**
	 * Number of glyphs in font.
	 * 
	 * @return number glyphs
	 */
	public int getNumGlyphs() 
	{
		ensureParsed();
		return this.numGlyphs;
	}

	/**
	 * The vertical pel height au which the given grid-fitted advance width of the glyph 
	 * with the given index should be used.
	 * 
	 * yPels[glyphIndex] is the threshold for changing between linear( pixellized) and non-linear( grid fitted)scaling.
	 * @param glyphNum Number of glyph
	 * @return Threshold
	 */
	public byte getYPel(int glyphNum)
	{
		ensureParsed();
		// Indices past the last stored glyph give 0 instead of throwing. Negative indices are not
		// checked here and reach the array.
		if (glyphNum > this.numGlyphs-1) 
		{
			return 0;
		}
		return this.yPels[glyphNum];
	}

	/**
	 * Read Table Header.
	 *
	 * @param tableReader Reader for the source data of this table.
	 */
	@Override
	void readHeader(BigEndianReader tableReader)
	{
		super.readHeader(tableReader);
	}

	/**
	 * Read the table fields.
	 *
	 * @param tableReader Reader for the source data of this table.
	 */
	@Override
	void readFields(BigEndianReader tableReader)
	{
		super.readFields(tableReader);
		if (!isBuilding())
		{
			tableReader.seek(((long)getOffset()) & 0xffffffffL);

			// The header is two unsigned 16-bit values, version then glyph count, followed by one
			// byte per glyph.
			this.version = tableReader.readUShortChecked();
			this.numGlyphs = tableReader.readUShortChecked();
			// The array is sized from this table's own count, not from 'maxp'.
			this.yPels = new byte[this.numGlyphs];
			for (int i = 0; i < this.numGlyphs; i++)
			{
				this.yPels[i] = tableReader.readByte();
			}
		} 
		else
		{
			// A building table starts at version 0 with no glyphs.
			resetValues();
		}
	}

	/**
	 * Serialize into a byte array.
	 *
	 * @param target Target buffer for the writing process.
	 * @param tableSize Size of the written font.
	 * @param ptr Write pointer.
	 */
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
					// The output is 4 + numGlyphs bytes. yPels must hold at least numGlyphs
					// entries.
					w.writeUShort(this.version);
					w.writeUShort(this.numGlyphs);
					for (int i = 0; i < this.numGlyphs; i++)
					{
						w.writeByte(this.yPels[i]);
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

	/**
	 * Sets default values to table fields.
	 */
	private void resetValues()
	{
		this.version = 0;		
		this.numGlyphs = 0;
		this.yPels = new byte[0];
	}

	/**
	 * Copies table data from the specified table to the current table.
	 *
	 * @param src The source table, contains data to be copied.
	 */
	@Override
	void copyFrom(TtfTableBase src)
	{
		if (src == null)
		{
			return;
		}
		TtfLtshTable srcTable = CastHelper.tryCast(src, TtfLtshTable.class);
		if (srcTable == null)
		{
			throw ArgumentValidator.createException(
					CastHelper.typeOf(FontParsingException.class),
					ErrorMessage.format(
						ErrorStrings.TABLE_TYPE_MISMATCH.getId(), 
						ErrorStrings.TABLE_TYPE_MISMATCH.getText(), 
						"LTSH"));
		}

		// getVersion calls ensureParsed on the source before its raw fields are read directly.
		this.version = srcTable.getVersion();
		this.numGlyphs = srcTable.numGlyphs;
		// When the source array is null, this table keeps its own array. Otherwise it takes a
		// copy, so the two never share one.
		if (srcTable.yPels != null)
		{
			this.yPels = srcTable.yPels.clone();
		}
	}
}
