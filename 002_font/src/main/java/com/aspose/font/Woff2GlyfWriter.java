/*
 * Produces WOFF2 output in which glyf and loca are stored in transformed form. write checks for a
 * head table and wraps the inherited write between the listener's accept and acceptClosed calls.
 * The overridden pack hooks take over glyf, loca and head. packGlyfTable calls buildGlyphStream,
 * which sends every glyph through writeGlyph into one shared set of in-memory writers, then emits
 * a header followed by those buffers in a fixed order. loca adds no bytes of its own, and head is
 * serialized with an extra flag bit set only for that call.
 */
package com.aspose.font;

import com.aspose.font.internal.runtime.CastHelper;
import com.aspose.font.internal.io.ByteSink;
import com.aspose.font.internal.io.ByteStream;
import com.aspose.font.internal.system.MathHelper;
import com.aspose.font.internal.system.MessageFormatter;

class Woff2GlyfWriter extends Woff2Writer {
    /**
     * Gets accept before any table is written and acceptClosed after the inherited write returns;
     * it is set once, by the constructor.
     */
    OutlineConsumer tableListener;

    /**
     * Bundles the output writers and the per-glyph box flags, so writeGlyph and its helpers append
     * to the same buffers for every glyph. One instance lives for a single buildGlyphStream call.
     */
    private static class GlyphStreams {
        public BigEndianWriter instructionLengths;
        public BigEndianWriter xCoordinates;
        public BigEndianWriter pointCounts;
        public BigEndianWriter contourCounts;
        public BigEndianWriter compositeData;
        public BigEndianWriter flagStream;
        public BigEndianWriter boundingBoxes;
        public BigEndianWriter instructions;
        /**
         * Holds one entry per glyph index, sized from numGlyphs. True means that glyph appended an
         * explicit box to boundingBoxes; each entry later becomes one bit of the bitmap built by
         * fillBitmap.
         */
        public boolean[] bboxPresent;

        public GlyphStreams(
                BigEndianWriter instructionLengths,
                BigEndianWriter xCoordinates,
                BigEndianWriter pointCounts,
                BigEndianWriter contourCounts,
                BigEndianWriter compositeData,
                BigEndianWriter flagStream,
                BigEndianWriter boundingBoxes,
                BigEndianWriter instructions,
                boolean[] bboxPresent) {
            this.instructionLengths = instructionLengths;
            this.xCoordinates = xCoordinates;
            this.pointCounts = pointCounts;
            this.contourCounts = contourCounts;
            this.compositeData = compositeData;
            this.flagStream = flagStream;
            this.boundingBoxes = boundingBoxes;
            this.instructions = instructions;
            this.bboxPresent = bboxPresent;
        }

        /**
         * Writing leaves each writer positioned after its last byte, so the positions are set back
         * to 0 before writeStreams copies the buffers.
         */
        public void resetStreams() {
            contourCounts.setPosition(0L);
            pointCounts.setPosition(0L);
            xCoordinates.setPosition(0L);
            instructionLengths.setPosition(0L);
            compositeData.setPosition(0L);
            boundingBoxes.setPosition(0L);
            instructions.setPosition(0L);
        }

        /**
         * Appends the buffers in the same order as the seven lengths in buildGlyphStream's header.
         * A reader finds each buffer only by adding up those lengths, so changing the order on
         * either side breaks the output. The bitmap goes directly before the box records because
         * its size is counted in the box length field.
         */
        public void writeStreams(ByteSink sink, byte[] bBoxBitmap, long bBoxBitmapLength) {
            StreamCopier.copy(contourCounts.getStream(), sink);
            StreamCopier.copy(pointCounts.getStream(), sink);
            StreamCopier.copy(xCoordinates.getStream(), sink);
            StreamCopier.copy(instructionLengths.getStream(), sink);
            StreamCopier.copy(compositeData.getStream(), sink);
            sink.seek(0L, 2);
            sink.write(bBoxBitmap, 0, CastHelper.toInt32(Long.valueOf(bBoxBitmapLength), 10));
            StreamCopier.copy(boundingBoxes.getStream(), sink);
            StreamCopier.copy(instructions.getStream(), sink);
        }
    }

    public Woff2GlyfWriter(TtfFont font, ByteSink stream, int flavor, OutlineConsumer tableListener) {
        super(font, stream, flavor);
        this.tableListener = tableListener;
    }

