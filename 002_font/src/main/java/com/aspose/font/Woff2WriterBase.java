/*
 * Holds the byte-level encodings shared by the WOFF2 writers, while each subclass decides what the
 * tables contain through packTable. The one-argument writeHeader must come before the two-argument
 * one for the final header to go over the reserved one; headerPosition is the state they share.
 * Without that first call, the second writes at the current position. Tag indexes from getTagFlags
 * make up the flags byte, which writeTable and isTransformed decode. writePackedNumber, writePoint
 * and createGeometryHelper serve the transformed glyf data, where point coordinates are deltas.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.GenericList;
import com.aspose.font.internal.io.ByteSink;
import com.aspose.font.internal.io.ByteStream;

/**
 * Base of the WOFF2 writers: the 48-byte file header, the table directory entries with their
 * flags byte and UIntBase128 lengths, and the 255UInt16 and triplet encodings of the transformed
 * glyf table.
 */
abstract class Woff2WriterBase
{
    /**
     * The tags that a WOFF2 flags byte names by index (0 to 62); index 63 means that the tag follows
     * the flags byte.
     */
    private static final String[] KNOWN_TAGS = {
            "cmap", "head", "hhea", "hmtx", "maxp", "name", "OS/2", "post", "cvt ", "fpgm", "glyf", "loca",
            "prep", "CFF ", "VORG", "EBDT", "EBLC", "gasp", "hdmx", "kern", "LTSH", "PCLT", "VDMX", "vhea",
            "vmtx", "BASE", "GDEF", "GPOS", "GSUB", "EBSC", "JSTF", "MATH", "CBDT", "CBLC", "COLR", "CPAL",
            "SVG ", "sbix", "acnt", "avar", "bdat", "bloc", "bsln", "cvar", "fdsc", "feat", "fmtx", "fvar",
            "gvar", "hsty", "just", "lcar", "mort", "morx", "opbd", "prop", "trak", "Zapf", "Silf", "Glat",
            "Gloc", "Feat", "Sill" };

    /**
     * 63 is also the mask of the low six bits of the flags, so flags & 63 gives the tag index and
     * equals 63 only for a tag stored in full.
     */
    private static final int ARBITRARY_TAG = 63;

    /**
     * The fields in order are three 32-bit, two 16-bit, two 32-bit, two 16-bit and five 32-bit
     * values: 12 + 4 + 8 + 4 + 20 = 48 bytes.
     */
    private static final int HEADER_SIZE = 48;

    protected TtfFont font;

    protected ByteSink output;

    /**
     * 0 writes the font's custom tables too; any other value leaves them out.
     */
    protected int excludeCustomTables;

    /**
     * Where the provisional header went, or -1 when the output cannot seek back to it.
     */
    private long headerPosition = -1;

    protected Woff2WriterBase(TtfFont font, ByteSink output, int excludeCustomTables)
    {
        this.font = font;
        this.output = output;
        this.excludeCustomTables = excludeCustomTables;
    }

    /**
     * Serializes one table into tmpStream and describes it for the table directory.
     */
    protected abstract TablePackData packTable(ByteStream tmpStream, TtfTableBase table, String tag);

    /**
     * Reserves the header at the current position of the output, written with what the header
     * holds so far; {@link #writeHeader(TableRecord, BigEndianWriter)} later writes it over with
     * the final values. An output that cannot seek gets the header only then.
     */
    protected void writeHeader(TableRecord header)
    {
        if (!output.canSeek())
        {
            // Without a seekable output nothing is reserved, and the -1 makes the two-argument
            // writeHeader write at whatever position the output has then.
            headerPosition = -1;
            return;
        }
        // The position is taken before writing so the final call can come back to exactly this
        // spot.
        headerPosition = output.getPosition();
        BigEndianWriter writer = new BigEndianWriter(output, false);
        try
        {
            writeHeader(header, writer);
        }
        finally
        {
            writer.dispose();
        }
    }

    /**
     * Writes the 48-byte WOFF2 header; when a header was reserved, it goes over that one, and the
     * output is left just after it.
     */
    protected void writeHeader(TableRecord header, BigEndianWriter writer)
    {
        // Seeks only when the output has moved; the provisional call finds it already in place.
        if (headerPosition >= 0 && output.getPosition() != headerPosition)
        {
            output.setPosition(headerPosition);
        }
        writer.writeUInt32(header.getSignature());
        writer.writeUInt32(header.getFlavor());
        writer.writeUInt32(header.getLength());
        writer.writeUShort((int) header.getNumTables());
        writer.writeUShort(0);
        writer.writeUInt32(header.getTotalSfntSize());
        // totalCompressedSize: the length of the Brotli stream of the table data
        writer.writeUInt32(header.getLength2());
        writer.writeUShort((int) header.getMajorVersion());
        writer.writeUShort((int) header.getMinorVersion());
        writer.writeUInt32(header.getMetaOffset());
        writer.writeUInt32(header.getMetaLength());
        writer.writeUInt32(header.getMetaOrigLength());
        writer.writeUInt32(header.getPrivOffset());
        writer.writeUInt32(header.getPrivLength());
        if (headerPosition >= 0)
        {
            // The output is left just past the header after either call, not at the end of the
            // data, so anything written next lands there.
            output.setPosition(headerPosition + HEADER_SIZE);
        }
    }

