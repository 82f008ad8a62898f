/*
 * Encodes a TrueType font as WOFF 1 into a fixed-size buffer. writeFont collects one entry per
 * table: each table is serialized, trimmed, and replaced by a compressed copy when that is
 * smaller. The entries are sorted by tag, then the buffer is sized and filled with the 44-byte
 * header, the 20-byte directory entries and the 4-byte-aligned table data, in that order. mode
 * decides whether the font's extra tables are included, and storeRaw lets small and loca tables
 * skip compression.
 */
package com.aspose.font;

import com.aspose.font.internal.runtime.CastHelper;
import java.util.Arrays;

class WoffWriter
{
	protected boolean storeRaw = false;
	
	/**
	 * Mode 0 adds the font's extra tables to those listed by tag; any other value leaves them out.
	 */
	public WoffWriter(int mode) {
		this.mode = mode;
	}
    public FontDataBuffer writeFont(TtfFont fp)
    {
        com.aspose.font.internal.collections.GenericList<TableEntry> tables = collectTableEntries(fp);

        // For two tables whose stored data is 10 and 8 bytes, this is 44 + 40 + 12 + 8 = 104
        // bytes.
        int fileSize = WoffWriter.HEADER_SIZE + WoffWriter.computeEntriesSize(tables) + WoffWriter.computePaddedDataSize(tables);
        TtfHeadTable h = fp.getTtfTables().getHeadTable();
        if (h == null)
        	throw new FontNotSupportedOperationException("table 'head' is null in font passed");
        TableDirectory coverageRanges = fp.getTtfTables().getTableSource();
        
        // Without a table source, a directory is built from the number of tables by tag; a font
        // with no tables is refused.
        if (coverageRanges == null)
        {
            int fr = fp.getTtfTables().tablesByTag.getKeys().size();
            if (fr == 0)
            {
                throw new FontNotSupportedOperationException("There are no tables to convert into woff format");
            }

            coverageRanges = TtfFontUtils.createCoverageRange(fr, 0x10000L);
        }
        
        FontDataBuffer buffer = FontDataBuffer.allocate(fileSize);
        int offset = 0;

        // Each helper returns how far it moved. In the example above, the entries sit at 44..83,
        // the first table's data at 84..93 and, after padding, the second at 96..103.
        offset += writeHeader(buffer, offset, tables, CastHelper.toInt32(Long.valueOf(coverageRanges.getSfntVersion()), 10), fileSize, WoffWriter.getMajorVersion(h), WoffWriter.getMinorVersion(h));
        offset += writeTableData(buffer, offset, tables);
        offset += writeTableDirectory(buffer, offset, tables);
        return buffer;
    }

    private static int getMajorVersion(TtfHeadTable h)
	{
		// Takes the upper 16 bits of the revision once it has been converted to an int.
		return (CastHelper.toInt32(h.getFontRevision(), 13) >> 16) & 0xFFFF;
	}

    private static int getMinorVersion(TtfHeadTable h)
	{
		return (CastHelper.toInt32(h.getFontRevision(), 13)) & 0xFFFF;
	}

    private static int align4(int bytes)
    {
        // Rounds up to a multiple of 4: 94 becomes 96, and 96 stays 96.
        return (bytes + 3) & ~3;
    }

    private static int computeEntriesSize(com.aspose.font.internal.collections.GenericList<TableEntry> tables)
    {
        return TableEntry.ENTRY_SIZE * tables.size();
    }

    private static int computePaddedDataSize(com.aspose.font.internal.collections.GenericList<TableEntry> tables)
    {
        int padded = 0;
        
        for(TableEntry e : tables)
        {
            padded += align4(e.getDataLength());
        }
        
        return padded;
    }

    private static int writeHeader(FontDataBuffer buffer, int offset, com.aspose.font.internal.collections.GenericList<TableEntry> tables, int coverage, int fileSize, int majorVersion, int minorVersion)
    {
        // Fields are written in this order: signature, flavor, length, numTables, reserved,
        // totalSfntSize, two 16-bit versions, then five 32-bit zero fields. That totals 44 bytes,
        // matching HEADER_SIZE.
        offset += buffer.writeUInt32BE(offset, WoffWriter.WOFF_SIGNATURE);
        offset += buffer.writeUInt32BE(offset, coverage);

        offset += buffer.writeUInt32BE(offset, fileSize);
        offset += buffer.writeUInt16BE(offset, tables.size());
        offset += buffer.writeUInt16BE(offset, 0);
        // With two tables whose original lengths are 10 and 8, this is 12 + 8 plus 12 + 32, so 64.
        offset += buffer.writeUInt32BE(offset, computePaddedOrigSize(tables) + computeSfntHeaderSize(tables));

        offset += buffer.writeUInt16BE(offset, 1);
        offset += buffer.writeUInt16BE(offset, 1);

        //no metadata, no private data
        offset += buffer.writeUInt32BE(offset, 0);
        offset += buffer.writeUInt32BE(offset, 0);
        offset += buffer.writeUInt32BE(offset, 0);
        offset += buffer.writeUInt32BE(offset, 0);
        offset += buffer.writeUInt32BE(offset, 0);

        return WoffWriter.HEADER_SIZE;
    }

