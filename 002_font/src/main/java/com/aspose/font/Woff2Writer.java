/*
 * Serializes a TrueType font into a WOFF2 file. write packs the raw bytes of each table into one
 * temporary stream while writeTable adds a directory entry per table to a second stream. glyf and
 * loca are held back and packed last, together, and then the joined table bytes are compressed.
 * The header lengths are computed from those results. The header, directory, compressed block and
 * zero padding are then written to the output in that order. packTable is the step for each table,
 * and the flags and original length it returns feed the directory and the sfnt size.
 */
package com.aspose.font;

import com.aspose.font.internal.runtime.CastHelper;
import com.aspose.font.internal.io.ByteSink;
import com.aspose.font.internal.io.ByteStream;

class Woff2Writer extends Woff2WriterBase
{
	public Woff2Writer(TtfFont font, ByteSink output, int flextransformFlag)
	{
		super(font, output, flextransformFlag);
	}

	/**
	 Write WOFF2 file
	*/
	public void write()
	{
		TableRecord header = new TableRecord();
		header.setSignature(0x774F4632L);
		int[] numTables = new int[] { font.getTtfTables().tablesByTag.getKeys().size() };
		TableDirectory td = font.getTtfTables().getTableSource();

		// Without a stored table directory, one is built from the table count so that an sfnt
		// version is still available for the flavor. A font with no tables cannot be converted.
		if (td == null)
		{
			if (numTables[0] == 0)
			{
				throw new FontNotSupportedOperationException("There are no tables to convert into woff format");
			}

			td = TtfFontUtils.createCoverageRange(numTables[0], 65536L);
		}

		header.setFlavor(td.getSfntVersion());
		writeHeader(header);
		long totalOriginalLength = 0;
		boolean hasGlyf = false;
		boolean hasLoca = false;
		byte[] tableData;
		byte[] sfntData;
		ByteStream tableDataStream = new ByteStream();
		try
		{
			BigEndianWriter sfntStream = new BigEndianWriter(tableDataStream, false);
			try
			{
				ByteStream tmpStream = new ByteStream();
				try
				{
					for (String tag : font.getTtfTables().tablesByTag.getKeys())
					{
						// glyf and loca are only noted here. packGlyfLoca writes them after all
						// other tables, and only when both are present.
						if ("glyf".equals(tag))
						{
							hasGlyf = true;
							continue;
						}
						else if ("loca".equals(tag))
						{
							hasLoca = true;
							continue;
						}

						TablePackData tpd = packTable(tmpStream, font.getTtfTables().tablesByTag.get(tag), tag);
						writeTable(tpd, sfntStream);
						totalOriginalLength += tpd.getOriginalLength();
					}

					// Extra tables are added only when excludeCustomTables is zero, and each one
					// raises the count used for the header and the sfnt size.
					if (excludeCustomTables == 0)
					{
						for (CustomTable t : font.getTtfTables().getExtraTables())
						{
							if (shouldSkipTable(t.getTag()))
							{
								continue;
							}

							TablePackData tpd = packTable(tmpStream, t, t.getTag());
							writeTable(tpd, sfntStream);
							totalOriginalLength += tpd.getOriginalLength();
							numTables[0]++;
						}
					}

					if (hasGlyf && hasLoca)
					{
						long[] ref_2 = new long[] { totalOriginalLength };
						packGlyfLoca(tmpStream, sfntStream, ref_2);
						totalOriginalLength = ref_2[0];
					}

					header.setNumTables(CastHelper.toUInt32(Integer.valueOf(numTables[0]), 9));
					tmpStream.flush();
					tableDataStream.flush();
					tableData = tmpStream.toByteArray();
					sfntData = tableDataStream.toByteArray();
				}
				finally
				{
					tmpStream.dispose();
				}
			}
			finally
			{
				sfntStream.dispose();
			}
		}
		finally
		{
			tableDataStream.dispose();
		}

		byte[] compressedData = Woff2Codec.compressWithLevel(tableData, 11);
		header.setLength2(CastHelper.toUInt32(Integer.valueOf(compressedData.length), 9));
		// The sfnt size is 12 bytes plus 16 per table plus the raw table lengths. For example, 5
		// tables totalling 1000 bytes give 12 + 80 + 1000 = 1092.
		header.setTotalSfntSize(CastHelper.toUInt32(Long.valueOf(12 + 16 * numTables[0] + CastHelper.toInt64(Long.valueOf(totalOriginalLength), 10)), 11));
		// 48 bytes of WOFF2 header
		int fileSize = 48 + sfntData.length + compressedData.length;
		// Pads the file to a multiple of four. A 101-byte total gives 3 padding bytes, while a
		// total already divisible by four gives 4, which is reset to 0.
		int paddingLength = 4 - (fileSize % 4);
		paddingLength = paddingLength == 4 ? 0 : paddingLength;
		fileSize = fileSize + paddingLength;
		header.setLength(CastHelper.toUInt32(Integer.valueOf(fileSize), 9));

		BigEndianWriter bew = new BigEndianWriter(output, false);
		try
		{
			writeHeader(header, bew);
			output.write(sfntData, 0, sfntData.length);
			output.write(compressedData, 0, compressedData.length);

			if (paddingLength != 0)
			{
				byte[] bytes = new byte[paddingLength];
				output.write(bytes, 0, bytes.length);
			}
		}
		finally
		{
			bew.dispose();
		}
	}

