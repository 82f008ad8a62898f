/*
 * Reads the parts of a WOFF file from a BigEndianReader: the header, 20-byte table directory
 * entries, and each table's bytes. validateTables uses numTables and length from a header filled
 * by readHeader, and it checks lengths, bounds and pairwise overlap before readTableData seeks to
 * the offsets. A table whose compressed and original lengths differ is passed through
 * decompressTable; otherwise its bytes are copied as they are.
 */
package com.aspose.font;

import com.aspose.font.internal.runtime.CastHelper;
import com.aspose.font.internal.system.MessageFormatter;

abstract class WoffParserBase
{
	/**
	 * Reads a 4-character ASCII tag and four uint32 values, 20 bytes in all; the reader must be
	 * positioned at the start of an entry.
	 */
	protected TableDirectoryEntry readTableEntry(BigEndianReader reader)
	{
		TableDirectoryEntry entry = new TableDirectoryEntry();
		entry.setTag(reader.readAscii(4));
		entry.setOffset(reader.readUInt32());
		entry.setCompLength(reader.readUInt32());
		entry.setOrigLength(reader.readUInt32());
		entry.setOrigChecksum(reader.readUInt32());

		return entry;
	}

	protected void validateTables(TableDirectoryEntry[] entries, WoffHeader header)
	{
		// entries must hold at least numTables elements, or indexing fails.
		for (int i = 0; i < CastHelper.toLong(header.getNumTables(), 10); i++)
		{
			if (CastHelper.toLong(entries[i].getCompLength(), 10) > CastHelper.toLong(entries[i].getOrigLength(), 10))
			{
				throw new WoffFormatException(MessageFormatter.format(MessageFormatter.concat(new String[]{"Incorrect compressed length for woff table '{0}'.", "Compressed length is greater than original length, what is incorrect"}), new Object[]{entries[i].getTag()}));
			}

			// The stored range must end within the file: offset 100 with compLength 60 against a
			// file length of 150 ends at 160 and is rejected.
			if (CastHelper.toLong(CastHelper.toLong(CastHelper.toLong(entries[i].getOffset(), 10) + CastHelper.toLong(entries[i].getCompLength(), 10), 10), 10) > CastHelper.toLong(header.getLength(), 10))
			{
				throw new WoffFormatException(MessageFormatter.format(MessageFormatter.concat(new String[]{"Incorrect offset or compressed length for woff table '{0}'.", "Table byte range extends beyond the end of the file"}), new Object[]{entries[i].getTag()}));
			}

			// Starting at i + 1 checks each pair of tables once.
			for (int j = i + 1; j < CastHelper.toLong(header.getNumTables(), 10); j++)
			{
				// Ends are inclusive (offset + compLength - 1). A table at 100 with length 60
				// spans 100..159, so a table starting at 160 passes and one starting at 150 is
				// rejected.
				if (rangesOverlap(entries[i].getOffset(), CastHelper.convert(Long.valueOf(CastHelper.toLong(Long.valueOf(CastHelper.toLong(Long.valueOf(entries[i].getOffset()), 10) + CastHelper.toLong(Long.valueOf(entries[i].getCompLength()), 10)), 10) - 1L), 10), entries[j].getOffset(), CastHelper.convert(Long.valueOf(CastHelper.toLong(Long.valueOf(CastHelper.toLong(Long.valueOf(entries[j].getOffset()), 10) + CastHelper.toLong(Long.valueOf(entries[j].getCompLength()), 10)), 10) - 1L), 10)))
				{
					throw new WoffFormatException(MessageFormatter.format("Byte ranges for woff tables '{0}' and '{1}' are overlapped.", new Object[]{entries[i].getTag(), entries[j].getTag()}));
				}
			}
		}
	}


	protected FontWriter2.TableData readTableData(BigEndianReader reader, TableDirectoryEntry entry)
	{
		FontWriter2.TableData result = new FontWriter2.TableData();
		result.tag = entry.getTag();
		result.checksum = entry.getOrigChecksum();
		reader.seek(CastHelper.toLong(Long.valueOf(entry.getOffset()), 10));
		// Equal lengths mean the table is stored uncompressed.
		if (CastHelper.toLong(Long.valueOf(entry.getCompLength()), 10) == CastHelper.toLong(Long.valueOf(entry.getOrigLength()), 10))
		{
			result.data = reader.readBytes(CastHelper.toInt(Long.valueOf(entry.getOrigLength()), 10));
		}
		else
		{
			result.data = decompressTable(reader.readBytes(CastHelper.toInt(Long.valueOf(entry.getCompLength()), 10)));
		}
		// The length is taken from the bytes actually produced, not from origLength.
		result.length = CastHelper.toLong(result.data.length, 9);
		return result;
	}


	/**
	 * Reading starts at flavor, so the reader must already be past the 4-byte signature that opens
	 * a WOFF header; the fields follow in header order.
	 */
	protected void readHeader(BigEndianReader reader, WoffHeader header)
	{
		header.setFlavor(reader.readUInt32());
		header.setLength(reader.readUInt32());
		header.setNumTables(CastHelper.toLong(Integer.valueOf(reader.readUShortChecked()), 8));
		header.setReserved(reader.readUShortChecked());
		header.setTotalSfntSize(reader.readUInt32());
		header.setMajorVersion(CastHelper.toLong(Integer.valueOf(reader.readUShortChecked()), 8));
		header.setMinorVersion(CastHelper.toLong(Integer.valueOf(reader.readUShortChecked()), 8));
		header.setMetaOffset(reader.readUInt32());
		header.setMetaLength(reader.readUInt32());
		header.setMetaOrigLength(reader.readUInt32());
		header.setPrivOffset(reader.readUInt32());
		header.setPrivLength(reader.readUInt32());
	}

	/**
	 * Both ranges are inclusive, so 100..159 and 159..200 overlap on byte 159.
	 */
	protected boolean rangesOverlap(long start1, long end1, long start2, long end2)
	{
		return CastHelper.toLong(start1, 10) <= CastHelper.toLong(end2, 10) && CastHelper.toLong(start2, 10) <= CastHelper.toLong(end1, 10);
	}

	/**
	 * Protected, so a subclass can substitute its own decompression.
	 */
	protected byte[] decompressTable(byte[] data)
	{
		return Woff2Codec.decompress(data);
	}



	/**
	 * One table directory record, as read by readTableEntry.
	 */
	protected static class TableDirectoryEntry
	{
		private String tag;

		public String getTag()
		{
			return tag;
		}

		public void setTag(String value)
		{
			tag = value;
		}

		private long offset;

		public long getOffset()
		{
			return offset;
		}

		public void setOffset(long value)
		{
			offset = value;
		}

		private long compLength;

		public long getCompLength()
		{
			return compLength;
		}

		public void setCompLength(long value)
		{
			compLength = value;
		}

		private long origLength;

		public long getOrigLength()
		{
			return origLength;
		}

		public void setOrigLength(long value)
		{
			origLength = value;
		}

		private long origChecksum;

		public long getOrigChecksum()
		{
			return origChecksum;
		}

		public void setOrigChecksum(long value)
		{
			origChecksum = value;
		}
	}
}
