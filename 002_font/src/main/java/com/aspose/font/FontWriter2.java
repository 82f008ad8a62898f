/*
 * Serializes a TrueType-based font into a byte sink. The sfnt path collects each table's
 * serialized bytes into a dictionary keyed by tag, then writes the offset table and a directory
 * sorted by tag. It then writes the table bodies in that same order, padded to 4 bytes, and
 * patches the head checkSumAdjustment over the finished bytes. WOFF and WOFF2 output go to other
 * writers, which receive this writer and fontIndex. The sfnt and SVG paths call accept before
 * writing and acceptClosed after, so writtenSize holds the byte count of the latest such output.
 */
package com.aspose.font;

import java.util.Comparator;
import java.util.Iterator;

class FontWriter2 extends FontWriter implements OutlineConsumer, FormatFontSaver
{
    /**
     * Font index passed to collectTables and to the WOFF and WOFF2 writers.
     */
    int fontIndex;
    /**
     * Bytes the stream grew between the last accept and acceptClosed.
     */
    long writtenSize;

    /**
     * Same as save: writes the sfnt form of the font to the writer's stream.
     */
    @Override
    public void write() {
        save();
    }

    @Override
    public void saveTtf() {
        save();
    }

    @Override
    public void saveWoff() {
        exportFont();
    }

    @Override
    public void saveWoff2() {
        exportCompressed();
    }

    /**
     * Writes the SVG font text that the name provider of the font builds, in that provider's
     * encoding.
     */
    @Override
    public void saveSvg() {
        // accept and acceptClosed bracket the write, so writtenSize ends up as the number of SVG
        // bytes written.
        accept((GlyphOutlineMarker)null);
        FontNameProvider provider = FontServices.getInstance().getCacheProvider().createNameProvider(font);
        byte[] svg = provider.getEncoding().getBytes(provider.getName());
        stream.write(svg, 0, svg.length);
        acceptClosed(null);
    }
    @Override
    public void save() {
        writeFont(stream);
    }

    /**
     * The cast fails unless this.font is a TtfFont. The checksum task answers with the head
     * table's headerSize, which writeSfntTables and headChecksum use as the byte offset of
     * checkSumAdjustment inside the head data. The version tag is 0x00010000 for TrueType outlines
     * and the other constant for any other outline type.
     */
    private void writeFont(com.aspose.font.internal.io.ByteSink bs) {
        final com.aspose.font.TtfFont font = (com.aspose.font.TtfFont)this.font;
        accept((GlyphOutlineMarker)null);
        writeSfntTables(collectTables(font, fontIndex), new ChecksumTask(){
            @Override
            public long computeChecksum(TableData table) {
                return font.getTtfTables().getHeadTable().headerSize;
            }
        }, font.getOutlineType().equals(FontType2.TrueType) ? 0x00010000 : 1330926671L, bs);
        acceptClosed(null);
    }

    public void setFontIndex(int value) {
        fontIndex = value;
    }

    /**
     * Stream position recorded by accept; acceptClosed subtracts it from the current position to
     * get writtenSize.
     */
    private long startTicks = 0;

