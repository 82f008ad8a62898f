/*
 * Reads a WOFF2 table directory from the stream, decompresses the single font data block, splits
 * it into table data keyed by tag, and then rebuilds loca and glyf. getNameTable must be called
 * with the stream at the first directory entry. It consumes the directory and the compressed
 * block, and each call reads further from the stream.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.Dictionary;
import com.aspose.font.internal.runtime.CastHelper;
import com.aspose.font.internal.system.MessageFormatter;

class Woff2TableParser extends Woff2ParserBase implements FontResources
{
	private BigEndianReader stream;

	private TableRecord header;

	public Woff2TableParser(BigEndianReader stream, TableRecord header)
	{
		this.stream = stream;
		this.header = header;
	}

	@Override
	public Dictionary<String, FontWriter2.TableData> getNameTable()
	{
		Dictionary<String, FontWriter2.TableData> collection = new Dictionary<String, FontWriter2.TableData>();
		TableDirEntry[] tables = new TableDirEntry[(int) header.getNumTables()];
		for (int i = 0; i < CastHelper.toUInt32(header.getNumTables(), 10); i++)
		{
			tables[i] = readTableDirEntry(stream);
		}

		// The declared compressed length must fit in what remains of the stream, so a truncated
		// file fails here instead of in readBytes.
		if (getRemainingLength(stream) < CastHelper.toUInt32(header.getLength2(), 10))
		{
			throw new WoffFormatException(MessageFormatter.format("Incorrect size of 'CompressedFontData' field in woff file. Declared: {0}, but actual stream capacity: {1}", new Object[] { CastHelper.box(Long.valueOf(header.getLength2())), CastHelper.box(Long.valueOf(getRemainingLength(stream))) }));
		}

		byte[] buffer = Woff2Codec.decompressStream(stream.readBytes(CastHelper.toInt32(Long.valueOf(header.getLength2()), 10)));
		validateDecompressedSize(tables, CastHelper.toUInt32(Integer.valueOf(buffer.length), 9));
		transformInfo = new PostTransformInfo();
		// current read position inside the decompressed buffer, advanced by readTableData
		int[] readPos = new int[] { 0 };
		for (int i = 0; i < CastHelper.toUInt32(header.getNumTables(), 10); i++)
		{
			collection.add(tables[i].getTag(), readTableData(buffer, tables[i], i, readPos));
			// A directory whose lengths add up to more than the decompressed buffer is rejected,
			// with the table that overran already added to the collection.
			if (readPos[0] > buffer.length)
			{
				throw new WoffFormatException("Incorrect woff stream, data to read is exceeded");
			}

		}

		// Runs only after every table has been collected, with the full directory and the whole
		// buffer.
		rebuildLocaAndGlyf(buffer, tables, collection);
		return collection;
	}

	@Override
	public WoffHeader getSourceData()
	{
		return header;
	}
}