    /**
     * The head table is required up front because buildGlyphStream reads indexToLocFormat from it.
     */
    @Override
    public void write() {
        if (font.getTtfTables() == null || font.getTtfTables().getHeadTable() == null) {
            throw new WoffFormatException("Head table is absent in original font");
        }

        tableListener.accept(null);

        super.write();

        tableListener.acceptClosed(null);
    }

    /**
     * Writes glyf and then loca, records each table's entry through writeTable, and advances the
     * shared offset by each transformed length. currentOffset is a one-element array, so the
     * caller sees the advanced value.
     */
    @Override
    protected void packGlyfLoca(ByteStream sink, BigEndianWriter offsetTable, long[] currentOffset) {
        // pack glyf table
        TtfTableBase ttfTableBase = font.getTtfTables().tablesByTag.get("glyf");
        Woff2WriterBase.TablePackData packData = packGlyfTable(sink, ttfTableBase);

        writeTable(packData, offsetTable);
        // Example: an offset of 1000 and a 600-byte glyph stream give 1600 after glyf. The offset
        // is still 1600 after loca, whose transformed length is 0.
        currentOffset[0] = CastHelper.toUInt32(CastHelper.toUInt32(currentOffset[0], 10)
                + CastHelper.toUInt32(packData.getTransformedLength(), 10), 10);

        // pack loca table
        ttfTableBase = font.getTtfTables().tablesByTag.get("loca");
        packData = packLocaTable(sink, ttfTableBase);

        writeTable(packData, offsetTable);
        currentOffset[0] = CastHelper.toUInt32(CastHelper.toUInt32(currentOffset[0], 10)
                + CastHelper.toUInt32(packData.getTransformedLength(), 10), 10);
    }

    /**
     * The transformed length is the size of the glyph stream written to the sink. The original
     * length comes from serializing the table normally, but those serialized bytes are not written
     * anywhere.
     */
    protected Woff2WriterBase.TablePackData packGlyfTable(ByteStream sink, TtfTableBase ttfTableBase) {
        Woff2WriterBase.TablePackData packData = new Woff2WriterBase.TablePackData();

        long transformedLength = 0;

        byte[][] glyphStr = new byte[][] { null };
        long[] glyphStrLength = new long[] { 0L };

        buildGlyphStream(CastHelper.as(ttfTableBase, TtfGlyfTable.class), glyphStr, glyphStrLength);
        byte[] glyphStream = glyphStr[0];
        transformedLength = glyphStrLength[0];

        long lengthBytes = 0;
        long lengthSerialized = 0;

        byte[][] originalBytes = new byte[][] { null };
        long[] originalLength = new long[] { 0L };
        long[] serializedLength = new long[] { 0L };

        ttfTableBase.serialize(originalBytes, originalLength, serializedLength);

        byte[] tableBytes = originalBytes[0];
        lengthBytes += originalLength[0];
        lengthSerialized += serializedLength[0];

        packData.setFlags(getTagFlags("glyf"));
        packData.setTransformedLength(transformedLength);
        packData.setOriginalLength(lengthBytes);

        sink.write(glyphStream, 0, glyphStream.length);

        return packData;
    }

    /**
     * loca is described only by its original length. Nothing goes to the sink and the transformed
     * length is 0, because in WOFF2 a reader rebuilds loca from the transformed glyf data.
     */
    protected Woff2WriterBase.TablePackData packLocaTable(ByteStream sink, TtfTableBase ttfTableBase) {
        Woff2WriterBase.TablePackData packData = new Woff2WriterBase.TablePackData();

        long transformedLength = 0;
        long lengthBytes = 0;
        long lengthSerialized = 0;

        byte[][] originalBytes = new byte[][] { null };
        long[] originalLength = new long[] { 0L };
        long[] serializedLength = new long[] { 0L };

        ttfTableBase.serialize(originalBytes, originalLength, serializedLength);

        byte[] tableBytes = originalBytes[0];
        lengthBytes += originalLength[0];
        lengthSerialized += serializedLength[0];

        packData.setFlags(getTagFlags("loca"));
        packData.setOriginalLength(lengthBytes);
        packData.setTransformedLength(0L);

        return packData;
    }

    @Override
    protected Woff2WriterBase.TablePackData packTable(ByteStream sink, TtfTableBase ttfTableBase, String tag) {
        // Only the head tag is handled here; every other tag goes to the inherited packing
        // unchanged.
        if (!tag.equals("head"))
            return super.packTable(sink, ttfTableBase, tag);

        return packHeadTable(sink, ttfTableBase, tag);
    }