	/**
	 Packs the glyf and loca tables together.
	 
	 @param tmpStream Temp stream writer.
	 @param writer The writer.
	 @param total Current uncompressed length.
	*/
	protected void packGlyfLoca(ByteStream tmpStream, BigEndianWriter writer, /*ref*/long[] total)
	{
		// glyf goes before loca, and each original length is added to the running total through
		// 32-bit unsigned conversion.
		TablePackData tpd = packTable(tmpStream, font.getTtfTables().tablesByTag.get("glyf"), "glyf");
		writeTable(tpd, writer);
		total[0] = CastHelper.toUInt32(CastHelper.toUInt32(total[0], 10) + CastHelper.toUInt32(tpd.getOriginalLength(), 10), 10);
		tpd = packTable(tmpStream, font.getTtfTables().tablesByTag.get("loca"), "loca");
		writeTable(tpd, writer);
		total[0] = CastHelper.toUInt32(CastHelper.toUInt32(total[0], 10) + CastHelper.toUInt32(tpd.getOriginalLength(), 10), 10);
	}

	@Override
	protected TablePackData packTable(ByteStream tmpStream, TtfTableBase table, String tag)
	{
		TablePackData tpd = new TablePackData();
		long origLength = 0;
		long tagRawCheckSum = 0;
		/*ref*/byte[][] tableDataRef = new byte[][] { null };
		/*ref*/long[] rawLength = new long[] { 0 };
		/*ref*/long[] paddedChecksum = new long[] { 0 };
		// serialize fills the three one-element arrays with the table bytes, the raw length and a
		// padded checksum. Only the bytes and the length are used below.
		table.serialize(tableDataRef, rawLength, paddedChecksum);
		byte[] tableData = tableDataRef[0];
		origLength = rawLength[0];
		tagRawCheckSum = paddedChecksum[0];

		byte flag = getTagFlags(tag);

		// Only flag value 63 makes the entry carry the numeric tag value as well.
		if (CastHelper.toInt32(Byte.valueOf(flag), 6) == 63)
		{
			tpd.setTag(CastHelper.toUInt32(TtfFontUtils.getTagValue(tag), 9));
		}

		if ("glyf".equals(tag) || "loca".equals(tag))
		{
			// glyf and loca get bits 0xC0 set on top of their tag flags.
			flag = CastHelper.toByte(Integer.valueOf(CastHelper.toInt32(Byte.valueOf(flag), 6) | CastHelper.toInt32(Byte.valueOf((byte) 0xC0), 6)), 9);
		}

		tpd.setFlags(flag);
		tpd.setOriginalLength(origLength);
		// Only origLength bytes go to the temporary stream, so any serialized bytes beyond the raw
		// length are not packed.
		tmpStream.write(tableData, 0, (int) origLength);
		return tpd;
	}

	/**
	 * Hook for subclasses. Here no extra table is skipped.
	 */
	protected boolean shouldSkipTable(String tag)
	{
		return false;
	}
}