    private static int computeSfntHeaderSize(com.aspose.font.internal.collections.GenericList<TableEntry> tables)
    {
        // ENTRY_SIZE - 8 gives the 12-byte sfnt header, and each table record adds 16.
        return TableEntry.ENTRY_SIZE - 8 + 16 * tables.size();
    }

    private static int computePaddedOrigSize(com.aspose.font.internal.collections.GenericList<TableEntry> tables)
    {
        int padded = 0;
        for(TableEntry e : tables)
        {
            padded += align4(CastHelper.toInt32(Long.valueOf(e.getOrigLength()), 11));
        }
        return padded;
    }

    private static int writeTableData(FontDataBuffer buffer, int offset, com.aspose.font.internal.collections.GenericList<TableEntry> tables)
    {
        // Entries are written from offset, while the data offsets they record start just past all
        // the entries, aligned. Each later table starts at the aligned end of the previous table's
        // stored data.
        int tableDataStart = align4(offset + WoffWriter.computeEntriesSize(tables));

        for(TableEntry e : tables)
        {
            offset += e.writeEntry(buffer, tableDataStart, offset);
            tableDataStart = align4(tableDataStart + e.getDataLength());
        }

        // Returns the directory size, not the data size, so the caller's offset lands where the
        // data begins.
        return WoffWriter.computeEntriesSize(tables);
    }

    private static int writeTableDirectory(FontDataBuffer buffer, int offset, com.aspose.font.internal.collections.GenericList<TableEntry> tables)
    {
        int start = offset;
        // This alignment matches the start computed for the directory, so each table lands at the
        // offset its entry records.
        offset = align4(offset);

        for(TableEntry e : tables)
        {
            offset += e.writeData(buffer, offset);
            offset = align4(offset);
        }

        return offset - start;
    }

    private com.aspose.font.internal.collections.GenericList<TableEntry> collectTableEntries(TtfFont fp)
    {
        com.aspose.font.internal.collections.GenericList<TableEntry> tables = new com.aspose.font.internal.collections.GenericList<TableEntry>();

        for(String tag : fp.getTtfTables().tablesByTag.getKeys())
        {
        	TtfTableBase table = fp.getTtfTables().tablesByTag.getValue(tag);
            TableEntry entry = new TableEntry();
            fillEntry(entry, table, tag);
            tables.addItem(entry);
        }

        if (mode == 0)
        {
            for(CustomTable t : fp.getTtfTables().getExtraTables())
            {
                TableEntry entry = new TableEntry();
                fillEntry(entry, t, t.getTag());
                tables.add(entry);
            }
        }

        // The WOFF format lists the tables sorted by tag, custom tables included.
        java.util.Collections.sort(tables, new java.util.Comparator<TableEntry>()
        {
            @Override
            public int compare(TableEntry left, TableEntry right)
            {
                // setTag sign-extends the int tag into the long field. Masking restores unsigned
                // order, so tags with the high bit set sort last.
                return Long.compare(left.tag & 0xFFFFFFFFL, right.tag & 0xFFFFFFFFL);
            }
        });
        return tables;
    }