    /**
     * Results come back through one-element out arrays: the full transformed glyf bytes and their
     * length. Both are reset first, so they stay null and 0 if an exception escapes before the
     * final assignment. Eight in-memory buffers each take one kind of data while glyphs are
     * written in index order. The nested try/finally blocks dispose the buffers in reverse order
     * of creation, even when a glyph fails.
     */
    protected void buildGlyphStream(TtfGlyfTable glyfTable, byte[][] outBuffer, long[] bufferLength) { //out byte[]
        outBuffer[0] = null;
        bufferLength[0] = 0L;

        ByteStream instructionLengthsBuf = new ByteStream();
        ByteStream xCoordinatesBuf = new ByteStream();
        ByteStream pointCountsBuf = new ByteStream();
        ByteStream contourCountsBuf = new ByteStream();
        ByteStream compositeDataBuf = new ByteStream();
        ByteStream flagBuf = new ByteStream();
        ByteStream boundingBoxesBuf = new ByteStream();
        ByteStream instructionsBuf = new ByteStream();
        // The glyph count comes from maxp and sets both the loop bound and the size of the
        // box-flag array.
        int numGlyphs = glyfTable.getTtfTables().getMaxpTable().getNumGlyphs();
        // Indexed by glyph ID, so its length must equal the loop count below; writeGlyph casts the
        // long index to int when it sets an entry.
        boolean[] bBoxBitmap = new boolean[numGlyphs];

        try {
            try {
                try {
                    try {
                        try {
                            try {
                                try {
                                    try {
                                        // the writers over the buffers are not disposed here
                                        BigEndianWriter instructionLengths = new BigEndianWriter(instructionLengthsBuf, false);
                                        BigEndianWriter xCoordinates = new BigEndianWriter(xCoordinatesBuf, false);
                                        BigEndianWriter pointCounts = new BigEndianWriter(pointCountsBuf, false);
                                        BigEndianWriter contourCounts = new BigEndianWriter(contourCountsBuf, false);
                                        BigEndianWriter compositeData = new BigEndianWriter(compositeDataBuf, false);
                                        BigEndianWriter flagStream = new BigEndianWriter(flagBuf, false);
                                        BigEndianWriter boundingBoxes = new BigEndianWriter(boundingBoxesBuf, false);
                                        BigEndianWriter instructions = new BigEndianWriter(instructionsBuf, false);

                                        GlyphStreams glyphStreams = new GlyphStreams(instructionLengths, xCoordinates, pointCounts, contourCounts,
                                                compositeData, flagStream, boundingBoxes, instructions, bBoxBitmap);

                                        // i is a long so it can be passed straight to getGlyph and
                                        // writeGlyph as the glyph ID.
                                        for (long i = 0; CastHelper.toUInt32(i, 10) < numGlyphs; i++) {
                                            Glyph glyph = glyfTable.getGlyph(i);

                                            // A missing glyph stops the whole build with an
                                            // exception rather than leaving a gap that would shift
                                            // every later glyph in the streams.
                                            if (glyph == null)
                                                throw new WoffFormatException(MessageFormatter.format("Can't get glyph with ID={0}",
                                                        new Object[] { Long.valueOf(i) }));

                                            writeGlyph(glyph, i, glyphStreams);
                                        }

                                        // Reserves one bit per glyph, rounded up to whole 32-bit
                                        // words. For example, 40 glyphs give floor(71/32) = 2
                                        // words, which is 8 bytes; 32 glyphs give 1 word, 4 bytes;
                                        // 0 glyphs give 0 bytes.
                                        long bBoxBitmapLength = CastHelper.toUInt32(4.0
                                                * Math.floor(CastHelper.toDouble(numGlyphs + 31, 9) / 32.0), 14);
                                        byte[] glyfbBoxBitmap = new byte[(int) CastHelper.toUInt32(bBoxBitmapLength, 10)];
                                        fillBitmap(glyphStreams.bboxPresent, glyfbBoxBitmap);

                                        ByteStream stream = new ByteStream();
                                        try {
                                            BigEndianWriter writer = new BigEndianWriter(stream, false);
                                            try {
                                                // Writes the header, all big-endian: four zero
                                                // bytes, then numGlyphs and indexToLocFormat as
                                                // 16-bit values, then the byte length of each buffer
                                                // as a 32-bit value, in the order writeStreams
                                                // appends them.
                                                writer.writeFixed32(0.0F);
                                                writer.writeUShort(CastHelper.toUInt16(Integer.valueOf(numGlyphs), 9));
                                                writer.writeUShort(CastHelper.toUInt16(Short.valueOf(font.getTtfTables()
                                                        .getHeadTable().getIndexToLocFormat()), 7));
                                                writer.writeUInt32(CastHelper.toUInt32(Long.valueOf(contourCountsBuf.getLength()), 11));
                                                writer.writeUInt32(CastHelper.toUInt32(Long.valueOf(pointCountsBuf.getLength()), 11));
                                                writer.writeUInt32(CastHelper.toUInt32(Long.valueOf(xCoordinatesBuf.getLength()), 11));
                                                writer.writeUInt32(CastHelper.toUInt32(Long.valueOf(instructionLengthsBuf.getLength()), 11));
                                                writer.writeUInt32(CastHelper.toUInt32(Long.valueOf(compositeDataBuf.getLength()), 11));
                                                // This length covers both the bitmap and the box
                                                // records, because writeStreams places them back to
                                                // back.
                                                writer.writeUInt32(CastHelper.toUInt32(Long.valueOf(CastHelper.toInt64(Long.valueOf(bBoxBitmapLength), 10)
                                                        + boundingBoxesBuf.getLength()), 11));
                                                writer.writeUInt32(CastHelper.toUInt32(Long.valueOf(instructionsBuf.getLength()), 11));
                                            } finally {
                                                writer.dispose();
                                            }

                                            stream.seek(0L, 2);

                                            glyphStreams.resetStreams();
                                            glyphStreams.writeStreams(stream, glyfbBoxBitmap, bBoxBitmapLength);

                                            stream.flush();

                                            outBuffer[0] = stream.toArray();
                                            bufferLength[0] = CastHelper.toUInt32(outBuffer[0].length, 9);
                                        } finally {
                                            stream.dispose();
                                        }
                                    } finally {
                                        instructionsBuf.dispose();
                                    }
                                } finally {
                                    boundingBoxesBuf.dispose();
                                }
                            } finally {
                                flagBuf.dispose();
                            }
                        } finally {
                            compositeDataBuf.dispose();
                        }
                    } finally {
                        contourCountsBuf.dispose();
                    }
                } finally {
                    pointCountsBuf.dispose();
                }
            } finally {
                xCoordinatesBuf.dispose();
            }
        } finally {
            instructionLengthsBuf.dispose();
        }
    }