    /**
     * Builds the whole file in memory before writing it to bs, because the checksum adjustment can
     * only be computed over the finished bytes. Table bodies are written in the order of keys,
     * which the directory loop fills in sorted order, so each table lands at the offset its
     * directory entry names.
     */
    protected void writeSfntTables(final com.aspose.font.internal.collections.Dictionary<String, TableData> tables, final ChecksumTask cstask,
                                   long defaultVersionTag, com.aspose.font.internal.io.ByteSink bs) {
        com.aspose.font.internal.io.ByteStream msTables = new com.aspose.font.internal.io.ByteStream();

        BigEndianWriter wrTables = new BigEndianWriter(msTables, false);
        try {
            // Data starts after the 12-byte offset table and one 16-byte directory entry per
            // table; for 10 tables that is 12 + 160 = 172.
            long offTableData = 12 + 16 * tables.size();
            TableDirectory dir = TtfFontUtils.createCoverageRange(tables.size(), defaultVersionTag);
            wrTables.writeUInt32(dir.getSfntVersion());
            wrTables.writeUShort(tables.size());
            wrTables.writeUShort(dir.getSearchRange());
            wrTables.writeUShort(dir.getEntrySelector());
            wrTables.writeUShort(dir.getRangeShift());

            // Records the tags in directory order so the second pass writes the bodies in the same
            // order.
            final com.aspose.font.internal.collections.GenericList<String> keys = new com.aspose.font.internal.collections.GenericList<String>(tables.getKeys().size());
            // The directory lists the tables sorted by tag, as the sfnt format requires.
            java.util.List<String> sortedTags = new java.util.ArrayList<String>(tables.getKeys());
            java.util.Collections.sort(sortedTags, new TagComparator());
            Iterator tagIterator = sortedTags.iterator();
            while (tagIterator.hasNext()) {
                String tag = (String) tagIterator.next();
                TableData table = tables.getValue(tag);
                // padTag fills tags shorter than four characters with spaces to fit the fixed
                // 4-byte field.
                wrTables.writeString(padTag(table.tag));
                // The head checksum is the one of its data with checkSumAdjustment taken as 0, as
                // the sfnt format defines it; the data may still hold the adjustment of its source.
                wrTables.writeUInt32("head".equals(table.tag) ? headChecksum(table, cstask) : table.checksum);
                wrTables.writeUInt32(offTableData);
                wrTables.writeUInt32(table.length);
                // The offset grows by the data length, kept to 32 bits. With the rounding below,
                // starting from 172 with 54 bytes of data gives 226 and then 228, the start of the
                // next table.
                offTableData = (offTableData & 0xFFFFFFFFL) + table.data.length;
                // Each table starts on a 4-byte boundary; data that is not padded yet gets zeros.
                offTableData = (offTableData + 3) & ~3L;
                keys.add(tag);
            }

            long checkSumAdjOffset = 0;
            Iterator keyIterator = keys.getEnumerator();
            while (keyIterator.hasNext()) {
                TableData table = tables.getValue((String) keyIterator.next());
                if ("head".equals(table.tag)) {
                    // The position in the buffer where the head data begins, plus the head's
                    // headerSize, gives the file offset of checkSumAdjustment. It stays 0 when
                    // there is no head table, since table data always starts at offset 12 or
                    // later.
                    checkSumAdjOffset = wrTables.getPosition() + cstask.computeChecksum(table);
                }
                wrTables.writeBytes(table.data);
                // Pads to the same 4-byte boundary that the directory offsets assumed, so the next
                // table starts where its entry says.
                for (int pad = table.data.length; pad % 4 != 0; pad++) {
                    wrTables.writeByte((byte) 0);
                }
            }

            msTables.flush();
            byte[] pdfFont = msTables.toArray();

            // The adjustment bytes are zeroed first, so the file checksum does not depend on the
            // value the head data carried. The adjustment is then 0xB1B0AFBA minus that checksum,
            // as the sfnt format defines it.
            if (checkSumAdjOffset != 0) {
                for (int i = 0; i < 4; i++) {
                    pdfFont[(int) (checkSumAdjOffset + i)] = 0;
                }
                final long csfont = TtfTableBase.calcChecksum(pdfFont);
                long csdiff = 0xB1B0AFBAL - (csfont & 0xFFFFFFFFL);
                com.aspose.font.internal.io.ByteStream msCsAdj = new com.aspose.font.internal.io.ByteStream(pdfFont);
                try {
                    msCsAdj.setPosition(checkSumAdjOffset);
                    BigEndianWriter wrCsAdj = new BigEndianWriter(msCsAdj, false);
                    try {
                        wrCsAdj.writeUInt(csdiff);
                    } finally {
                        if (null != wrCsAdj) {
                            wrCsAdj.dispose();
                        }
                    }
                    msCsAdj.flush();
                } finally {
                    if (null != msCsAdj) {
                        msCsAdj.dispose();
                    }
                }
            }

            // Only the finished buffer reaches bs; if anything above throws, nothing is written to
            // it.
            bs.write(pdfFont, 0, pdfFont.length);
        } finally {
            if (null != wrTables) {
                wrTables.dispose();
            }
        }
    }

