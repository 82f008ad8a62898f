package com.aspose.font;

import com.aspose.font.internal.collections.GenericList;
import com.aspose.font.internal.io.ByteStream;

/**
 * Glyph offsets into the glyph data, numGlyphs + 1 entries in all. Glyph i spans entry i to entry
 * i + 1, and the last entry marks the end of the glyph data.
 */
public class TtfLocaTable extends TtfTableBase {
    
    private OffsetsList offsets;
    
    /// <summary>
    /// Initializes a new instance of the <see cref="TtfLocaTable"/> class.
    /// </summary>
    /// <param name="ttfTables">The table collection this table belongs to.</param>
    /// <param name="font">The font this table is a part of.</param>
    TtfLocaTable(TtfTableRepository ttfTables, TtfFont font) {
        super(ttfTables, font);
    }
    
    /// <summary>
    /// Initializes a new instance of the <see cref="TtfLocaTable"/> class.
    /// </summary>
    /// <param name="ttfTableSource">The table enumerator for this table.</param>
    /// <param name="checksum">The checksum for this table from the table directory.</param>
    /// <param name="offset">The offset to this table from the table directory.</param>
    /// <param name="length">The length of this table from the table directory.</param>
    TtfLocaTable(TableSource ttfTableSource, long checksum, long offset, long length) {
        super(ttfTableSource, checksum, offset, length);
    }
    
    /// <summary>The tag aliases uniquely identifying this table.</summary>
    static final String tag = "loca";
    static final String tagAlias = "loca";
    
    /// <summary>
    /// Gets the tag uniquely identifying this table.
    /// </summary>
    public static String getTag() {
        return tag;
    }
    
    /* ***************************************************************
            Published Members
     ***************************************************************/
    /// <summary><para>Table contents: An array of length (maxpFont.numGlyphs + 1) of either Offset16 | Offset32.
    /// This table stores the offsets of each glyph given in the glyph data. See the indexToLocFormat field in the 'head' table
    /// to determine which structure is used (short or long) for this table, and consequently for the glyph data.</para>
    /// <para>Note: There is an extra offset for the last glyph so the size of the glyph data table is known.
    /// If the glyph data table is in local memory, this allows you to calculate the memory allocation necessary.</para></summary>
    OffsetsList getOffsets() {
        ensureLoaded();
        return offsets;
    }
    
    /// <summary>
    /// Reads the table from a BinaryReader.
    /// </summary>
    /// <param name="sr">BinaryReader to read from.</param>
    @Override
    void read(FontReader sr) {
        super.read(sr);
    }
    
    /// <summary>
    /// Populates this instance's fields from the binary data in this table's ByteOrderBinaryReader.
    /// </summary>
    @Override
    void populate(FontReader ttfBinaryReader) {
        super.populate(ttfBinaryReader);
        // A table built in memory starts with no offsets and nothing is read from the source.
        if (isNewTable()) {
            this.offsets = new OffsetsList(1);
            return;
        }
        
        ttfBinaryReader.seekFromBegin(((long) (getOffset())) & 0xFFFFFFFFL);
        int numGlyphs = ((int) (getTtfTables().getMaxpTable().getNumGlyphs())) & 0xFFFF;
        // A value of 0 selects 16-bit entries; any other value reads 32-bit entries.
        short indexToLocFormat = getTtfTables().getHeadTable().getIndexToLocFormat();

        this.offsets = new OffsetsList(numGlyphs + 1);
 
        if (indexToLocFormat == 0) {// short version
            for (int i = 0; i < numGlyphs + 1; i++) {
                long value = ((long) (((int) (ttfBinaryReader.readUShort())) & 0xFFFF)) & 0xFFFFFFFFL;
                // Short entries hold half the byte offset, so a stored 0x0100 becomes byte offset
                // 512.
                this.offsets.add((long) (value * 2));
            }
        } else {// long version
            for (int i = 0; i < numGlyphs + 1; i++) {
                this.offsets.add(ttfBinaryReader.readUInt32());
            }
        }
    }
    
    @Override
    void writeTable(byte[][] tableData, long[] tableOffsets, long[] tableLengths) {
        if (!isNewTable()) {
            super.writeTable(tableData, tableOffsets, tableLengths);
        }
        ByteStream ms = new ByteStream();
        FontWriter bw = new FontWriter(ms, true);
        try {
            for (int i = 0; i < getOffsets().size(); i++) {
                // The format is taken from 'head' at write time, so it must agree with the offsets
                // held here. A format other than 0 or 1 writes no entries at all.
                switch (getTtfTables().getHeadTable().getIndexToLocFormat()) {

                // Offset16
                case 0:
                    long offset16 = ((long) (getOffsets().get(i))) & 0xFFFFFFFFL;
                    // The short form halves each offset, so offsets must be even and at most
                    // 131070. An odd low bit is dropped and larger values wrap in the 16-bit cast.
                    offset16 = (long) (offset16 / 2);
                    bw.writeShort((short) offset16);
                    break;

                // Offset32
                case 1:
                    long offset32 = ((long) (getOffsets().get(i))) & 0xFFFFFFFFL;
                    
                    // Offsets up to 0xFFFFFFFF keep their bit pattern through the signed int cast.
                    bw.writeInt((int) offset32);
                    break;

                default:
                    break;
                }
            }
            
            commitTable(bw, ms, tableData, tableOffsets, tableLengths);
            
        } finally {
            if (bw != null) {
                bw.dispose();
            }
        }

    }

    /// <summary>
    /// List for offsets.
    /// </summary>
    public static class OffsetsList {
        private GenericList<Long> values;
        
        OffsetsList(int numGlyphs) {
            values = new GenericList<Long>(numGlyphs);
        }
        
        public int size()
        {
            return values.size();
        }
        
        public long get(int glyphIndex)
        {
            return values.get(glyphIndex);
        }
        
        void set(int index, long value)
        {
            values.set(index, value);
        }
        
        void add(long value)
        {
            values.add(value);
        }
        
        /**
         * The int is widened as is, so a negative value stays negative in the list.
         */
        void addIndex(int value)
        {
            values.add(Long.valueOf(value));
        }
        
        GenericList<Long> getRawList()
        {
            return values;
        }
    }
}