    /**
     * A simple glyph writes its contour count as a signed 16-bit value. Its points and
     * instructions follow only when that count is nonzero, so an empty glyph adds just those two
     * bytes and nothing to the other buffers. A composite writes -1 as its count, which is how a
     * reader tells the two kinds apart.
     */
    private void writeGlyph(Glyph glyph, long glyphIndex, GlyphStreams glyphStreams) {
        Woff2WriterBase.IGlyphGeometryHelper geometryHelper = createGeometryHelper(glyph);

        if (!CastHelper.is(glyph, CompositeGlyph.class)) {
            int contoursCount = geometryHelper.getContoursCount();
            glyphStreams.contourCounts.writeShort(CastHelper.toInt16(Integer.valueOf(contoursCount), 9));

            if (contoursCount == 0)
                return;

            writeSimpleGlyph(glyph, glyphIndex, geometryHelper, glyphStreams);
        }
        else {
            glyphStreams.contourCounts.writeShort(CastHelper.toInt16(Integer.valueOf(-1), 9));
            writeCompositeGlyph(CastHelper.as(glyph, CompositeGlyph.class), glyphIndex, geometryHelper, glyphStreams);
        }
    }

    /**
     * Writes, in order, an optional box, one packed point count per contour, every point through
     * writePoint, then the instruction length and any instruction bytes. The length is written
     * even when it is 0.
     */
    private void writeSimpleGlyph(Glyph glyph, long glyphIndex, Woff2WriterBase.IGlyphGeometryHelper geometryHelper, GlyphStreams glyphStreams) {
        // A glyph reported as having zero contours must have an all-zero box; any other box fails
        // the build.
        if (geometryHelper.glyphHasZeroContours()) {
            FontBBox fontBBox = glyph.getGlyphBBox();

            if (fontBBox.getXMin() != 0 || fontBBox.getXMax() != 0 || fontBBox.getYMin() != 0 || fontBBox.getYMax() != 0) {
                throw new WoffFormatException("Incorrect bounding box for glyph with empty contours");
            }
        }

        // An explicit box is stored only when the computed box differs from the glyph's own. Its
        // flag bit tells readers to take the box from the stream: a glyph read from a glyf table
        // stores its own box, which its side bearing is measured from; any other the computed box.
        FontBBox bBox = geometryHelper.calculateGlyphBBox();

        if (!bBox.isSameAs(glyph.getGlyphBBox())) {
            glyphStreams.bboxPresent[(int)glyphIndex] = true;
            if (glyph.getPathSource() instanceof SimpleGlyph)
                bBox = glyph.getGlyphBBox();

            // Each coordinate is cast to a signed 16-bit value, stored in the order xMin, yMin,
            // xMax, yMax.
            glyphStreams.boundingBoxes.writeShort(CastHelper.toInt16(Double.valueOf(bBox.getXMin()), 14));
            glyphStreams.boundingBoxes.writeShort(CastHelper.toInt16(Double.valueOf(bBox.getYMin()), 14));
            glyphStreams.boundingBoxes.writeShort(CastHelper.toInt16(Double.valueOf(bBox.getXMax()), 14));
            glyphStreams.boundingBoxes.writeShort(CastHelper.toInt16(Double.valueOf(bBox.getYMax()), 14));
        }

        int[] ptsCountKontours = geometryHelper.getPointCountForContours();

        // Stores each count as a packed number in contour order, which tells the reader how the
        // points written next are split among the contours.
        for (int i = 0; i < ptsCountKontours.length; i++)
            writePackedNumber(CastHelper.toInt32(Integer.valueOf(ptsCountKontours[i]), 8), glyphStreams.pointCounts);

        TtfGlyfTable.GlyphPoint[] points = geometryHelper.getPoints();

        for (TtfGlyfTable.GlyphPoint point : points)
            writePoint(point, glyphStreams.xCoordinates, glyphStreams.instructionLengths);

        byte[] instructions = geometryHelper.getInstructions();
        writePackedNumber(instructions.length, glyphStreams.instructionLengths);

        if (instructions.length != 0)
            glyphStreams.instructions.writeBytes(instructions);
    }