    /**
     * The offset of checkSumAdjustment inside the head data comes from the checksum task, which
     * for this writer is the head table's headerSize.
     */
    private static long headChecksum(TableData table, ChecksumTask cstask) {
        return headChecksum(table.data, cstask.computeChecksum(table));
    }

    /**
     * Checksum of head data with the 4 bytes at adjustmentOffset (checkSumAdjustment) set to 0,
     * the data padded with zeros to whole 32-bit words.
     */
    static long headChecksum(byte[] headData, long adjustmentOffset) {
        // copyOf pads with zeros, so 54 bytes become 56. The bounds check skips any adjustment
        // byte that falls past the data.
        byte[] data = java.util.Arrays.copyOf(headData, (headData.length + 3) & ~3);
        for (int i = 0; i < 4; i++) {
            if (adjustmentOffset + i < data.length) {
                data[(int) adjustmentOffset + i] = 0;
            }
        }
        return TtfTableBase.calcChecksum(data);
    }

    /**
     * Serializes each present table into a TableData keyed by tag; addTable and addCffTable leave
     * out tables given as null. The cvt, fpgm and prep tables are parsed first when their offset
     * is non-zero, and are added only if they then hold data, so empty ones do not enter the file.
     */
    protected com.aspose.font.internal.collections.Dictionary<String, TableData> collectTables(TtfFont font, int index) {
        com.aspose.font.internal.collections.Dictionary<String, TableData> res = new com.aspose.font.internal.collections.Dictionary<String, TableData>();
        if (font.getTtfTables().getCvtTable() != null) {
            if (com.aspose.font.internal.runtime.CastHelper.toLong(font.getTtfTables().getCvtTable().getOffset(),10) != 0) {
                font.getTtfTables().getCvtTable().ensureParsed();
            }
            if ((font.getTtfTables().getCvtTable().rawData != null && font.getTtfTables().getCvtTable().rawData.length > 0)) {
                addTable(res, TtfCvtTable.getTag(), font.getTtfTables().getCvtTable());
            }
        }
        if (font.getTtfTables().getFpgmTable() != null) {
            if (com.aspose.font.internal.runtime.CastHelper.toLong(font.getTtfTables().getFpgmTable().getOffset(),10) != 0) {
                font.getTtfTables().getFpgmTable().ensureParsed();
            }
            if ((font.getTtfTables().getFpgmTable().program != null && font.getTtfTables().getFpgmTable().program.length > 0)) {
                addTable(res, TtfFpgmTable.getTag(), font.getTtfTables().getFpgmTable());
            }
        }
        addTable(res, TtfGlyfTable.getTag(), font.getTtfTables().getGlyfTable());
        addTable(res, TtfHeadTable.getTag(), font.getTtfTables().getHeadTable());
        addTable(res, TtfHheaTable.getTag(), font.getTtfTables().getHheaTable());
        addTable(res, TtfHmtxTable.getTag(), font.getTtfTables().getHmtxTable());
        addTable(res, TtfLocaTable.getTag(), font.getTtfTables().getLocaTable());
        addTable(res, TtfMaxpTable.getTag(), font.getTtfTables().getMaxpTable());
        if (font.getTtfTables().getPrepTable() != null) {
            if (com.aspose.font.internal.runtime.CastHelper.toLong(font.getTtfTables().getPrepTable().getOffset(),10) != 0) {
                font.getTtfTables().getPrepTable().ensureParsed();
            }
            if ((font.getTtfTables().getPrepTable().program != null && font.getTtfTables().getPrepTable().program.length > 0)) {
                addTable(res, TtfPrepTable.getTag(), font.getTtfTables().getPrepTable());
            }
        }
        addTable(res, TtfNameTable.getTag(), font.getTtfTables().getNameTable());
        addTable(res, TtfCMapTable.getTag(), font.getTtfTables().getCMapTable());
        addTable(res, TtfPostTable.getTag(), font.getTtfTables().getPostTable());
        addTable(res, TtfOs2Table.getTag(), font.getTtfTables().getOs2Table());

        addTable(res, TtfVheaTable.getTag(), font.getTtfTables().getVheaTable());
        addTable(res, TtfVmtxTable.getTag(), font.getTtfTables().getVmtxTable());

        addTable(res, TtfLtshTable.getTag(), font.getTtfTables().getLtshTable());
        addTable(res, TtfGaspTable.getTag(), font.getTtfTables().getGaspTable());
        addTable(res, TtfStatTable.getTag(), font.getTtfTables().getStatTable());
        // GDEF, GSUB and GPOS are written only for font index 0; the extra custom tables below
        // follow the same rule.
        if (index == 0) {
            addTable(res, GdefTable.getTableTag(), font.getTtfTables().getGdefTable());
            addTable(res, GsubTable.getTableTag(), font.getTtfTables().getGsubTable());
            addTable(res, GposTable.getTableTag(), font.getTtfTables().getGposTable());
        }
        addCffTable(res, font.getTtfTables().getCffTable());
        addTable(res, KerningTable.getTableTag(), font.getTtfTables().getKernTable());

        if (index == 0) {
            // Each extra table serializes itself through the same one-element array out-parameters
            // as addTable and is stored under its own tag.
            for (CustomTable ctbl : font.getTtfTables().getExtraTables()) {
                TableData td = new TableData();
                td.tag = ctbl.getTag();
                byte[][] dataRef = new byte[1][];
                dataRef[0] = td.data;
                long[] lengthRef = new long[1];
                lengthRef[0] = td.length;
                long[] checksumRef = new long[1];
                checksumRef[0] = td.checksum;
                ctbl.serialize(dataRef, lengthRef, checksumRef);
                td.data = dataRef[0];
                td.length = lengthRef[0];
                td.checksum = checksumRef[0];
                res.add(td.tag, td);
            }
        }

        return res;
    }