    /**
     * Writes the directory entry of a table: the flags byte, the tag when the flags do not name a
     * known one, the original length and, for a transformed table, the transformed length.
     */
    protected void writeTable(TablePackData table, BigEndianWriter writer)
    {
        // getFlags returns a signed byte, so it is masked: a byte of -54 becomes 202, which is
        // index 10 with version bits 3.
        int flags = table.getFlags() & 0xFF;
        writer.writeByte((byte) flags);
        if ((flags & ARBITRARY_TAG) == ARBITRARY_TAG)
        {
            writer.writeUInt32(table.getTag());
        }
        writeBase128(table.getOriginalLength(), writer);
        // The transformed length is written only when isTransformed, reading the same flags, says
        // so.
        if (isTransformed(flags))
        {
            writeBase128(table.getTransformedLength(), writer);
        }
    }

    /**
     * Gives the index of the tag among the known WOFF2 tags (transform version 0), or 63 when the
     * tag must be stored after the flags. Tags shorter than 4 characters are padded with spaces.
     */
    protected byte getTagFlags(String tag)
    {
        String padded = FontWriter2.padTag(tag);
        // A tag's position in KNOWN_TAGS is the value written to the file, and isTransformed
        // treats 10 and 11 as glyf and loca, so the list must keep its order.
        for (int i = 0; i < KNOWN_TAGS.length; i++)
        {
            if (KNOWN_TAGS[i].equals(padded))
            {
                return (byte) i;
            }
        }
        // The result always has version bits 0; bits 6 and 7 are left for the caller to set.
        return (byte) ARBITRARY_TAG;
    }

    /**
     * glyf and loca are transformed unless their version bits are both set; any other table is
     * transformed when its version bits are not zero.
     */
    private static boolean isTransformed(int flags)
    {
        int index = flags & ARBITRARY_TAG;
        int version = (flags >> 6) & 3;
        // For glyf and loca, version 0 means transformed and 3 means not; other tables are the
        // other way round. Flags 10 (glyf, version 0) are transformed, while flags 202 (glyf,
        // version 3) are not.
        if (index == 10 || index == 11)
        {
            return version != 3;
        }
        return version != 0;
    }

    /**
     * Writes a value in the UIntBase128 encoding: 7 bits a byte, most significant first, the high
     * bit set on every byte but the last.
     */
    protected static void writeBase128(long value, BigEndianWriter writer)
    {
        // Masking to 32 bits caps the output at 5 bytes; a negative long such as -1 is written as
        // 4294967295.
        value &= 0xFFFFFFFFL;
        int size = 1;
        // Counts the 7-bit groups: for 300, 300 >>> 7 is 2, which is nonzero, and the next shift
        // gives 0, so size is 2.
        for (long rest = value >>> 7; rest != 0; rest >>>= 7)
        {
            size++;
        }
        for (int i = size - 1; i >= 0; i--)
        {
            // For 300 this gives 0x82 (2 with the continuation bit) and then 0x2C (44); zero gives
            // the single byte 0.
            int b = (int) ((value >>> (7 * i)) & 0x7F);
            if (i != 0)
            {
                b |= 0x80;
            }
            writer.writeByte((byte) b);
        }
    }

    /**
     * Writes a value from 0 to 65535 in the 255UInt16 encoding: one byte below 253, a 255 or 254
     * code and one byte up to 761, else 253 and two bytes.
     */
    protected static void writePackedNumber(int value, BigEndianWriter writer)
    {
        // Out-of-range input wraps: -1 is written as 65535.
        value &= 0xFFFF;
        if (value < 253)
        {
            writer.writeByte((byte) value);
        }
        else if (value < 506)
        {
            // 300 is written as 255, 47.
            writer.writeByte((byte) 255);
            writer.writeByte((byte) (value - 253));
        }
        else if (value < 762)
        {
            // 600 is written as 254, 94.
            writer.writeByte((byte) 254);
            writer.writeByte((byte) (value - 506));
        }
        else
        {
            // 1000 is written as 253 and then the two bytes 0x03, 0xE8.
            writer.writeByte((byte) 253);
            writer.writeUShort(value);
        }
    }

