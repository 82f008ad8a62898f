package com.aspose.font;

import com.aspose.font.internal.io.ByteStream;
import com.aspose.font.internal.runtime.CastHelper;

/// <summary>
/// Table 'maxp' establishes the memory requirements for this font.
/// There are two 'maxp' table formats, versions 0.5 and 1.0:
/// </summary>
public class TtfMaxpTable extends TtfTableBase
{
	/** Version number (0x00005000 for version 0.5).
	 * This is not a "Version16Dot16" format, but a Fixed.
	 */
	private float version;

	/** format 0.5 and 1.0: number of glyphs in this font */
	private int numGlyphs;

	/** Maximum points required to render any one glyph,
    * in a non-composite glyph.
    */
	private int maxPoints;

	/** Maximum contours required to render any one glyph,
    * in a non-composite glyph.
    */
	private int maxContours;

    /** Maximum points required to render any one composite glyph.
    */
	private int maxComponentPoints;

    /** Maximum contours required to render any one composite glyph.
    */
	private int maxComponentContours;

	/**
	 * The remaining version 1.0 fields are read and written in exactly this order, after
	 * maxComponentContours.
	 */
	private int maxZones;
	private int maxTwilightPoints;
	private int maxStorage;
	private int maxFunctionDefs;
	private int maxInstructionDefs;
	private int maxStackElements;
	private int maxSizeOfInstructions;
	private int maxComponentElements;
	private int maxComponentDepth;

	/** Table version number in fixed point form.
	 */
	private Version16Dot16 tableVersion = new Version16Dot16();

	/** Table name: 'maxp'. */
	static final String TABLE_TAG = "maxp";

	/**
	 * A tag identifying the this table.
	 * <p/>
	 *
	 * @return A table name.
	 */
	public static String getTag()
	{
		return TABLE_TAG;
	}

	/** maxp table name for this font serialization. */
	static final String TAG = "maxp";

	TtfMaxpTable(TtfTableRepository tables, TtfFont parent)
	{
		super(tables, parent);
		// The float and fixed-point versions are set together to 1.0. numGlyphs stays 0 until
		// setNumGlyphs is called.
		this.version = 1.0f;
		this.tableVersion = new Version16Dot16(1, 0);
		this.maxZones = 2;
		this.maxContours = 1024;
		this.maxPoints = 4096;
		this.maxFunctionDefs = 255;
		this.maxInstructionDefs = 255;
		this.maxSizeOfInstructions = 8192;
		this.maxTwilightPoints = 16;
		this.maxStackElements = 4096;
		this.maxStorage = 255;
		this.maxComponentPoints = 255;
		this.maxComponentContours = 255;
		this.maxComponentElements = 255;
		this.maxComponentDepth = 30;
	}

	/**
	 * Construct a 'maxp' table.
	 * <p/>
	 *
	 * @param tables  The collection of all tables in the original font or the collection of
	 *                parsed tables in a building font.
	 * @param checkSum The table checksum.
	 * @param offset The offset of the table in the font's file.
	 * @param length The table length.  
	 */
	TtfMaxpTable(TtfTableContext tables, long checkSum, long offset, long length)
	{
		super(tables, checkSum, offset, length);
	}

	/**
	 * Version number (0x00005000 for version 0.5).
	 * This is not a "Version16Dot16" format, but a Fixed.
	 * <p/>
	 *
	 * @return Version of 'maxp' table.
	 */
	public float getVersion()
	{
		// These getters do not call ensureParsed. They return what the constructor or readHeader
		// has set.
		return this.version;
	}

	/**
	 * Fixed point Version of 'maxp' table.
	 * <p/>
	 *
	 * @return Version of 'maxp' table.
	 */
	public Version16Dot16 getTableVersion()
	{
		return this.tableVersion;
	}

	void setTableVersion(Version16Dot16 tableVersion)
	{
		this.tableVersion = tableVersion;
	}

	/**
	 * format 0.5 and 1.0: number of glyphs in this font.
	 * <p/>
	 *
	 * @return The number of glyph in this font.
	 */
	public int getNumGlyphs()
	{
		// The hmtx and loca readers size their arrays from this value.
		return this.numGlyphs;
	}

	void setNumGlyphs(int numGlyphs)
	{
		this.numGlyphs = numGlyphs;
	}

	/**
	 * Maximum points required to render any one glyph,
	 * in a non-composite glyph.
	 * <p/>
	 *
	 * @return Maximum points required to render any one glyph,
	 * in a non-composite glyph.
	 */
	public int getMaxPoints()
	{
		return this.maxPoints;
	}

	/**
	 * Maximum contours required to render any one glyph,
	 * in a non-composite glyph.
	 * <p/>
	 *
	 * @return Maximum contours required to render any one glyph,
	 * in a non-composite glyph.
	 */
	public int getMaxContours()
	{
		return this.maxContours;
	}

	/**
	 * Maximum points required to render any one composite glyph.
	 * <p/>
	 *
	 * @return Maximum points required to render any one composite glyph.
	 */
	public int getMaxComponentPoints()
	{
		return this.maxComponentPoints;
	}

	/**
	 * Maximum contours required to render any one composite glyph.
	 * <p/>
	 *
	 * @return Maximum contours required to render any one composite glyph.
	 */
	public int getMaxComponentContours()
	{
		return this.maxComponentContours;
	}

	public int getMaxZones()
	{
		return this.maxZones;
	}

	public int getMaxTwilightPoints()
	{
		return this.maxTwilightPoints;
	}

	void setMaxTwilightPoints(int maxTwilightPoints)
	{
		this.maxTwilightPoints = maxTwilightPoints;
	}

	public int getMaxStorage()
	{
		return this.maxStorage;
	}