    /**
     * WOFF output is produced by TtfFontUtils.renderGlyphs, which gets the font, the stream, the
     * font index and this writer.
     */
    void exportFont() {
       com.aspose.font.TtfFontUtils.renderGlyphs(com.aspose.font.internal.runtime.CastHelper.asType(font, com.aspose.font.TtfFont.class), stream, fontIndex, this);
    }

    void exportCompressed() {
        new Woff2GlyfWriter(com.aspose.font.internal.runtime.CastHelper.asType(font, com.aspose.font.TtfFont.class), stream, fontIndex, this).write();
    }

    /**
     * Same steps as writeFont, with the writer's own stream as the sink.
     */
    void writeFontToStream() {
        final com.aspose.font.TtfFont font = (com.aspose.font.TtfFont)this.font;
        accept((GlyphOutlineMarker)null);
        writeSfntTables(collectTables(font, fontIndex), new ChecksumTask(){
            @Override
            public long computeChecksum(TableData table) {
                return font.getTtfTables().getHeadTable().headerSize;
            }
        }, font.getOutlineType().equals(FontType2.TrueType) ? 0x00010000 : 1330926671L, stream);
        acceptClosed(null);
    }

    /**
     * Serializes the table through one-element arrays that act as out-parameters for data, length
     * and checksum, starting from the TableData defaults (null, 0, 0).
     */
    private void addTable(com.aspose.font.internal.collections.Dictionary<String, TableData> res, String tag, com.aspose.font.TtfTableBase table) {
        if (table != null) {
            TableData td = new TableData();
            td.tag = tag;
            byte[][] dataRef = new byte[1][];
            dataRef[0] = td.data;
            long[] lengthRef = new long[1];
            lengthRef[0] = td.length;
            long[] checksumRef = new long[1];
            checksumRef[0] = td.checksum;
            table.serialize(dataRef, lengthRef, checksumRef);
            td.data = dataRef[0];
            td.length = lengthRef[0];
            td.checksum = checksumRef[0];
            res.add(tag, td);
        }
    }