    /**
     * Writes one point of a simple glyph as a triplet: its flag byte to flagStream (high bit set
     * for an off-curve point) and the coordinate bytes to glyphStream. The point's x and y are
     * the offsets from the previous point.
     */
    protected static void writePoint(TtfGlyfTable.GlyphPoint point, BigEndianWriter flagStream, BigEndianWriter glyphStream)
    {
        int dx = point.x;
        int dy = point.y;
        int onCurveBit = (point.flags & 1) != 0 ? 0 : 128;
        int absX = Math.abs(dx);
        int absY = Math.abs(dy);
        // A sign bit is 1 for zero or positive and 0 for negative; xySignBits puts x in bit 0 and
        // y in bit 1.
        int xSignBit = dx < 0 ? 0 : 1;
        int ySignBit = dy < 0 ? 0 : 1;
        int xySignBits = xSignBit + 2 * ySignBit;

        if (dx == 0 && absY < 1280)
        {
            // Vertical move: the flag, 0 to 9, holds bits 8 to 10 of the distance times 2 plus the
            // sign. For dx 0 and dy 300, (300 & 0xF00) >> 7 is 2 and the sign adds 1, so the flag
            // is 3 and the data byte is 44.
            flagStream.writeByte((byte) (onCurveBit + ((absY & 0xF00) >> 7) + ySignBit));
            glyphStream.writeByte((byte) (absY & 0xFF));
        }
        else if (dy == 0 && absX < 1280)
        {
            // A horizontal move uses the same layout starting from 10: dx -5, dy 0 gives flag 10
            // and data byte 5.
            flagStream.writeByte((byte) (onCurveBit + 10 + ((absX & 0xF00) >> 7) + xSignBit));
            glyphStream.writeByte((byte) (absX & 0xFF));
        }
        else if (absX < 65 && absY < 65)
        {
            // Neither delta can be 0 here or in the next branch, since such points were taken
            // above, so absX - 1 is never negative. dx 3, dy -5: 2 and 4 have no bits 4 or 5 and
            // the signs give 1, so the flag is 21 and the data byte is (2 << 4) | 4 = 36.
            flagStream.writeByte((byte) (onCurveBit + 20 + ((absX - 1) & 0x30) + (((absY - 1) & 0x30) >> 2) + xySignBits));
            glyphStream.writeByte((byte) ((((absX - 1) & 0x0F) << 4) | ((absY - 1) & 0x0F)));
        }
        else if (absX < 769 && absY < 769)
        {
            // dx 100, dy -200: 99 and 199 have no bits 8 or 9 and the signs give 1, so the flag is
            // 85 and the bytes are 99 and 199.
            flagStream.writeByte((byte) (onCurveBit + 84 + 12 * (((absX - 1) & 0x300) >> 8) + (((absY - 1) & 0x300) >> 6) + xySignBits));
            glyphStream.writeByte((byte) ((absX - 1) & 0xFF));
            glyphStream.writeByte((byte) ((absY - 1) & 0xFF));
        }
        else if (absX < 4096 && absY < 4096)
        {
            // Three bytes hold two 12-bit distances: absX 1000 (0x3E8) and absY 2000 (0x7D0) give
            // 0x3E, 0x87, 0xD0.
            flagStream.writeByte((byte) (onCurveBit + 120 + xySignBits));
            glyphStream.writeByte((byte) (absX >> 4));
            glyphStream.writeByte((byte) (((absX & 0x0F) << 4) | (absY >> 8)));
            glyphStream.writeByte((byte) (absY & 0xFF));
        }
        else
        {
            flagStream.writeByte((byte) (onCurveBit + 124 + xySignBits));
            glyphStream.writeUShort(absX);
            glyphStream.writeUShort(absY);
        }
    }

    /**
     * Gives the contours, points and instructions of a glyph as the glyf table stores them.
     */
    protected IGlyphGeometryHelper createGeometryHelper(Glyph glyph)
    {
        // A subclass may override this; the default builds a GlyphGeometry.
        return new GlyphGeometry(glyph);
    }

    /**
     * A table directory entry being written.
     */
    static class TablePackData
    {
        private byte flags;
        private long tag;
        private long originalLength;
        private long transformedLength;

        public byte getFlags()
        {
            return flags;
        }

        public void setFlags(byte value)
        {
            flags = value;
        }

        /**
         * The tag as a 32-bit value; written only when the flags do not name a known tag.
         */
        public long getTag()
        {
            return tag;
        }

        public void setTag(long value)
        {
            tag = value;
        }

        public long getOriginalLength()
        {
            return originalLength;
        }

        public void setOriginalLength(long value)
        {
            originalLength = value;
        }

        public long getTransformedLength()
        {
            return transformedLength;
        }

        public void setTransformedLength(long value)
        {
            transformedLength = value;
        }
    }

    /**
     * The geometry of one glyph that the transformed glyf table stores.
     */
    interface IGlyphGeometryHelper
    {
        int getContoursCount();