    /**
     * A composite always sets its bitmap bit and stores its own box as four 16-bit values, because
     * the format requires an explicit box for composite glyphs.
     */
    private void writeCompositeGlyph(CompositeGlyph glyph, long glyphIndex, Woff2WriterBase.IGlyphGeometryHelper geometryHelper, GlyphStreams glyphStreams) {
        FontBBox fontBBox = glyph.getGlyphBBox();

        glyphStreams.bboxPresent[(int)glyphIndex] = true;
        glyphStreams.boundingBoxes.writeShort(CastHelper.toInt16(Double.valueOf(fontBBox.getXMin()), 14));
        glyphStreams.boundingBoxes.writeShort(CastHelper.toInt16(Double.valueOf(fontBBox.getYMin()), 14));
        glyphStreams.boundingBoxes.writeShort(CastHelper.toInt16(Double.valueOf(fontBBox.getXMax()), 14));
        glyphStreams.boundingBoxes.writeShort(CastHelper.toInt16(Double.valueOf(fontBBox.getYMax()), 14));

        byte[] compLevelInstructions = geometryHelper.getInstructions();

        // Each component's flags are rebuilt rather than copied. Only bit 0 (arguments are words)
        // and bit 1 (arguments are x/y values) come from the source. 0x0080 is always set, so
        // every component carries the full 2x2 matrix written below.
        for (int i = 0; i < glyph.getComponents().size(); i++) {
            CompositeGlyphComponent component = glyph.getComponents().get(i);
            int flags = 0;

            if ((component.getComponentFlags() & 1) != 0)
                flags |= 1;

            flags |= 0x0080;

            if ((component.getComponentFlags() & 2) != 0)
                flags |= 2;

            // 0x20 means more components follow, so it goes on every component but the last. On
            // the last one, 0x100 is set only when the composite has instructions, and that flag
            // is what tells a reader to expect the instruction length and bytes at the end.
            if (i < glyph.getComponents().size() - 1)
                flags = CastHelper.toUInt16(Integer.valueOf(CastHelper.toInt32(Integer.valueOf(flags), 8)
                        | CastHelper.toInt32(Integer.valueOf(32), 8)), 9);
            else {
                if (compLevelInstructions.length != 0)
                    flags = CastHelper.toUInt16(Integer.valueOf(CastHelper.toInt32(Integer.valueOf(flags), 8)
                            | CastHelper.toInt32(Integer.valueOf(256), 8)), 9);
            }

            glyphStreams.compositeData.writeUShort(flags);

            // The component's glyph must carry a 32-bit ID, which is written as a 16-bit glyph
            // index; any other ID type fails the build.
            GlyphUInt32Id uInt32Id = CastHelper.as(component.getGlyph().getSource().getGlyphId(), GlyphUInt32Id.class);

            if (uInt32Id == null)
                throw new WoffFormatException(MessageFormatter.format("Incorrect component index for composite glyph with Id = {0}",
                        new Object[] { Long.valueOf(glyphIndex) }));

            glyphStreams.compositeData.writeUShort(CastHelper.toUInt16(Long.valueOf(uInt32Id.getValue()), 10));   // glyph index

            short arg1 = component.getArgument1();
            short arg2 = component.getArgument2();

            // Bit 0 sets the argument width: either two 16-bit values, or two single bytes that
            // keep only the low 8 bits of each short.
            if ((flags & 1) != 0) {
                glyphStreams.compositeData.writeShort(arg1);
                glyphStreams.compositeData.writeShort(arg2);
            }
            else {
                glyphStreams.compositeData.writeByte((byte)arg1);
                glyphStreams.compositeData.writeByte((byte)arg2);
            }

            // The four matrix entries are always present because 0x0080 is always set; they are
            // written a, b, c, d as 2.14 fixed-point values.
            glyphStreams.compositeData.writeF2Dot14(component.getMatrix().getA());
            glyphStreams.compositeData.writeF2Dot14(component.getMatrix().getB());
            glyphStreams.compositeData.writeF2Dot14(component.getMatrix().getC());
            glyphStreams.compositeData.writeF2Dot14(component.getMatrix().getD());
        }

        // Unlike a simple glyph, no length is written when there are no instructions. This matches
        // the 0x100 flag, which is set only in that case.
        if (compLevelInstructions.length != 0) {
            writePackedNumber(compLevelInstructions.length, glyphStreams.instructionLengths);
            glyphStreams.instructions.writeBytes(compLevelInstructions);
        }
    }