    /**
     * When the CFF font's updates are paused, the table bytes are only what writeTopDict writes
     * into a fresh stream, and their length and checksum are computed here. Otherwise the CFF
     * table serializes itself like any other table.
     */
    private void addCffTable(com.aspose.font.internal.collections.Dictionary<String, TableData> res, TtfCffTable cffTable) {
        if (cffTable != null) {
            TableData td = new TableData();
            td.tag = TtfCffTable.getTag();
            CffFont cf = (CffFont)((TtfFont)font).getCffFont();
            if (cf != null && cf.isUpdatePaused()) {
                com.aspose.font.internal.io.ByteStream ms = new com.aspose.font.internal.io.ByteStream();
                cf.writeTopDict(ms);
                byte[] data = ms.toArray();
                ms.dispose();
                td.data = data;
                td.length = data.length;
                td.checksum = com.aspose.font.TtfTableBase.calcChecksum(data);
            } else {
                byte[][] dataRef = new byte[1][];
                dataRef[0] = td.data;
                long[] lengthRef = new long[1];
                lengthRef[0] = td.length;
                long[] checksumRef = new long[1];
                checksumRef[0] = td.checksum;
                cffTable.serialize(dataRef, lengthRef, checksumRef);
                td.data = dataRef[0];
                td.length = lengthRef[0];
                td.checksum = checksumRef[0];
            }
            res.add(td.tag, td);
        }
    }

    /**
     * Tags of exactly four characters are returned unchanged; a two-character tag such as "ab"
     * gets two trailing spaces.
     */
    static String padTag(String tag) {
        String res = tag;
        if (res.length()==4)
            return res;
        String sp = com.aspose.font.internal.system.MessageFormatter.repeat(' ', 4-res.length());
        return res + sp;
    }

    @Override
    public void accept(com.aspose.font.GlyphOutlineMarker owner) {
        startTicks = stream.getPosition();
    }

    @Override
    public void acceptClosed(com.aspose.font.GlyphOutlineMarker owner) {
        writtenSize = stream.getPosition() - startTicks;
    }

    // Orders table tags by ordinal string comparison.
    private static class TagComparator implements Comparator {
        public int compareTags(String first, String second) {
            return com.aspose.font.internal.system.MessageFormatter.compareOrdinal(first, second);
        }

        @Override
        public int compare(Object left, Object right) {
            return compareTags((String) left, (String) right);
        }
    }

    /**
     * Supplies a number for a table; in this file it answers with the head table's headerSize.
     * runAsync runs computeChecksum through AsyncHelper and stores the result with pushResult.
     * awaitChecksum ends that call and unboxes the stored result as a long, so it needs the
     * AsyncResult that runAsync returned.
     */
    static abstract class ChecksumTask extends com.aspose.font.internal.system.DelegateBase
    {
        public abstract long computeChecksum(TableData table);

        public final com.aspose.font.internal.system.AsyncResult runAsync(final TableData table, com.aspose.font.internal.system.AsyncCallback callback, Object state)
        {
            return com.aspose.font.internal.async.AsyncHelper.begin(new com.aspose.font.internal.async.AsyncAction(this, callback, state){
                @Override
                public void invoke() {
                    ChecksumTask.this.pushResult(ChecksumTask.this.computeChecksum(table));
                }
            });
        }

        public final long awaitChecksum(com.aspose.font.internal.system.AsyncResult asyncResult)
        {
            com.aspose.font.internal.async.AsyncHelper.end(this, asyncResult);
            return (long)com.aspose.font.internal.runtime.CastHelper.unbox(peekResult(), long.class);
        }
    }


   /**
    * Serialized form of one table. The directory records length, while the offsets and padding
    * follow data.length.
    */
   static class TableData
    {
        public String tag;
        public byte[] data;
        public long checksum;
        public long length;

        public TableData()
        {
            this.checksum = 0;
            this.length = 0;
            this.data = null;
            this.tag = null;
        }
    }
 
}