        boolean glyphHasZeroContours();

        /**
         * The box around the points, which is what a WOFF2 reader computes when no box is stored.
         */
        FontBBox calculateGlyphBBox();

        int[] getPointCountForContours();

        /**
         * The points in contour order; x and y are offsets from the previous point (the first from
         * 0, 0) and bit 0 of the flags marks an on-curve point.
         */
        TtfGlyfTable.GlyphPoint[] getPoints();

        byte[] getInstructions();
    }

    /**
     * Reads the geometry from the glyf data of the glyph when it has it, else from the contours
     * that its path gives.
     */
    private static final class GlyphGeometry implements IGlyphGeometryHelper
    {
        private final int[] pointCounts;
        private final TtfGlyfTable.GlyphPoint[] points;
        private final byte[] instructions;

        GlyphGeometry(Glyph glyph)
        {
            // Glyph data is taken only from a path source that is a SimpleGlyph; otherwise data
            // stays null and, for a non-composite glyph, the path branch below is used.
            SimpleGlyph data = glyph.getPathSource() instanceof SimpleGlyph ? (SimpleGlyph) glyph.getPathSource() : null;
            instructions = data != null && data.instructions != null ? data.instructions : new byte[0];

            // A composite glyph gets no contours and no points, so glyphHasZeroContours is true
            // for it, though its instructions may still come from data.
            if (glyph instanceof CompositeGlyph)
            {
                pointCounts = new int[0];
                points = new TtfGlyfTable.GlyphPoint[0];
            }
            else if (data != null && data.contourEnds != null && data.xCoords != null && data.yCoords != null && data.flags != null)
            {
                // contourEnds holds the index of each contour's last point, so the counts are the
                // gaps: ends 3 and 7 give counts 4 and 4, and 8 points.
                pointCounts = new int[data.contourEnds.length];
                int previousEnd = -1;
                for (int i = 0; i < pointCounts.length; i++)
                {
                    int end = data.contourEnds[i] & 0xFFFF;
                    pointCounts[i] = end - previousEnd;
                    previousEnd = end;
                }
                // With no contours previousEnd stays -1, giving 0 points; xCoords, yCoords and
                // flags need at least count entries.
                int count = Math.max(previousEnd + 1, 0);
                points = new TtfGlyfTable.GlyphPoint[count];
                int lastX = 0;
                int lastY = 0;
                for (int i = 0; i < count; i++)
                {
                    // Deltas come from the rounded absolute positions, so rounding errors do not
                    // add up: x values 1.4 then 2.6 round to 1 and 3 and give deltas 1 and 2.
                    int x = (int) Math.round(data.xCoords[i]);
                    int y = (int) Math.round(data.yCoords[i]);
                    TtfGlyfTable.GlyphPoint point = new TtfGlyfTable.GlyphPoint();
                    point.flags = (byte) (data.flags[i] & 1);
                    point.x = x - lastX;
                    point.y = y - lastY;
                    points[i] = point;
                    lastX = x;
                    lastY = y;
                }
            }
            else
            {
                // Without glyf data, the contours are rebuilt from the glyph's path.
                GenericList<TtfGlyfTable.GlyphContour> contours = TtfGlyfTable.buildContours(glyph.getPath());
                pointCounts = new int[contours.size()];
                int count = 0;
                for (int i = 0; i < contours.size(); i++)
                {
                    pointCounts[i] = contours.get(i).size();
                    count += pointCounts[i];
                }
                points = new TtfGlyfTable.GlyphPoint[count];
                int k = 0;
                for (TtfGlyfTable.GlyphContour contour : contours)
                {
                    for (int i = 0; i < contour.size(); i++)
                    {
                        TtfGlyfTable.GlyphPoint point = contour.get(i).copy();
                        point.flags = (byte) (point.flags & 1);
                        points[k++] = point;
                    }
                }
            }
        }

        @Override
        public int getContoursCount()
        {
            return pointCounts.length;
        }

        @Override
        public boolean glyphHasZeroContours()
        {
            return pointCounts.length == 0;
        }

        @Override
        public FontBBox calculateGlyphBBox()
        {
            FontBBox box = new FontBBox();
            // No points gives a default FontBBox without calling pointBox.
            if (points.length == 0)
            {
                return box;
            }
            return TtfGlyfTable.pointBox(java.util.Arrays.asList(points));
        }

        @Override
        public int[] getPointCountForContours()
        {
            // The arrays themselves are returned, so a caller that changes them changes what later
            // calls see.
            return pointCounts;
        }

        @Override
        public TtfGlyfTable.GlyphPoint[] getPoints()
        {
            return points;
        }

        @Override
        public byte[] getInstructions()
        {
            return instructions;
        }
    }
}