	void setMaxStorage(int maxStorage)
	{
		this.maxStorage = maxStorage;
	}

	public int getMaxFunctionDefs()
	{
		return this.maxFunctionDefs;
	}

	void setMaxFunctionDefs(int maxFunctionDefs)
	{
		this.maxFunctionDefs = maxFunctionDefs;
	}

	public int getMaxInstructionDefs()
	{
		return this.maxInstructionDefs;
	}

	void setMaxInstructionDefs(int maxInstructionDefs)
	{
		this.maxInstructionDefs = maxInstructionDefs;
	}

	public int getMaxStackElements()
	{
		return this.maxStackElements;
	}

	void setMaxStackElements(int maxStackElements)
	{
		this.maxStackElements = maxStackElements;
	}

	public int getMaxSizeOfInstructions()
	{
		return this.maxSizeOfInstructions;
	}

	void setMaxSizeOfInstructions(int maxSizeOfInstructions)
	{
		this.maxSizeOfInstructions = maxSizeOfInstructions;
	}

	public int getMaxComponentElements()
	{
		return this.maxComponentElements;
	}

	void setMaxComponentElements(int maxComponentElements)
	{
		this.maxComponentElements = maxComponentElements;
	}

	public int getMaxComponentDepth()
	{
		return this.maxComponentDepth;
	}

	@Override
	void readHeader(BigEndianReader tableReader)
	{
		// This table parses all its fields in readHeader rather than readFields, starting from the
		// table's own offset.
		tableReader.seek(((long)getOffset()) & 0xffffffffL);

        // parse the version number
		this.tableVersion.parseRawBytes(tableReader.readBytes(4));

        // save it in a float
		this.version = this.tableVersion.toFloat();

		resetValues();

        // parse number of glyphs.
		this.numGlyphs = tableReader.readUShortChecked();

        // parse the remaining fields unless the table is version 0.5 or too short
		if ((this.tableVersion.getMajorNumber() != 0 || this.tableVersion.getMinorNumber() != 0x5000) && 
				getLength() > 6)
		{
			this.maxPoints = tableReader.readUShortChecked();
			this.maxContours = tableReader.readUShortChecked();
			this.maxComponentPoints = tableReader.readUShortChecked();
			this.maxComponentContours = tableReader.readUShortChecked();
			this.maxZones = tableReader.readUShortChecked();
			this.maxTwilightPoints = tableReader.readUShortChecked();
			this.maxStorage = tableReader.readUShortChecked();
			this.maxFunctionDefs = tableReader.readUShortChecked();
			this.maxInstructionDefs = tableReader.readUShortChecked();
			this.maxStackElements = tableReader.readUShortChecked();
			this.maxSizeOfInstructions = tableReader.readUShortChecked();
			this.maxComponentElements = tableReader.readUShortChecked();
			this.maxComponentDepth = tableReader.readUShortChecked();
		}
		// The base header read runs after this table's own fields are filled.
		super.readHeader(tableReader);
	}

	private void resetValues()
	{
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
					// Only tableVersion is written; the float version field is not. The two must
					// agree for the output to match what getVersion reports.
					w.writeBytes(this.tableVersion.getRawBytes());
					w.writeUShort(this.numGlyphs);

					// This is the same version test as on reading, without the length check.
					// Output is 6 bytes for 0.5 and 32 bytes otherwise (4 + 2 + 13 × 2).
					if (this.tableVersion.getMajorNumber() != 0 || this.tableVersion.getMinorNumber() != 0x5000)
					{
						w.writeUShort(this.maxPoints);
						w.writeUShort(this.maxContours);
						w.writeUShort(this.maxComponentPoints);
						w.writeUShort(this.maxComponentContours);
						w.writeUShort(this.maxZones);
						w.writeUShort(this.maxTwilightPoints);
						w.writeUShort(this.maxStorage);
						w.writeUShort(this.maxFunctionDefs);
						w.writeUShort(this.maxInstructionDefs);
						w.writeUShort(this.maxStackElements);
						w.writeUShort(this.maxSizeOfInstructions);
						w.writeUShort(this.maxComponentElements);
						w.writeUShort(this.maxComponentDepth);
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
	void copyFrom(TtfTableBase src)
	{
		if (src == null)
		{
			return;
		}
		TtfMaxpTable srcTable = CastHelper.tryCast(src, TtfMaxpTable.class);
        if (srcTable == null)
		{
			throw ArgumentValidator.createException(
				CastHelper.typeOf(FontParsingException.class),
				ErrorMessage.format(
					ErrorStrings.TABLE_TYPE_MISMATCH.getId(), 
					ErrorStrings.TABLE_TYPE_MISMATCH.getText(), 
					"maxp"));
        }
        // The version object is copied, so later edits do not reach the source table.
        this.tableVersion = CastHelper.tryCast(srcTable.getTableVersion().clone(), Version16Dot16.class);
		this.version = srcTable.version;
		this.numGlyphs = srcTable.numGlyphs;
		this.maxPoints = srcTable.maxPoints;
		this.maxContours = srcTable.maxContours;
		this.maxComponentPoints = srcTable.getMaxComponentPoints();
		this.maxComponentContours = srcTable.maxComponentContours;
		this.maxZones = srcTable.maxZones;
		this.maxTwilightPoints = srcTable.maxTwilightPoints;
		this.maxStorage = srcTable.maxStorage;
		this.maxFunctionDefs = srcTable.maxFunctionDefs;
		this.maxInstructionDefs = srcTable.maxInstructionDefs;
		this.maxStackElements = srcTable.maxStackElements;
		this.maxSizeOfInstructions = srcTable.maxSizeOfInstructions;
		this.maxComponentElements = srcTable.maxComponentElements;
		this.maxComponentDepth = srcTable.maxComponentDepth;
	}
}