    /**
     * Packs the flags most-significant bit first: glyph i sets bit 7 - i%8 of byte floor(i/8). For
     * i = 10 that is byte 1, bit 5, value 32. The target array needs at least ceil(length/8)
     * bytes, which the 32-bit-word rounding in buildGlyphStream provides.
     */
    private void fillBitmap(boolean[] bBoxBitmap, byte[] glyfbBoxBitmap) {
        for (int i = 0; i < bBoxBitmap.length; i++) {
            if (bBoxBitmap[i]) {
                int index = CastHelper.toInt32(MathHelper.floor(CastHelper.toDouble(Integer.valueOf(i), 9) / 8.0), 14);
                int bitPos = 7 - (i % 8);
                byte val = CastHelper.toByte(Double.valueOf(MathHelper.pow(2.0, bitPos)), 14);
                glyfbBoxBitmap[index] = CastHelper.toByte(Integer.valueOf(CastHelper.toInt32(Byte.valueOf(glyfbBoxBitmap[index]), 6)
                        | CastHelper.toInt32(Byte.valueOf(val), 6)), 9);
            }
        }
    }

    @Override
    protected boolean shouldSkipTable(String tag) {
        // Only DSIG is left out of the output; every other tag goes on to be packed.
        return tag.equals("DSIG");
    }

    /**
     * Sets bit 0x0800 of the head flags, which OpenType uses to mark font data that went through a
     * lossless optimizing transform such as WOFF2. The table is then serialized and written
     * untransformed, at its original length.
     */
    private Woff2WriterBase.TablePackData packHeadTable(ByteStream sink, TtfTableBase ttfTableBase, String tag) {
        TtfHeadTable headTable = CastHelper.as(ttfTableBase, TtfHeadTable.class);
        int savedFlags = headTable.getFlags();
        // The extra flag bit applies only while head is serialized; the saved flags are restored
        // after the bytes are written.
        headTable.setFlags(headTable.getFlags() | 0x0800);

        Woff2WriterBase.TablePackData packData = new Woff2WriterBase.TablePackData();
        long[] originSize = new long[] { 0L };
        long[] transformedSize = new long[] { 0L };
        byte[][] bytes = new byte[][] { null };
        ttfTableBase.serialize(bytes, originSize, transformedSize);

        packData.setFlags((byte)1);
        packData.setOriginalLength(originSize[0]);
        // Writes exactly originSize bytes of the serialized array; no transformed length is set on
        // packData.
        sink.write(bytes[0], 0, (int) originSize[0]);

        headTable.setFlags(savedFlags);

        return packData;
    }
}