    private void fillEntry(TableEntry entry, TtfTableBase table, String tag)
    {
        int tagValue = TtfFontUtils.getTagValue(tag);
        entry.setTag(tagValue);
        long origLength = 0, checksum = 0;
        // One-element arrays act as out parameters that serialize fills with the data, the length
        // and the checksum.
        byte[][] rData = new byte[][]{null};
        long[] rOrigLength = new long[]{origLength};
        long[] rChecksum = new long[]{checksum};
        table.serialize(rData, rOrigLength, rChecksum);
        byte[] data = rData[0]; origLength = rOrigLength[0];checksum = rChecksum[0];
        // The head checksum is taken with checkSumAdjustment (at offset 8) as 0, as the sfnt
        // format defines it; the data may still hold the adjustment of its source.
        if (tag.equals("head"))
        {
            checksum = FontWriter2.headChecksum(data, 8);
        }
        
        // resolveLength drops the padding that serialize added. Arrays.copyOf then cuts the
        // data or extends it with zero bytes.
        if (CastHelper.toInt64(Long.valueOf(origLength), 10) != data.length)
        {
        	long length = resolveLength(origLength, data, table, tag);

            byte[] newData = Arrays.copyOf(data, (int) length);
            data = newData;
        }

        // After trimming, this is just the table's byte count. It becomes the entry's original
        // length, which stays the same even if storeEntryData replaces the data with a compressed
        // copy.
        long paddedLength = CastHelper.toInt64(data.length, 9);
        entry.setOrigLength(CastHelper.toInt32(Long.valueOf(paddedLength), 10));
        entry.setChecksum(CastHelper.toUInt32(Long.valueOf(checksum), 10));
        storeEntryData(entry, CastHelper.toInt32(Long.valueOf(paddedLength), 10), data, tagValue);
    }

    // A short-format loca table keeps its declared length when it matches the glyph count.
    private long resolveLength(long origLength, byte[] data, TtfTableBase table, String tag)
    {
        // The zeros that serialize pads with are not part of the table: WOFF's origLength excludes
        // them, else a decoder rebuilds a directory (a 56-byte head, say) whose checksum no longer
        // holds.
        long length = Math.min(origLength, data.length);

        if (tag.equals("loca") && table instanceof TtfLocaTable)
        {
            // With index format 0, loca entries are 16 bits each and there is one more entry than
            // glyphs, so an origLength of 202 gives a count of 100.
            int ls = table.getTtfTables().getHeadTable().getIndexToLocFormat();
            TtfLocaTable loca = (TtfLocaTable) table;
            if (ls == 0)
            {
                long count = origLength / 2 - 1;
                if (table.getTtfTables().getMaxpTable().getNumGlyphs() == count)
                {
                    length = origLength;
                }
            }
        }

        return length;
    }

    private void storeEntryData(TableEntry e, int length, byte[] data, int tagValue)
    {
        // When storeRaw is set, tables under 100 bytes and loca are kept as they are; otherwise
        // compression is tried.
        if (storeRaw && ((length < 100) || (tagValue == TtfFontUtils.getTagValue("loca"))))
        {
            e.setData(data);
        }
        else
        {
            byte[] bestData = Woff2Codec.compress(data);
            // The compressed form is kept only when it is strictly shorter; a tie keeps the raw
            // bytes.
            if (bestData.length < length)
            {
                e.setData(bestData);
            }
            else
            {
                e.setData(data);
            }
        }
    }

    private int mode;
    private static final long WOFF_SIGNATURE = 0x774F4646; //"wOFF"

    private static final int HEADER_SIZE = 44;


    /**
     * One directory entry: the tag, original length and checksum, plus the bytes actually stored,
     * compressed or not.
     */
    private static class TableEntry
    {
        public static final int ENTRY_SIZE = 20;

        private long tag;
        private long origLength;
        private long checksum;
        private byte[] data;

        public void setTag(int value) { tag = value; }

        public void setOrigLength(int value) { origLength = value; }

        public void setChecksum(long value) { checksum = value; }

        public void setData(byte[] value) { data = value; }

        /**
         * Length of the stored bytes, compressed or raw; it sizes both the buffer and the data
         * offsets.
         */
        public int getDataLength() { return data.length; }

        public long getOrigLength() { return origLength; }

        public int writeEntry(FontDataBuffer buffer, int dataOffset, int offset)
        {
            // The 20 bytes are five 32-bit fields: tag, data offset, stored length, original
            // length and checksum.
            offset += buffer.writeUInt32BE(offset, tag);
            offset += buffer.writeUInt32BE(offset, dataOffset);
            offset += buffer.writeUInt32BE(offset, data.length);
            offset += buffer.writeUInt32BE(offset, origLength);
            offset += buffer.writeUInt32BE(offset, checksum);
            return ENTRY_SIZE;
        }

        public int writeData(FontDataBuffer buffer, int offset)
        {
            // An empty table writes nothing, and its entry records the same offset as the next
            // table's.
            if (data.length == 0)
            {
                return 0;
            }
            buffer.writeBytesRange(offset, data, 0, data.length);
            return getDataLength();
        }
    }
}
